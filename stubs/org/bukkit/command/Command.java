// Stand-in for the Bukkit API.
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

public class Command {

	private final String name;
	private final JavaPlugin executor;

	public Command(String name, JavaPlugin executor) {
		this.name = name;
		this.executor = executor;
	}

	public String getName() {
		return name;
	}

	/**
	 * These setters do nothing; Bukkit's plugin commands store the executor and check the
	 * permission.
	 */
	public void setExecutor(JavaPlugin executor) {
	}

	public void setPermission(String permission) {
	}

	public void setDescription(String description) {
	}

	public void setUsage(String usage) {
	}

	public boolean execute(CommandSender sender, String label, String[] args) {
		return executor.onCommand(sender, this, label, args);
	}

}
