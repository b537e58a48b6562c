/* Stand-in for Bukkit's FileConfiguration: YAML read by SnakeYAML */
package org.bukkit.configuration.file;

import java.util.Map;

public class FileConfiguration {

	private final Object root;

	public FileConfiguration(Object root) {
		this.root = root;
	}

	public String getString(String path) {
		Object value = root;
		for(String key : path.split("\\.")) {
			// A missing parent section throws here, while Bukkit returns null.
			value = ((Map<?, ?>) value).get(key);
		}
		return value == null ? null : value.toString();
	}
}
