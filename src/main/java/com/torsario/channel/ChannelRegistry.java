package com.torsario.channel;

import com.torsario.api.CoreAPI;
import com.torsario.constants.ConsoleMessageType;
import com.torsario.data.ModData;
import com.torsario.data.PlayerData;
import com.torsario.listener.listeners.ServerChatListener;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.FMLCommonHandler;

/**
 * The chat service's channels ("main", "offenses", "owner"): a message for a channel is posted as
 * JSON "content" to the webhook address of the setting "channel.NAME". The registry also relays
 * player chat and, on every tick, hands kept messages to players who are online again and runs
 * the world purge check.
 */
public class ChannelRegistry {

	/** Separates the messages kept for one player. */
	private static final String SEPARATOR = "\u001e";

	public void tick() {
		for (EntityPlayerMP player : FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_181057_v()) {
			String kept = PlayerData.getForStatic(player.func_110124_au(), "keptMessages");
			if (kept == null || kept.isEmpty()) continue;
			PlayerData.set(player.func_110124_au(), "keptMessages", "");
			for (String message : kept.split(SEPARATOR)) CoreAPI.sendChat(player, message);
		}
		ServerChatListener.actionPurge();
	}

	/** The line reaches every online player, as chat does, and the main channel. */
	public void handleReceive(EntityPlayerMP player, String message) {
		for (EntityPlayerMP online : FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_181057_v()) {
			CoreAPI.sendChat(online, "<" + player.func_70005_c_() + "> " + message);
		}
		send("main", player.func_70005_c_() + ": " + message);
	}

	/** Keeps a message for a player until they are online; the same message is kept once. */
	public void keepFor(UUID player, String message) {
		String kept = PlayerData.getForStatic(player, "keptMessages");
		if (kept == null || kept.isEmpty()) {
			PlayerData.set(player, "keptMessages", message);
		} else if (!(SEPARATOR + kept + SEPARATOR).contains(SEPARATOR + message + SEPARATOR)) {
			PlayerData.set(player, "keptMessages", kept + SEPARATOR + message);
		}
	}

	public void send(String channel, String message) {
		String address = ModData.get().getFor("channel." + channel);
		if (address == null || address.isEmpty()) {
			CoreAPI.sendConsoleEntry("No address is set for the channel " + channel + ": " + message, ConsoleMessageType.WARNING);
			return;
		}
		try {
			HttpURLConnection post = (HttpURLConnection) new URL(address).openConnection();
			post.setConnectTimeout(2000);
			post.setReadTimeout(2000);
			post.setDoOutput(true);
			post.setRequestProperty("Content-Type", "application/json");
			try (OutputStream out = post.getOutputStream()) {
				out.write(("{\"content\":\"" + escape(message) + "\"}").getBytes(StandardCharsets.UTF_8));
			}
			if (post.getResponseCode() >= 300) {
				CoreAPI.sendConsoleEntry("The channel " + channel + " refused a message (" + post.getResponseCode() + ")", ConsoleMessageType.WARNING);
			}
		} catch (IOException e) {
			CoreAPI.sendConsoleEntry("Could not reach the channel " + channel + ": " + e, ConsoleMessageType.WARNING);
		}
	}

	private static String escape(String text) {
		StringBuilder out = new StringBuilder();
		for (char c : text.toCharArray()) {
			if (c == '"' || c == '\\') out.append('\\').append(c);
			else if (c == '\n') out.append("\\n");
			else if (c < ' ') out.append(String.format("\\u%04x", (int) c));
			else out.append(c);
		}
		return out.toString();
	}
}
