/*
 * Each dimension has its own cached DataFile, and every flag is read with Boolean.parseBoolean, so
 * a missing or misspelled value counts as false. The World overloads only take the world's
 * dimension id and hand it to the int versions. The rings flag is the only value this class
 * writes.
 */
package com.torsario.data;

import com.torsario.constants.NpcRace;

import net.minecraft.world.World;
import noppes.npcs.api.handler.data.IFaction;

/**
 * What the mod keeps for each dimension, in torsario/worlds/DIMENSION.properties: the flags
 * protected, creative, uninhabited and controlled, the race living there, and whether its rings
 * were rolled. A world's faction is its race's faction.
 */
public class PerWorldData {

	/**
	 * Package-private so ExtraWorldData keeps its visitor and last-visit keys in the same file.
	 */
	static DataFile of(int dimension) {
		return DataFile.of("worlds/" + dimension + ".properties");
	}

	private static boolean is(int dimension, String flag) {
		return Boolean.parseBoolean(of(dimension).get(flag));
	}

	private static int id(World world) {
		return world.field_73011_w.getDimension();
	}

	public static boolean isProtected(int dimension) {
		return is(dimension, "protected");
	}

	public static boolean isProtected(World world) {
		return isProtected(id(world));
	}

	public static boolean isCreative(int dimension) {
		return is(dimension, "creative");
	}

	public static boolean isUninhabited(int dimension) {
		return is(dimension, "uninhabited");
	}

	public static boolean isUninhabited(World world) {
		return isUninhabited(id(world));
	}

	public static boolean isControlled(int dimension) {
		return is(dimension, "controlled");
	}

	public static boolean isControlled(World world) {
		return isControlled(id(world));
	}

	public static NpcRace getRace(int dimension) {
		// The stored text must be an NpcRace constant's exact name; any other text makes valueOf
		// throw.
		String race = of(dimension).get("race");
		return race == null ? null : NpcRace.valueOf(race);
	}

	public static NpcRace getRace(World world) {
		return getRace(id(world));
	}

	/**
	 * Null when no race is stored, otherwise whatever that race's getFaction gives.
	 */
	public static IFaction getFaction(int dimension) {
		NpcRace race = getRace(dimension);
		return race == null ? null : race.getFaction();
	}

	public static IFaction getFaction(World world) {
		return getFaction(id(world));
	}

	public static boolean hasGeneratedRings(int dimension) {
		return is(dimension, "generatedRings");
	}

	public static void setGeneratedRings(int dimension) {
		// Stored as "true" so hasGeneratedRings reads it back; nothing here sets it false again.
		of(dimension).set("generatedRings", "true");
	}
}
