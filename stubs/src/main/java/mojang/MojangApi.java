/* Stand-in for the Mojang API: answers from a JSON file of profiles */
package mojang;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import com.sun.net.httpserver.HttpServer;

public class MojangApi {

	/* Profiles: each UUID with its names in order */
	public static HttpServer start(int port, String profiles) throws Exception {
		JSONObject uuids = (JSONObject) new JSONParser().parse(profiles);
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath(), answer = "";
			for(Object uuid : uuids.keySet()) {
				JSONArray names = (JSONArray) uuids.get(uuid);
				Object name = ((JSONObject) names.get(names.size() - 1)).get("name");
				if(path.equalsIgnoreCase("/users/profiles/minecraft/" + name)) {
					answer = "{\"id\": \"" + uuid + "\", \"name\": \"" + name + "\"}";
				} else if(path.equals("/user/profiles/" + uuid + "/names")) {
					answer = names.toJSONString();
				}
			}
			exchange.getResponseHeaders().set("Content-Type", "application/json");
			exchange.sendResponseHeaders(answer.isEmpty() ? 404 : 200, 0);
			exchange.getResponseBody().write(answer.getBytes());
			exchange.close();
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws Exception {
		start(Integer.parseInt(args[0]), new String(Files.readAllBytes(Paths.get(args[1]))));
	}
}
