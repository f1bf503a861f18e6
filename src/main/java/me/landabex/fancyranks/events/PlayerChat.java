/*
 * Strips the angle brackets from the chat format, so the default "<%1$s> %2$s" becomes "%1$s§r:
 * %2$s", resetting prefix colours before the colon.
 */
package me.landabex.fancyranks.events;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class PlayerChat implements Listener {

	// Turns "<name> message" into "name: message"
	@EventHandler
	@SuppressWarnings("deprecation")
	public void onPlayerChat(AsyncPlayerChatEvent event) {
		event.setFormat(event.getFormat().replace("<", "")
				.replace(">", ChatColor.RESET + ":"));
	}
	

}
