/* Stand-in for the Mojang API: answers the plug-in's two requests from a JSON file of profiles */
package mojang;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import com.sun.net.httpserver.HttpServer;

public class MojangApi {

	/* Profiles: each UUID without dashes with its names in order, as /user/profiles/<uuid>/names gives them */
	public static HttpServer start(int port, String profiles) throws Exception {
		JSONObject uuids = (JSONObject) new JSONParser().parse(profiles);
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			String answer = null;
			for(Object uuid : uuids.keySet()) {
				JSONArray names = (JSONArray) uuids.get(uuid);
				Object name = ((JSONObject) names.get(names.size() - 1)).get("name");
				if(path.startsWith("/users/profiles/minecraft/") && path.substring(26).equalsIgnoreCase(name.toString())) {
					JSONObject profile = new JSONObject();
					profile.put("id", uuid);
					profile.put("name", name);
					answer = profile.toJSONString();
				} else if(path.equals("/user/profiles/" + uuid + "/names")) {
					answer = names.toJSONString();
				}
			}
			exchange.getResponseHeaders().set("Content-Type", "application/json");
			if(answer == null) {
				exchange.sendResponseHeaders(404, -1);
			} else {
				byte[] body = answer.getBytes("UTF-8");
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
			}
			exchange.close();
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws Exception {
		start(Integer.parseInt(args[0]), new String(Files.readAllBytes(Paths.get(args[1])), "UTF-8"));
	}
}
