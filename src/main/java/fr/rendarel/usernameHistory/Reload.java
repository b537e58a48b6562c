/*
 * Reloads the config from disk, rebuilds the date format from body.dateFormat, stores it in the
 * Username class, then sends the sender a reload message.
 */
package fr.rendarel.usernameHistory;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Reload implements CommandExecutor {

	private Main main;

	public Reload(Main main){
		this.main = main;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String cmd, String[] args) {

		this.main.reloadConfig();

		/*
		 * Set the date format in Username object
		 */
		DateFormat df = null;
		try {
		df = new SimpleDateFormat(main.getConfig().getString("body.dateFormat"));
		} catch(Exception e) {
			sender.sendMessage(getConfig("error.wrongDateFormat"));
		}
		
		// An invalid pattern leaves df null here, so Username rebuilds it from the config on its
		// next lookup.
		Username.setDf(df);

		sender.sendMessage(getConfig("configReloaded"));

		return true;
	}


	private String getConfig(String path) {
		return ChatColor.translateAlternateColorCodes('&', this.main.getConfig().getString(path));
	}
}
