package com.torsario.handlers;

import com.torsario.api.CoreAPI;
import com.torsario.data.ModData;
import com.torsario.data.PlayerData;

import net.minecraft.entity.player.EntityPlayer;
import zmaster587.advancedRocketry.dimension.DimensionManager;

/**
 * A player's first spawn, and the reset of a player who logs in outside every known dimension: both
 * go to ModData's initial dimension and spawn.
 */
public class PlayerHandler {

	public static void performInitialSpawnFor(EntityPlayer player) {
		CoreAPI.teleporter(player, ModData.get().getInitialDimension(), ModData.get().getInitialSpawn());
		PlayerData.set(player.func_110124_au(), "hasSpawned", "true");
		CoreAPI.sendChat(player, "Welcome to TorsaRio!");
		CoreAPI.logAudit(CoreAPI.getLocationString(player) + " has spawned for the first time", true);
	}

	public static void resetPlayerLocation(EntityPlayer player) {
		if (DimensionManager.getEffectiveDimId(player.field_70170_p, player.func_180425_c()) != null) return;
		CoreAPI.teleporter(player, ModData.get().getInitialDimension(), ModData.get().getInitialSpawn());
		CoreAPI.sendMessage(player, "The world you were in is not part of the universe, so you have been moved to the spawn.", true);
	}
}
