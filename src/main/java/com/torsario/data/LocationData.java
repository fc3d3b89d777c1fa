package com.torsario.data;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Protected places: every position of a protected world, and each box of the setting
 * protectedPlaces, given as "dimension:x1,y1,z1:x2,y2,z2" entries split by ";" (corners included).
 */
public class LocationData {

	public static boolean isPositionProtected(World world, BlockPos pos) {
		if (PerWorldData.isProtected(world)) return true;
		String places = ModData.get().getFor("protectedPlaces");
		if (places == null) return false;
		for (String place : places.split(";")) {
			String[] parts = place.trim().split(":");
			if (parts.length != 3 || Integer.parseInt(parts[0].trim()) != world.field_73011_w.getDimension()) continue;
			BlockPos a = DataFile.toPos(parts[1]);
			BlockPos b = DataFile.toPos(parts[2]);
			if (between(pos.func_177958_n(), a.func_177958_n(), b.func_177958_n()) && between(pos.func_177956_o(), a.func_177956_o(), b.func_177956_o())
					&& between(pos.func_177952_p(), a.func_177952_p(), b.func_177952_p())) return true;
		}
		return false;
	}

	private static boolean between(int value, int a, int b) {
		return value >= Math.min(a, b) && value <= Math.max(a, b);
	}
}
