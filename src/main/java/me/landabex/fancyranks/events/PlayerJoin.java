/*
 * On each join, picks the player's prefix from the first rank in rank-list that either stores
 * their UUID or grants its permission to a non-op, and applies it to the display and tab-list
 * names. If no rank matches, the ranks.default prefix is used. It reads the shared FancyRanks
 * config, and a permission match also records the UUID in that rank's members list.
 */
package me.landabex.fancyranks.events;

import java.util.List;

import me.landabex.fancyranks.exception.InvalidVariableException;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;

public class PlayerJoin implements Listener {

	PluginManager manager;
	Plugin astroRanks;
	FileConfiguration config;

	@EventHandler
	@SuppressWarnings({ "unused", "deprecation" })
	public void onPlayerJoin(PlayerJoinEvent e)
			throws InvalidVariableException {
		// These fields are fetched again on every join, so a reloaded config is picked up.
		manager = Bukkit.getPluginManager();
		astroRanks = manager.getPlugin("FancyRanks");
		config = astroRanks.getConfig();
		List<String> ranks = config.getStringList("rank-list");
		for (String s : ranks) {
			// Each rank is checked for membership and then permission before the next rank is
			// tried, so rank-list order decides which rank wins.
			if (!"ranks.default".equals(s)) {
				// A stored member keeps this rank's prefix
				for (String ss : astroRanks.getConfig().getStringList(
						s + ".members")) {
					if (e.getPlayer().getUniqueId().toString().equals(ss)) {
						String rankPrefix = config
								.getString(s + ".prefix");
						e.getPlayer().setDisplayName(
								ChatColor.translateAlternateColorCodes('&',
										rankPrefix + e.getPlayer().getName()));
						e.getPlayer().setPlayerListName(
								ChatColor.translateAlternateColorCodes('&',
										rankPrefix + e.getPlayer().getName()));
						return;
					}
				}
				// Ops are excluded here, so an op gets a non-default rank only through stored
				// membership.
				if (e.getPlayer().hasPermission(s + ".permission")
						&& !e.getPlayer().isOp()) {
					String rankPrefix = config.getString(s + ".prefix");
					e.getPlayer().setDisplayName(
							ChatColor.translateAlternateColorCodes('&',
									rankPrefix + e.getPlayer().getName()));
					e.getPlayer().setPlayerListName(
							ChatColor.translateAlternateColorCodes('&',
									rankPrefix + e.getPlayer().getName()));
					// The member is added in memory only and written out by the next saveConfig.
					List<String> members = astroRanks.getConfig()
							.getStringList(s + ".members");
					members.add(e.getPlayer().getUniqueId().toString());
					astroRanks.getConfig().set(s + ".members", members);
					return;
				}
			}
		}
		// Reached only when no listed rank matched by membership or permission.
		e.getPlayer().setDisplayName(
				ChatColor.translateAlternateColorCodes('&',
						config.getString("ranks.default.prefix")
								+ e.getPlayer().getName()));
		e.getPlayer().setPlayerListName(
				ChatColor.translateAlternateColorCodes('&',
						config.getString("ranks.default.prefix")
								+ e.getPlayer().getName()));
	}
}
