// Stand-in for Forge 1.12.2's DimensionManager: the running server's loaded worlds; a world that is
// loaded is posted as WorldEvent.Load on the Forge bus.
package net.minecraftforge.common;

import java.util.Collection;

import net.minecraft.world.World;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.common.FMLCommonHandler;

public class DimensionManager {
	public static World getWorld(int id) { return FMLCommonHandler.instance().getMinecraftServerInstance().worlds.get(id); }

	public static Collection<World> getWorlds() { return FMLCommonHandler.instance().getMinecraftServerInstance().worlds.values(); }

	public static void initDimension(int id) {
		World world = new World(id);
		FMLCommonHandler.instance().getMinecraftServerInstance().worlds.put(id, world);
		MinecraftForge.EVENT_BUS.post(new WorldEvent.Load(world));
	}
}
