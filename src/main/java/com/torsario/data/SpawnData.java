package com.torsario.data;

import com.torsario.api.CoreAPI;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import zmaster587.advancedRocketry.dimension.DimensionManager;
import zmaster587.advancedRocketry.dimension.DimensionProperties;

/**
 * The respawn points of the setting spawns, given as "name:dimension:x,y,z[:faction]" entries split
 * by ";". A spawn is in orbit of a world when it lies on a station of the same star; a player may
 * use such a spawn when it has no faction or the player is staff.
 */
public class SpawnData {

	private static List<Spawn> getSpawns() {
		List<Spawn> spawns = new ArrayList<Spawn>();
		String setting = ModData.get().getFor("spawns");
		if (setting == null) return spawns;
		for (String entry : setting.split(";")) {
			String[] parts = entry.trim().split(":");
			if (parts.length < 3) continue;
			spawns.add(new Spawn(parts[0].trim(), Integer.parseInt(parts[1].trim()), DataFile.toPos(parts[2]), parts.length > 3 ? parts[3].trim() : null));
		}
		return spawns;
	}

	/** The spawn nearest to props' star (the first listed among equals), or null when none is set. */
	public static Spawn getNearestSpawnForPlayer(EntityPlayer player, DimensionProperties props) {
		Spawn nearest = null;
		for (Spawn spawn : getSpawns()) {
			if (nearest == null || spawn.stellarDistanceFrom(props) < nearest.stellarDistanceFrom(props)) nearest = spawn;
		}
		return nearest;
	}

	private static Spawn getSpawnInOrbit(DimensionProperties props) {
		for (Spawn spawn : getSpawns()) {
			DimensionProperties at = DimensionManager.getInstance().getDimensionProperties(spawn.getDimension());
			if (at != null && at.isStation() && spawn.stellarDistanceFrom(props) == 0) return spawn;
		}
		return null;
	}

	public static boolean hasSpawnInOrbit(DimensionProperties props) {
		return getSpawnInOrbit(props) != null;
	}

	public static boolean canSpawnInOrbit(DimensionProperties props, EntityPlayer player) {
		Spawn spawn = getSpawnInOrbit(props);
		return spawn != null && (!spawn.hasFaction() || CoreAPI.isStaff(player));
	}
}
