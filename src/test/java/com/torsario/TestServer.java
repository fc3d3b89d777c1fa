package com.torsario;

import com.mojang.authlib.GameProfile;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.World;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.relauncher.Side;
import zmaster587.advancedRocketry.dimension.DimensionProperties;
import zmaster587.advancedRocketry.dimension.solar.StellarBody;

/** A dedicated server in a new folder with TorsaRioMod started on it, as the Loader stand-in starts it. */
public class TestServer {
	public final File folder;
	public final MinecraftServer server;

	/** Each setting line ("key=value") is added after the shipped settings, so it wins. */
	public TestServer(String... settings) throws Exception {
		folder = Files.createTempDirectory("torsario").toFile();
		new File(folder, "torsario").mkdirs();
		String shipped = new String(Files.readAllBytes(new File("src/main/resources/torsario/settings.properties").toPath()), StandardCharsets.UTF_8);
		write("settings.properties", shipped + String.join("\n", settings));
		server = new MinecraftServer(folder);
		Loader.start(TorsaRioMod.class, Side.SERVER, server);
	}

	public void write(String path, String... lines) throws Exception {
		File file = new File(folder, "torsario/" + path);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), String.join("\n", lines).getBytes(StandardCharsets.UTF_8));
	}

	/** A registered dimension, loaded; its galaxy is characters 7-8 of its name, its star at (starX, 0). */
	public DimensionProperties dimension(int id, String name, int starX) {
		DimensionProperties props = new DimensionProperties(id, name, name.length() >= 9 ? name.substring(7, 9) : "", new StellarBody(starX, 0, false));
		zmaster587.advancedRocketry.dimension.DimensionManager.getInstance().registerDim(props, true);
		return props;
	}

	public World world(int id) {
		return DimensionManager.getWorld(id);
	}

	/** The UUID a player of that name joins with. */
	public static UUID id(String name) {
		return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
	}

	/** A player logged in on the given world; an operator when op. */
	public EntityPlayerMP join(String name, int dimension, boolean op) {
		EntityPlayerMP player = new EntityPlayerMP(world(dimension), new GameProfile(id(name), name));
		if (op) server.func_184103_al().func_152605_a(player.func_146103_bH());
		server.func_184103_al().initializeConnectionToPlayer(player);
		return player;
	}

	public String run(EntityPlayerMP player, String line) {
		return console(() -> server.func_71187_D().func_71556_a(player == null ? server : player, line));
	}

	/** What the console printed while the action ran. */
	public static String console(Runnable action) {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			action.run();
		} finally {
			System.setOut(out);
		}
		return new String(printed.toByteArray(), StandardCharsets.UTF_8);
	}

	public static String last(EntityPlayerMP player) {
		return player.received.isEmpty() ? null : player.received.get(player.received.size() - 1);
	}

	public static boolean heard(EntityPlayerMP player, String text) {
		return Arrays.stream(player.received.toArray(new String[0])).anyMatch(s -> s.contains(text));
	}
}
