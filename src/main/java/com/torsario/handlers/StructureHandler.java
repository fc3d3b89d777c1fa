package com.torsario.handlers;

import com.torsario.api.CoreAPI;
import com.torsario.constants.ConsoleMessageType;
import com.torsario.data.LocationData;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Places rings on the ground at a random spot within range blocks of centre (x and z), trying at
 * most attempts spots and skipping protected ones. The server build has no ring structure of its
 * own, so placing them is choosing and announcing the spot; it returns it, or null when none fits.
 */
public class StructureHandler {

	public static BlockPos attemptToSpawnRingsAt(BlockPos centre, World world, int range, int attempts) {
		for (int i = 0; i < attempts; i++) {
			BlockPos column = new BlockPos(centre.func_177958_n() + CoreAPI.getRandom(-range, range), 0, centre.func_177952_p() + CoreAPI.getRandom(-range, range));
			BlockPos ground = world.func_175672_r(column);
			if (!LocationData.isPositionProtected(world, ground)) {
				CoreAPI.sendConsoleEntry("Placed rings at " + ground.func_177958_n() + "," + ground.func_177956_o() + "," + ground.func_177952_p() + " on : " + world.field_73011_w.getDimension(), ConsoleMessageType.FINE);
				return ground;
			}
		}
		CoreAPI.sendConsoleEntry("Found no place for rings on : " + world.field_73011_w.getDimension(), ConsoleMessageType.WARNING);
		return null;
	}
}
