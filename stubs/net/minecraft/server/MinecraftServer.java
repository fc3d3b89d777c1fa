// Stand-in for Minecraft 1.12.2's MinecraftServer: its folder, worlds by dimension, players, commands
// and the console, which prints what it receives; func_71217_p runs one tick's events.
package net.minecraft.server;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.command.CommandHandler;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.management.PlayerList;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.eventhandler.EventBus;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public class MinecraftServer implements ICommandSender {
	public final Map<Integer, World> worlds = new HashMap<Integer, World>();
	private final File folder;
	private final PlayerList playerList = new PlayerList(this);
	private final CommandHandler commandManager = new CommandHandler(this);

	public MinecraftServer(File folder) { this.folder = folder; }

	public PlayerList func_184103_al() { return playerList; }
	public CommandHandler func_71187_D() { return commandManager; }
	public File func_71238_n() { return folder; }

	public String func_70005_c_() { return "Server"; }
	public void func_145747_a(ITextComponent component) { System.out.println(component.func_150260_c()); }
	public boolean func_70003_b(int permissionLevel, String command) { return true; }

	/** tick: the server's, each world's and each player's START and END events. */
	public void func_71217_p() {
		EventBus bus = FMLCommonHandler.instance().bus();
		// This posts every START event before any END, with no world or entity update between;
		// Minecraft posts each world's and player's START and END around that one's own update.
		for (TickEvent.Phase phase : TickEvent.Phase.values()) {
			bus.post(new TickEvent.ServerTickEvent(phase));
			for (World world : new ArrayList<World>(worlds.values())) {
				bus.post(new TickEvent.WorldTickEvent(phase, world));
				for (EntityPlayer player : new ArrayList<EntityPlayer>(world.field_73010_i)) bus.post(new TickEvent.PlayerTickEvent(phase, player));
			}
		}
	}
}
