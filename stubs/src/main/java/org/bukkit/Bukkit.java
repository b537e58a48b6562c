/* Stand-in for the Bukkit server: enables the plug-in and runs typed commands */
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Bukkit {

	/* Online players by lower-case name */
	public static final Map<String, Player> players = new HashMap<>();

	/* The server is its own scheduler */
	public static Bukkit getScheduler() {
		return new Bukkit();
	}

	public void runTaskAsynchronously(JavaPlugin plugin, Runnable task) {
		new Thread(task).start();
	}

	public static Player getPlayerExact(String name) {
		return players.get(name.toLowerCase());
	}

	public static void main(String[] args) throws Exception {
		JavaPlugin plugin = JavaPlugin.enable(new File("plugins"));
		for(Scanner in = new Scanner(System.in); in.hasNextLine();) {
			String[] words = in.nextLine().split(" ");
			Command command = plugin.getCommand(words[0]);
			if(command == null) {
				System.out.println("Unknown command: " + words[0]);
			} else {
				command.execute(System.out::println, words[0], Arrays.copyOfRange(words, 1, words.length));
			}
		}
	}
}
