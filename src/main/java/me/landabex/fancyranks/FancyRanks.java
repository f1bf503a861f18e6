/*
 * Bukkit plugin entry point that gives players chat ranks stored in its config. onEnable registers
 * the join and chat listeners and loads the config. onCommand handles /rank by moving a player's
 * UUID into one rank's members list, applying that rank's prefix to the display and tab-list
 * names, and saving. Prefixes, member lists and rank-list (a list of rank config paths) are shared
 * with PlayerJoin through the plugin config.
 */
package me.landabex.fancyranks;

import java.util.List;

import me.landabex.fancyranks.events.PlayerChat;
import me.landabex.fancyranks.events.PlayerJoin;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class FancyRanks extends JavaPlugin {

	/**
	 * Cached config, reassigned on reload because reloadConfig makes getConfig return a new
	 * object.
	 */
	private FileConfiguration config;

	@Override
	public void onEnable() {
		getServer().getPluginManager().registerEvents(new PlayerJoin(), this);
		getServer().getPluginManager().registerEvents(new PlayerChat(), this);
		if (!Bukkit.getVersion().contains("1.8")) {
			if (Bukkit.getVersion().contains("1.7")
					&& Bukkit.getVersion().contains("1.6")) {
				getCommand("rank").setExecutor(this);
				getCommand("rank").setPermission("fancyranks.commands.rank");
				getCommand("rank").setDescription(
						"The main rank command for FancyRanks.");
				getCommand("rank")
						.setUsage("/rank <player> <rank> | /rank reload");
			}
		}
		saveDefaultConfig();
		config = getConfig();
		getLogger().info("Plugin loaded and enabled.");
	}

	@Override
	public void onDisable() {
		getLogger().info("Plugin disabled.");
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {

		if (cmd.getName().equalsIgnoreCase("rank")) {
			if (args.length == 2) {
				Player rankPlayer = Bukkit.getPlayer(args[0]);
				String rankName = args[1];
				if (rankPlayer == null) {
					sender.sendMessage(ChatColor.RED + args[0]
							+ " isn't online!");
					return true;
				}

				// For /rank Steve vip this reads ranks.vip.members, which holds UUID strings
				// rather than player names.
				List<String> memberList = getConfig().getStringList(
						"ranks." + rankName + ".members");
				if (memberList != null) {
					if (!memberList.contains(rankPlayer.getUniqueId()
							.toString())) {
						// A rank counts as existing only when it has a prefix; otherwise nothing
						// is changed and the sender is told.
						if (config.getString("ranks." + rankName + ".prefix") != null) {
							// Remove the player from every other rank first
							for (String s : config.getStringList("rank-list")) {
								// rank-list entries are full paths such as ranks.vip, so s +
								// ".members" reaches each rank's own members list.
								List<String> members = config
										.getStringList(s + ".members");
								members.remove(rankPlayer.getUniqueId()
										.toString());
								config.set(s + ".members", members);
							}
							memberList.add(rankPlayer.getUniqueId().toString());
							getConfig().set("ranks." + rankName + ".members",
									memberList);
							// With prefix "&a[VIP] " Steve shows as "§a[VIP] Steve" right away,
							// and PlayerJoin reapplies it on later joins.
							rankPlayer
									.setDisplayName(ChatColor.translateAlternateColorCodes(
											'&',
											config.getString("ranks."
													+ rankName + ".prefix")
													+ rankPlayer.getName()));
							rankPlayer
									.setPlayerListName(ChatColor.translateAlternateColorCodes(
											'&',
											config.getString("ranks."
													+ rankName + ".prefix")
													+ rankPlayer.getName()));
							// Writes the member changes to disk so they survive reloads and
							// restarts.
							saveConfig();
							sender.sendMessage(ChatColor.GREEN
									+ rankPlayer.getName()
									+ " has been given the " + rankName
									+ " rank!");
							return true;
						} else {
							sender.sendMessage(ChatColor.RED + rankName
									+ " doesn't exist!");
						}
					} else {
						sender.sendMessage(ChatColor.RED + rankPlayer.getName()
								+ " already has the " + rankName + " rank.");
					}
				}
			} else if (args.length == 1) {
				// Other single arguments do nothing but still return true, so Bukkit prints no
				// usage text.
				if (args[0].equalsIgnoreCase("reload")) {
					reloadConfig();
					config = getConfig();
					sender.sendMessage(ChatColor.GREEN
							+ "Reloaded the config succesfully.");
				}
			} else {
				sender.sendMessage(ChatColor.GOLD + "FancyRanks Help");
				sender.sendMessage(ChatColor.GREEN
						+ "/rank <Player> <Rank> - Gives <Player> the <Rank> rank.");
				sender.sendMessage(ChatColor.GREEN
						+ "/rank reload - Reloads the plugin configuration.");
			}
			return true;
		}

		return false;
	}

}
