package com.torsario.data;

import com.torsario.api.CoreAPI;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.BlockPos;
import noppes.npcs.api.handler.data.IFaction;
import noppes.npcs.controllers.FactionController;
import zmaster587.advancedRocketry.dimension.DimensionManager;
import zmaster587.advancedRocketry.dimension.DimensionProperties;
import zmaster587.advancedRocketry.tile.station.TileWarpShipMonitor;

/**
 * A respawn point of the setting spawns: its name, dimension, position and the CustomNPCs faction
 * (by name) that controls it, if any.
 */
public class Spawn {

	private final String name;
	private final int dimension;
	private final BlockPos pos;
	private final String faction;

	Spawn(String name, int dimension, BlockPos pos, String faction) {
		this.name = name;
		this.dimension = dimension;
		this.pos = pos;
		this.faction = faction;
	}

	public String getName() {
		return name;
	}

	int getDimension() {
		return dimension;
	}

	public boolean hasFaction() {
		return getFaction() != null;
	}

	public IFaction getFaction() {
		return faction == null ? null : FactionController.instance.getFactionFromName(faction);
	}

	/** The distance in SDU between this spawn's star and the star of props; 0 for null props (in FTL). */
	public double stellarDistanceFrom(DimensionProperties props) {
		DimensionProperties here = DimensionManager.getInstance().getDimensionProperties(dimension);
		if (props == null || here == null) return 0;
		return TileWarpShipMonitor.distanceBetweenStars(here.getStar(), props.getStar());
	}

	public void teleportPlayerTo(EntityPlayer player) {
		CoreAPI.teleporter(player, dimension, pos);
	}
}
