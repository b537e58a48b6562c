/* Stand-in for Bukkit's CommandSender: who reads a command's messages */
package org.bukkit.command;

public interface CommandSender {

	void sendMessage(String message);
}
