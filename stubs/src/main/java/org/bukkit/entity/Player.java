/* Stand-in for Bukkit's Player: an online player's UUID */
package org.bukkit.entity;

import java.util.UUID;

public interface Player {

	UUID getUniqueId();
}
