/*
 * Starts the plug-in inside Server and checks, through console lines, its join and chat formatting
 * and the rank command's grants, refusals, help and reload. Each test gets a fresh temporary
 * folder. Console output collects in the shared messages list, which the assertions read by
 * position. Rank members are read back from the saved config file, and a second Server in the same
 * test reuses that folder, so it starts from what the first one saved.
 */
package me.landabex.fancyranks;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FancyRanksTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final List<String> messages = new ArrayList<>();

	/**
	 * Each new server replaces the static server in Bukkit, so Bukkit.getPlayer then sees only
	 * this server's players.
	 */
	private Server console(String... lines) throws Exception {
		Server server = new Server(folder.getRoot(), messages::add);
		for (String line : lines) {
			server.dispatch(line);
		}
		return server;
	}

	private File configFile() {
		return new File(folder.getRoot(), "FancyRanks/config.yml");
	}

	/**
	 * Read fresh from disk on each call, so it shows only what the plug-in has saved; an absent
	 * rank gives an empty list.
	 */
	private List<String> members(String rank) {
		return new FileConfiguration(configFile()).getStringList("ranks."
				+ rank + ".members");
	}

	private static String id(String name) {
		return Bukkit.getPlayer(name).getUniqueId().toString();
	}

	@Test
	public void enableWritesConfigAndListenersAnswer() throws Exception {
		console("join Steve", "chat Steve hello there");
		assertEquals(asList(), members("vip"));
		assertEquals(asList("\u00a77Steve joined the game",
				"\u00a77Steve\u00a7r: hello there"), messages);
	}

	@Test
	public void rankGivesSavesMovesAndRefusesMistakes() throws Exception {
		console("join Steve", "rank Nobody vip", "rank Steve gold",
				"rank Steve default", "rank Steve vip", "rank Steve vip");
		assertEquals(asList("\u00a7cNobody isn't online!",
				"\u00a7cgold doesn't exist!",
				"\u00a7aSteve has been given the default rank!",
				"\u00a7aSteve has been given the vip rank!",
				"\u00a7cSteve already has the vip rank."),
				messages.subList(1, 6));
		assertEquals("\u00a7a[VIP] Steve", Bukkit.getPlayer("Steve")
				.getDisplayName());
		assertEquals("\u00a7a[VIP] Steve", Bukkit.getPlayer("Steve")
				.getPlayerListName());
		assertEquals(asList(), members("gold"));
		assertEquals(asList(), members("default"));
		assertEquals(asList(id("Steve")), members("vip"));
	}

	@Test
	public void helpAndReloadReadingRankAddedOnDisk() throws Exception {
		Server server = console("join Steve", "rank");
		FileConfiguration config = new FileConfiguration(configFile());
		config.set("ranks.gold.prefix", "&6");
		config.save(configFile());
		// The reload has to run before the grant so that gold, which exists only on disk, is
		// accepted.
		server.dispatch("rank reload");
		server.dispatch("rank Steve gold");
		assertEquals(asList("\u00a76FancyRanks Help",
				"\u00a7a/rank <Player> <Rank> - Gives <Player> the <Rank> rank.",
				"\u00a7a/rank reload - Reloads the plugin configuration.",
				"\u00a7aReloaded the config succesfully.",
				"\u00a7aSteve has been given the gold rank!"),
				messages.subList(1, 6));
	}

	@Test
	public void joinAppliesStoredRankPermissionOrDefault() throws Exception {
		console("join Steve", "rank Steve vip");
		// Bob is an operator, so hasPermission is true for him, yet the expected join line below
		// shows no rank.
		console("op Bob", "join Steve", "join Alex ranks.vip.permission",
				"join Bob ranks.vip.permission", "join Carl",
				"rank Carl default");
		// Messages 0 and 1 came from the first server (Steve's join and vip grant), so indices 2
		// to 5 are the four joins here.
		assertEquals(asList("\u00a7a[VIP] Steve joined the game",
				"\u00a7a[VIP] Alex joined the game",
				"\u00a77Bob joined the game", "\u00a77Carl joined the game"),
				messages.subList(2, 6));
		assertEquals("\u00a7a[VIP] Alex", Bukkit.getPlayer("Alex")
				.getDisplayName());
		assertEquals(asList(id("Steve"), id("Alex")), members("vip"));
	}

}
