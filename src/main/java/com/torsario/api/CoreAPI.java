package com.torsario.api;

import com.torsario.TorsaRioMod;
import com.torsario.constants.ConsoleMessageType;
import com.torsario.data.ModData;

import example.support.SubscriptionService;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Random;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.GameType;
import net.minecraft.world.World;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.fml.common.FMLCommonHandler;

/**
 * The mod's common calls: messages to players, the console and the logs, the chat service's
 * channels, time and text, randomness, and the server's players and worlds.
 */
public class CoreAPI {

	private static final Random random = new Random();

	private static MinecraftServer server() {
		return FMLCommonHandler.instance().getMinecraftServerInstance();
	}

	/** A warning is shown in red, anything else as plain chat. */
	public static void sendMessage(EntityPlayer player, String message, boolean isWarning) {
		player.func_145747_a(new TextComponentString((isWarning ? TextFormatting.RED.toString() : "") + message));
	}

	public static void sendChat(EntityPlayer player, String message) {
		sendMessage(player, message, false);
	}

	public static void sendSuccess(EntityPlayer player, String message) {
		sendChat(player, TextFormatting.GREEN + message);
	}

	public static void sendInfo(EntityPlayer player, String message) {
		sendChat(player, TextFormatting.AQUA + message);
	}

	public static void sendConsoleEntry(String message, ConsoleMessageType type) {
		System.out.println("[TorsaRio/" + type + "] " + message);
	}

	public static void logStatus(String status) {
		sendConsoleEntry("Status: " + status, ConsoleMessageType.INFO);
	}

	/**
	 * Every audit entry is appended to torsario/audit.log in the server's folder; an entry flagged
	 * true is also written to the console.
	 */
	public static void logAudit(String entry, boolean toConsole) {
		File log = new File(server().func_71238_n(), "torsario/audit.log");
		log.getParentFile().mkdirs();
		try (Writer out = new FileWriter(log, true)) {
			out.write(getCurrentTimeStamp() + " " + entry + System.lineSeparator());
		} catch (IOException e) {
			sendConsoleEntry("Could not write the audit log: " + e, ConsoleMessageType.WARNING);
		}
		if (toConsole) sendConsoleEntry("Audit: " + entry, ConsoleMessageType.INFO);
	}

	public static void messageChannel(String message, String channel) {
		TorsaRioMod.getChannelRegistry().send(channel, message);
	}

	public static void messageMainChannel(String message) {
		messageChannel(message, "main");
	}

	public static void messageDiscordOwner(String message) {
		messageChannel(message, "owner");
	}

	/** An online player gets the message now; for one who is offline it is kept until they are online. */
	public static void messagePlayerOffline(UUID player, String message) {
		EntityPlayer online = getForgePlayer(player);
		if (online != null) {
			sendChat(online, message);
		} else {
			TorsaRioMod.getChannelRegistry().keepFor(player, message);
		}
	}

	/**
	 * Whole units, rounded down: seconds under two minutes (90,000 ms reads "90 seconds"), minutes
	 * under two hours, hours under two days, then days.
	 */
	public static String getEnglishTimeFromMs(long ms) {
		long seconds = ms / 1000;
		if (Math.abs(seconds) < 120) return seconds + " seconds";
		long minutes = seconds / 60;
		if (Math.abs(minutes) < 120) return minutes + " minutes";
		long hours = minutes / 60;
		if (Math.abs(hours) < 48) return hours + " hours";
		return (hours / 24) + " days";
	}

	public static String getCurrentTimeStamp() {
		return new SimpleDateFormat("[yyyy-MM-dd HH:mm:ss]").format(new Date());
	}

	/** STARGATE_COMMAND reads "Stargate Command". */
	public static String toDisplayCase(String name) {
		StringBuilder out = new StringBuilder();
		for (String word : name.toLowerCase().split("_")) {
			if (word.isEmpty()) continue;
			if (out.length() > 0) out.append(' ');
			out.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
		}
		return out.toString();
	}

	public static String getLocationString(EntityPlayer player) {
		BlockPos pos = player.func_180425_c();
		return player.func_70005_c_() + " (" + player.field_70170_p.field_73011_w.getDimension() + ": " + pos.func_177958_n() + "," + pos.func_177956_o() + "," + pos.func_177952_p() + ")";
	}

	public static Random getRandom() {
		return random;
	}

	/** A whole number from min to max, both included. */
	public static int getRandom(int min, int max) {
		return min + random.nextInt(max - min + 1);
	}

	public static boolean isServer() {
		return FMLCommonHandler.instance().getSide().isServer();
	}

	public static boolean isTestServer() {
		return Boolean.parseBoolean(ModData.get().getFor("testServer"));
	}

	public static boolean isOP(EntityPlayer player) {
		return server().func_184103_al().func_152596_g(player.func_146103_bH());
	}

	public static boolean isStaff(EntityPlayer player) {
		return Arrays.asList(String.valueOf(ModData.get().getFor("staff")).split(",")).contains(player.func_110124_au().toString());
	}

	public static int getContributorTier(EntityPlayer player) {
		return SubscriptionService.getTier(player.func_110124_au());
	}

	public static EntityPlayer getForgePlayer(String name) {
		return server().func_184103_al().func_152612_a(name);
	}

	public static EntityPlayer getForgePlayer(UUID id) {
		return server().func_184103_al().func_177451_a(id);
	}

	/** The loaded world of the dimension, or null when it is not loaded. */
	public static World getWorldForDimension(int dimension) {
		return DimensionManager.getWorld(dimension);
	}

	public static void teleporter(EntityPlayer player, World world, BlockPos pos) {
		if (world != player.field_70170_p) player.func_184204_a(world.field_73011_w.getDimension());
		player.func_70634_a(pos.func_177958_n() + 0.5, pos.func_177956_o(), pos.func_177952_p() + 0.5);
	}

	public static void teleporter(EntityPlayer player, int dimension, BlockPos pos) {
		teleporter(player, getWorldForDimension(dimension), pos);
	}

	public static void clearInventory(EntityPlayer player) {
		player.field_71071_by.func_174888_l();
	}

	public static void setCreative(EntityPlayer player) {
		player.func_71033_a(GameType.CREATIVE);
	}

	public static void setSurvival(EntityPlayer player) {
		player.func_71033_a(GameType.SURVIVAL);
	}
}
