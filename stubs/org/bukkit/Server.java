// Stand-in for a Bukkit server: loads the plug-in, reads console lines.
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	final Map<String, Player> players = new HashMap<>();
	private final Set<String> operators = new HashSet<>();
	private final CommandSender console;
	private final JavaPlugin plugin;
	private final PluginManager pluginManager;

	public Server(File pluginsFolder, CommandSender console)
			throws ReflectiveOperationException {
		this.console = console;
		// This silently replaces any earlier server, unlike Bukkit, which refuses to set its
		// server a second time.
		Bukkit.server = this;
		Map<String, ?> description = new Yaml().load(getClass()
				.getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main"))
				.getDeclaredConstructor().newInstance();
		plugin.init(this, description, pluginsFolder);
		pluginManager = new PluginManager(plugin);
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"), System.out::println);
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			String line = in.nextLine();
			if (line.equals("stop")) {
				break;
			}
			try {
				server.dispatch(line);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		server.plugin.onDisable();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public void dispatch(String line) throws Exception {
		String[] words = line.split(" ");
		switch (words[0]) {
		case "join":
			Player player = new Player(words[1], operators.contains(words[1]),
					Arrays.asList(words).subList(2, words.length));
			players.put(words[1], player);
			pluginManager.callEvent(new PlayerJoinEvent(player));
			console.sendMessage(player.getPlayerListName() + " joined the game");
			break;
		case "op":
			operators.add(words[1]);
			break;
		case "chat":
			// The event carries no player or message here, unlike Bukkit's, so listeners can only
			// change its format.
			AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent();
			pluginManager.callEvent(chat);
			console.sendMessage(String.format(chat.getFormat(),
					players.get(words[1]).getDisplayName(),
					line.split(" ", 3)[2]));
			break;
		default:
			Command command = plugin.getCommand(words[0]);
			if (command == null) {
				console.sendMessage("Unknown command.");
			} else {
				command.execute(console, words[0],
						Arrays.copyOfRange(words, 1, words.length));
			}
		}
	}

}
