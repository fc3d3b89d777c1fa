/*
 * ModData, PerWorldData and PlayerData all reach their files through of, which keeps one instance
 * per file so every caller shares the same loaded values. The toPos and fromPos helpers convert
 * the "x,y,z" text these files use for positions.
 */
package com.torsario.data;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.common.FMLCommonHandler;

/**
 * One properties file in the torsario folder of the server's folder: read once, and written again on
 * every change. A file that the mod ships (under /torsario in its jar) is copied there when missing.
 */
class DataFile {

	/**
	 * Keyed by the resolved File, so callers asking for the same path share one instance and see
	 * each other's changes.
	 */
	private static final Map<File, DataFile> open = new HashMap<File, DataFile>();

	private final File file;
	private final Properties values = new Properties();

	/**
	 * Synchronized so two threads asking for the same file at once cannot load it twice.
	 */
	static synchronized DataFile of(String path) {
		File file = new File(FMLCommonHandler.instance().getMinecraftServerInstance().func_71238_n(), "torsario/" + path);
		DataFile data = open.get(file);
		if (data == null) {
			data = new DataFile(file, path);
			open.put(file, data);
		}
		return data;
	}

	private DataFile(File file, String path) {
		this.file = file;
		// The jar resource mirrors the data path, so "settings.properties" is looked up as
		// /torsario/settings.properties.
		try (InputStream shipped = DataFile.class.getResourceAsStream("/torsario/" + path)) {
			// An existing file is never replaced; with neither a file nor a resource, values stay
			// empty and every get returns null until set.
			if (!file.exists() && shipped != null) {
				file.getParentFile().mkdirs();
				Files.copy(shipped, file.toPath());
			}
			if (file.exists()) {
				try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
					values.load(in);
				}
			}
		} catch (IOException e) {
			// The instance is only put in the map after this returns, so a failed load is retried
			// on the next of.
			throw new UncheckedIOException(e);
		}
	}

	String get(String key) {
		return values.getProperty(key);
	}

	/**
	 * Every change stores all keys again, replacing the whole file.
	 */
	synchronized void set(String key, String value) {
		values.setProperty(key, value);
		file.getParentFile().mkdirs();
		try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			values.store(out, null);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** "x,y,z", or null for null. */
	static BlockPos toPos(String text) {
		if (text == null) return null;
		// Spaces around commas are allowed: " 10, 64 ,-5" gives (10, 64, -5); fewer than three
		// numbers throws.
		String[] xyz = text.trim().split("\\s*,\\s*");
		return new BlockPos(Integer.parseInt(xyz[0]), Integer.parseInt(xyz[1]), Integer.parseInt(xyz[2]));
	}

	static String fromPos(BlockPos pos) {
		return pos.func_177958_n() + "," + pos.func_177956_o() + "," + pos.func_177952_p();
	}
}
