package fr.rendarel.usernameHistory;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class Username implements CommandExecutor {

	private Main main;
	/**
	 * Static and shared with Reload; null means it is built from config on next use.
	 */
	private static DateFormat df;

	public Username(Main main){
		this.main = main;
	}

	public DateFormat getDf() {
		return df;
	}

	public static void setDf(DateFormat df) {
		Username.df = df;
	}
	

	@Override
	public boolean onCommand(CommandSender sender, Command command, String cmd,
			String[] args) {

		if(args.length == 1) {

			// Both HTTP lookups run asynchronously so the server thread does not wait on the
			// network.
			Bukkit.getScheduler().runTaskAsynchronously(main, () -> {
				
				String target = getUUID(args[0]);
				
				if(target == null) {
					sender.sendMessage(getConfig("error.notRegistered").replace("%player%", args[0]));
				} else {
					printData(sender, target, args[0]);
				}
			});
	
			return true;
		} else {

			sender.sendMessage(getConfig("usage").replace("%command%", cmd));
			// Returning false also makes Bukkit send the command's usage text.
			return false;
		}
	}

	
	private String getUUID(String username) {
		
		String target;
		
		// An offline name makes getPlayerExact return null, and the exception falls through to the
		// API lookup.
		try {
			// If player is online, we get his UUID from the server
			target = Bukkit.getPlayerExact(username).getUniqueId().toString().replace("-", "");
		} catch (Exception e) {

			try {
				
				// If player is offline, we have to get his UUID from the Mojang API
				String sURL = main.getConfig().getString("apiUrl") + "/users/profiles/minecraft/" + username;
				  
				// Connect to the URL using java's native library
				URL url = new URL(sURL);
				URLConnection request = url.openConnection();
				request.connect();
	
				// Convert to a JSON object to read the UUID
				JSONParser jp = new JSONParser();
				JSONObject jsonObject = (JSONObject) jp.parse(new InputStreamReader((InputStream) request.getContent())); //Convert the input stream to a json element
				target = jsonObject.get("id").toString();
			} catch (Exception ex) {

				// A failed request, unparseable body or missing id all end here and are reported
				// as not registered.
				return null;
			}
		}
		return target;
	}

	private void printData(CommandSender sender, String target, String player) {

		class JSONItem {
			String username;
			Date date;

			JSONItem(String username, Date date){
				this.username = username;
				this.date = date;
			}
		}

		Collection<JSONItem> usernames = new ArrayList<>();

		try {
			// Get username history from Mojang API
			String sURL = main.getConfig().getString("apiUrl") + "/user/profiles/" + target + "/names";
			  
			// Connect to the URL using java's native library
			URL url = new URL(sURL);
			URLConnection request = url.openConnection();
			request.connect();

			// Convert to a JSON object to print data
			JSONParser jp = new JSONParser();

			JSONArray jsonArray = (JSONArray) jp.parse(new InputStreamReader((InputStream) request.getContent())); //Convert the input stream to a json element


			for (Object o : jsonArray) {	    	
				
				String username = ((JSONObject) o).get("name").toString();
				Date date = null;
				Object changedToAt = ((JSONObject)o).get("changedToAt");
				
				if(changedToAt != null) {
					// changedToAt is read as epoch milliseconds; entries without it print with
					// body.first.
					date = new Date(Long.valueOf(changedToAt.toString()));
				}
				
				usernames.add(new JSONItem(username,date));
				

			}

		} catch (Exception ex) {

			sender.sendMessage(getConfig("error.request"));
			return;
		}



		// An empty array takes the plural header with %number% set to 0.
		if(usernames.size() == 1) {
			sender.sendMessage(getConfig("header.one").replace("%player%", player));
		} else {
			sender.sendMessage(getConfig("header.moreThanOne")
					.replace("%number%", String.valueOf(usernames.size()))
					.replace("%player%", player));
		}

		// Built here when no reload has set it or a reload's pattern failed to parse.
		if(df == null) {
		/*
		 * Set the date format if not set
		 */
		try {
		setDf(new SimpleDateFormat(main.getConfig().getString("body.dateFormat")));
		} catch(Exception e) {
			sender.sendMessage(getConfig("error.wrongDateFormat"));
			return;
		}
		}
		
		// Printed in the order the API returned them.
		usernames.forEach(item -> {
			
			if(item.date != null) {
				sender.sendMessage(getConfig("body.other")
						.replace("%username%", item.username)
						.replace("%date%", df.format(item.date)));
			} else {
				
				sender.sendMessage(getConfig("body.first")
						.replace("%username%", item.username));
				
			}
		});
	}

	private String getConfig(String path) {
		return ChatColor.translateAlternateColorCodes('&', this.main.getConfig().getString(path));
	}

}
