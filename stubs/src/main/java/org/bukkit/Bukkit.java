/* Stand-in for the Bukkit server: enables the plug-in, then runs the commands typed on standard input */
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Bukkit {

	/* Players online by lower-case name: none on the console, a test may put one */
	public static final Map<String, Player> players = new HashMap<>();

	public static BukkitScheduler getScheduler() {
		return new BukkitScheduler();
	}

	public static Player getPlayerExact(String name) {
		return players.get(name.toLowerCase());
	}

	public static void main(String[] args) throws Exception {
		JavaPlugin plugin = JavaPlugin.enable(new File("plugins"));
		Scanner in = new Scanner(System.in);
		while(in.hasNextLine()) {
			String[] words = in.nextLine().trim().split(" +");
			Command command = plugin.getCommand(words[0]);
			if(command == null) {
				System.out.println("Unknown command: " + words[0]);
			} else {
				command.execute(System.out::println, words[0], Arrays.copyOfRange(words, 1, words.length));
			}
		}
	}
}
