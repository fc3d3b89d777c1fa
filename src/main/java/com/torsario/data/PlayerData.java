/*
 * Each player's values sit as text in one cached DataFile per UUID, and every set rewrites that
 * file at once. The typed getters parse the text and give null for a key never set, while the time
 * setters store the current System.currentTimeMillis. ChannelRegistry also uses set and
 * getForStatic directly to queue messages under keptMessages.
 */
package com.torsario.data;

import com.torsario.constants.NpcRace;

import java.util.UUID;

import net.minecraft.util.math.BlockPos;

/**
 * What the mod keeps for each player, in torsario/players/UUID.properties. Times are in ms; a value
 * never set reads null.
 */
public class PlayerData {

	private static DataFile of(UUID player) {
		return DataFile.of("players/" + player + ".properties");
	}

	public static void set(UUID player, String key, String value) {
		of(player).set(key, value);
	}

	public static String getForStatic(UUID player, String key) {
		return of(player).get(key);
	}

	private static Long getLong(UUID player, String key) {
		// A stored value that is not a whole number makes Long.valueOf throw.
		String value = getForStatic(player, key);
		return value == null ? null : Long.valueOf(value);
	}

	private static void setNow(UUID player, String key) {
		set(player, key, String.valueOf(System.currentTimeMillis()));
	}

	/**
	 * False for a player never marked, since parseBoolean(null) is false.
	 */
	public static boolean hasPlayerSpawned(UUID player) {
		return Boolean.parseBoolean(getForStatic(player, "hasSpawned"));
	}

	public static NpcRace getRace(UUID player) {
		// Same rule as the world file: a name that is not an NpcRace constant throws.
		String race = getForStatic(player, "race");
		return race == null ? null : NpcRace.valueOf(race);
	}

	public static Integer getLastDimension(UUID player) {
		String dimension = getForStatic(player, "lastDimension");
		// Null before the first setLastDimension; non-numeric text throws.
		return dimension == null ? null : Integer.valueOf(dimension);
	}

	public static void setLastDimension(UUID player, int dimension) {
		set(player, "lastDimension", String.valueOf(dimension));
	}

	public static BlockPos getLastPosition(UUID player) {
		// Stored by fromPos as "x,y,z"; null when never set.
		return DataFile.toPos(getForStatic(player, "lastPosition"));
	}

	public static void setLastPosition(UUID player, BlockPos pos) {
		set(player, "lastPosition", DataFile.fromPos(pos));
	}

	public static Long getLastDimensionTransferTime(UUID player) {
		return getLong(player, "lastDimensionTransferTime");
	}

	public static void setLastDimensionTransferTime(UUID player) {
		setNow(player, "lastDimensionTransferTime");
	}

	public static void setLastNpcDialTime(UUID player) {
		setNow(player, "lastNpcDialTime");
	}

	public static String getLastNpcDialAddress(UUID player) {
		return getForStatic(player, "lastNpcDialAddress");
	}

	public static void setLastNpcDialAddress(UUID player, String address) {
		set(player, "lastNpcDialAddress", address);
	}

	/**
	 * Short- and long-range intergalactic dials keep separate times, so each can be measured on
	 * its own.
	 */
	public static Long getLastNpcShortRangeIntergalacticDialTime(UUID player) {
		return getLong(player, "lastNpcShortRangeIntergalacticDialTime");
	}

	public static void setLastNpcShortRangeIntergalacticDialTime(UUID player) {
		setNow(player, "lastNpcShortRangeIntergalacticDialTime");
	}

	public static Long getLastNpcLongRangeIntergalacticDialTime(UUID player) {
		return getLong(player, "lastNpcLongRangeIntergalacticDialTime");
	}

	public static void setLastNpcLongRangeIntergalacticDialTime(UUID player) {
		setNow(player, "lastNpcLongRangeIntergalacticDialTime");
	}
}
