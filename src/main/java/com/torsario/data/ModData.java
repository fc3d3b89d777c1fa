/*
 * Each call goes through the shared settings DataFile, so a value written with addOrUpdate is on
 * disk at once and seen by every later getFor.
 */
package com.torsario.data;

import net.minecraft.util.math.BlockPos;

/**
 * The mod's settings and data file, torsario/settings.properties, shipped with its defaults.
 */
public class ModData {

	private static final ModData instance = new ModData();

	public static ModData get() {
		return instance;
	}

	private DataFile file() {
		return DataFile.of("settings.properties");
	}

	public String getFor(String key) {
		return file().get(key);
	}

	public void addOrUpdate(String key, String value) {
		file().set(key, value);
	}

	public int getInitialDimension() {
		// Throws when initialDimension is unset or not a whole number.
		return Integer.parseInt(getFor("initialDimension").trim());
	}

	public BlockPos getInitialSpawn() {
		// Null when initialSpawn is unset.
		return DataFile.toPos(getFor("initialSpawn"));
	}
}
