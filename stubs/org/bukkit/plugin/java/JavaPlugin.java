// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

	private final Map<String, Command> commands = new HashMap<>();
	private Server server;
	private String name;
	private File configFile;
	private FileConfiguration config;

	public void init(Server server, Map<String, ?> description,
			File pluginsFolder) {
		this.server = server;
		name = (String) description.get("name");
		configFile = new File(new File(pluginsFolder, name), "config.yml");
		for (Object command : ((Map<?, ?>) description.get("commands"))
				.keySet()) {
			commands.put((String) command, new Command((String) command, this));
		}
	}

	public String getName() {
		return name;
	}

	public Server getServer() {
		return server;
	}

	public Command getCommand(String name) {
		return commands.get(name);
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	/**
	 * Abstract here; Bukkit's default returns false.
	 */
	public abstract boolean onCommand(CommandSender sender, Command cmd,
			String label, String[] args);

	public void saveDefaultConfig() {
		if (!configFile.exists()) {
			configFile.getParentFile().mkdirs();
			try {
				Files.copy(getClass().getResourceAsStream("/config.yml"),
						configFile.toPath());
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		// Reads only the file; Bukkit also adds the jar's config.yml as defaults.
		config = new FileConfiguration(configFile);
	}

	public void saveConfig() {
		// Write failures throw here; Bukkit logs them instead.
		getConfig().save(configFile);
	}

	public Logger getLogger() {
		return Logger.getLogger(name);
	}

}
