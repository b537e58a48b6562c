/* Stand-in for Bukkit's CommandSender: who typed a command and reads its messages */
package org.bukkit.command;

public interface CommandSender {

	void sendMessage(String message);
}
