package mod.gcewing.sg.util;

import gcewing.sg.tileentity.SGBaseTE;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.DimensionManager;

import zmaster587.advancedRocketry.dimension.DimensionProperties;

/**
 * The stargates of the universe, known by the name of the dimension they stand in (a dimension's
 * first gate is its receiving gate), and the gate nearest to a position.
 */
public class StargateMCMap {

	public static boolean hasGate(String dimensionName) {
		return getReceivingGate(dimensionName) != null;
	}

	public static SGBaseTE getReceivingGate(String dimensionName) {
		for (int dimension : zmaster587.advancedRocketry.dimension.DimensionManager.getInstance().getRegisteredDimensions()) {
			DimensionProperties props = zmaster587.advancedRocketry.dimension.DimensionManager.getInstance().getDimensionProperties(dimension);
			World world = DimensionManager.getWorld(dimension);
			if (props.getName().equals(dimensionName) && world != null) {
				for (TileEntity tile : world.field_147482_g) {
					if (tile instanceof SGBaseTE) return (SGBaseTE) tile;
				}
			}
		}
		return null;
	}

	public static SGBaseTE getNearest(World world, BlockPos pos) {
		SGBaseTE nearest = null;
		double best = Double.MAX_VALUE;
		for (TileEntity tile : world.field_147482_g) {
			if (!(tile instanceof SGBaseTE)) continue;
			double distance = tile.func_174877_v().func_177951_i(pos);
			if (distance < best) {
				best = distance;
				nearest = (SGBaseTE) tile;
			}
		}
		return nearest;
	}
}
