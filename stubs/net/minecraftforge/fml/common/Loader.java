// Stand-in for Forge 1.12.2's mod loader: makes the buses anew, creates the @Mod class and hands its
// @Mod.EventHandler methods the life-cycle events, the server-starting one only on a server.
package net.minecraftforge.fml.common;

import java.lang.reflect.Method;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.eventhandler.EventBus;
import net.minecraftforge.fml.relauncher.Side;

public class Loader {
	public static Object start(Class<?> modClass, Side side, MinecraftServer server) throws Exception {
		MinecraftForge.EVENT_BUS = new EventBus();
		FMLCommonHandler.INSTANCE = new FMLCommonHandler(side, server);
		Object mod = modClass.getConstructor().newInstance();
		fire(mod, new FMLPreInitializationEvent());
		if (server != null) fire(mod, new FMLServerStartingEvent(server));
		return mod;
	}

	private static void fire(Object mod, Object event) throws Exception {
		for (Method m : mod.getClass().getMethods()) {
			if (m.isAnnotationPresent(Mod.EventHandler.class) && m.getParameterTypes()[0].isInstance(event)) m.invoke(mod, event);
		}
	}
}
