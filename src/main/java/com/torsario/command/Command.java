package com.torsario.command;

import com.torsario.api.CoreAPI;

import java.util.ArrayList;

import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.CommandBlockBaseLogic;

/**
 * A server command of the mod. It is run for a player, a command block or the console, by who sent
 * it, with the command's own name at index 0 of parameters and its arguments after it; argument
 * places up to index 2, the last one a command reads, hold null when not given. Players who are not
 * operators are refused an isOPOnly command.
 */
public abstract class Command implements ICommand {

	private final String name;
	private final String description;

	public Command(String name, String description) {
		this.name = name;
		this.description = description;
	}

	public abstract void processCommandForPlayer(EntityPlayer player, String[] parameters);

	public abstract void processCommandForCommandBlock(String[] parameters);

	public abstract void processCommandForConsole(String[] parameters);

	public abstract ArrayList<String> validForRoles();

	public abstract boolean isOPOnly();

	@Override
	public String func_71517_b() {
		return name;
	}

	@Override
	public String func_71518_a(ICommandSender sender) {
		return "/" + name + ": " + description;
	}

	@Override
	public boolean func_184882_a(MinecraftServer server, ICommandSender sender) {
		return !isOPOnly() || !(sender instanceof EntityPlayer) || CoreAPI.isOP((EntityPlayer) sender);
	}

	@Override
	public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) {
		String[] parameters = new String[Math.max(args.length + 1, 3)];
		parameters[0] = name;
		System.arraycopy(args, 0, parameters, 1, args.length);
		if (sender instanceof EntityPlayer) {
			processCommandForPlayer((EntityPlayer) sender, parameters);
		} else if (sender instanceof CommandBlockBaseLogic) {
			processCommandForCommandBlock(parameters);
		} else {
			processCommandForConsole(parameters);
		}
	}
}
