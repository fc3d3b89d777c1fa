// Stand-in for Advanced Rocketry's DimensionManager: the registered dimensions' properties, by id and
// by galaxy; a dimension registered with Forge gets its world loaded.
package zmaster587.advancedRocketry.dimension;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class DimensionManager {
	private static final DimensionManager INSTANCE = new DimensionManager();
	private final Map<Integer, DimensionProperties> dimensions = new LinkedHashMap<Integer, DimensionProperties>();

	public static DimensionManager getInstance() { return INSTANCE; }

	public static DimensionProperties getEffectiveDimId(World world, BlockPos pos) { return getEffectiveDimId(world.field_73011_w.getDimension(), pos); }

	/**
	 * The pos argument is ignored, and the stored properties come back, or null for an
	 * unregistered id. Advanced Rocketry uses pos on its space station dimension to find the
	 * station.
	 */
	public static DimensionProperties getEffectiveDimId(int dimension, BlockPos pos) { return INSTANCE.getDimensionProperties(dimension); }

	public DimensionProperties getDimensionProperties(int dimension) { return dimensions.get(dimension); }

	public Integer[] getRegisteredDimensions() { return dimensions.keySet().toArray(new Integer[0]); }

	public boolean registerDim(DimensionProperties properties, boolean registerWithForge) {
		dimensions.put(properties.getId(), properties);
		if (registerWithForge && net.minecraftforge.common.DimensionManager.getWorld(properties.getId()) == null)
			net.minecraftforge.common.DimensionManager.initDimension(properties.getId());
		return true;
	}

	public List<DimensionProperties> getDimensionsForGalaxy(String galaxy) {
		List<DimensionProperties> found = new ArrayList<DimensionProperties>();
		for (DimensionProperties p : dimensions.values()) if (p.galaxy.equals(galaxy)) found.add(p);
		return found;
	}
}
