// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.Collection;
import java.util.UUID;

public class Player {

	private final String name;
	private final boolean op;
	private final Collection<String> permissions;
	private String displayName;
	private String playerListName;

	public Player(String name, boolean op, Collection<String> permissions) {
		this.name = name;
		this.op = op;
		this.permissions = permissions;
	}

	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(name.getBytes());
	}

	public boolean hasPermission(String node) {
		return op || permissions.contains(node);
	}

	public boolean isOp() {
		return op;
	}

	public String getDisplayName() {
		// Null until set; Bukkit defaults the display and list names to the player's name.
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getPlayerListName() {
		return playerListName;
	}

	public void setPlayerListName(String playerListName) {
		this.playerListName = playerListName;
	}

}
