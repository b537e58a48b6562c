/* Stand-in for Bukkit's JavaPlugin: a plug-in, its data folder and config.yml */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {

	private final Map<String, Command> commands = new HashMap<>();
	private File dataFolder;
	private FileConfiguration config;

	/* Creates plugin.yml's main class and enables it */
	public static JavaPlugin enable(File plugins) throws Exception {
		Map<?, ?> description = new Yaml().load(JavaPlugin.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		plugin.dataFolder = new File(plugins, (String) description.get("name"));
		for(Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
			plugin.commands.put((String) name, new Command());
		}
		plugin.onEnable();
		return plugin;
	}

	public void onEnable() {
	}

	public Command getCommand(String name) {
		return commands.get(name);
	}

	public void saveDefaultConfig() {
		dataFolder.mkdirs();
		try {
			Files.copy(getClass().getResourceAsStream("/config.yml"), new File(dataFolder, "config.yml").toPath());
		} catch(IOException e) {
			/* Already there */
		}
	}

	public void reloadConfig() {
		try {
			config = new FileConfiguration(new Yaml().load(new String(Files.readAllBytes(new File(dataFolder, "config.yml").toPath()))));
		} catch(IOException e) {
			// A missing or malformed config.yml throws here, while Bukkit logs the error and falls
			// back to an empty configuration.
			throw new RuntimeException(e);
		}
	}

	public FileConfiguration getConfig() {
		if(config == null) {
			reloadConfig();
		}
		return config;
	}
}
