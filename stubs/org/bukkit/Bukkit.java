// Stand-in for the Bukkit API.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

	static Server server;

	public static String getVersion() {
		return "stand-in";
	}

	public static Player getPlayer(String name) {
		// Exact match; Bukkit also matches prefixes.
		return server.players.get(name);
	}

	public static PluginManager getPluginManager() {
		return server.getPluginManager();
	}

}
