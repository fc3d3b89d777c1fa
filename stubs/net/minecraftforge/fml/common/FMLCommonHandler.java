// Stand-in for Forge 1.12.2's FMLCommonHandler: the side, the running server and the FML event bus.
package net.minecraftforge.fml.common;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.common.eventhandler.EventBus;
import net.minecraftforge.fml.relauncher.Side;

public class FMLCommonHandler {
	/**
	 * This is the server side with a null server until Loader.start replaces it. Forge reports the
	 * running game's side and server.
	 */
	static FMLCommonHandler INSTANCE = new FMLCommonHandler(Side.SERVER, null);

	private final Side side;
	private final MinecraftServer server;
	private final EventBus bus = new EventBus();

	FMLCommonHandler(Side side, MinecraftServer server) {
		this.side = side;
		this.server = server;
	}

	public static FMLCommonHandler instance() { return INSTANCE; }
	public EventBus bus() { return bus; }
	public Side getSide() { return side; }
	public MinecraftServer getMinecraftServerInstance() { return server; }
}
