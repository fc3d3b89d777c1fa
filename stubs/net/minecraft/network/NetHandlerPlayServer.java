// Stand-in for Minecraft 1.12.2's NetHandlerPlayServer: keeps the packets sent to the player, and takes
// the player's chat through ServerChatEvent, broadcasting it unless a handler cancels it.
package net.minecraft.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.fml.common.FMLCommonHandler;

public class NetHandlerPlayServer {
	public final List<Packet<?>> sent = new ArrayList<Packet<?>>();
	private final EntityPlayerMP player;

	public NetHandlerPlayServer(EntityPlayerMP player) { this.player = player; }

	public void func_147359_a(Packet<?> packet) { sent.add(packet); }

	public void processChatMessage(String message) {
		if (MinecraftForge.EVENT_BUS.post(new ServerChatEvent(player, message))) return;
		for (EntityPlayer p : FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_181057_v())
			p.func_145747_a(new TextComponentString("<" + player.func_70005_c_() + "> " + message));
	}
}
