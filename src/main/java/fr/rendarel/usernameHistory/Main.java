/*
 * On enable, writes the default config if none exists, then binds each of two commands to an
 * executor holding this plugin.
 */
package fr.rendarel.usernameHistory;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{

	public void onEnable() {



		this.saveDefaultConfig();



		/*
		 *  /usernamehistory
		 */
		this.getCommand("usernamehistory").setExecutor(new Username(this));



		/*
		 *  /usernamehistoryreload
		 */
		this.getCommand("usernamehistoryreload").setExecutor(new Reload(this));

				
	}
	
}
