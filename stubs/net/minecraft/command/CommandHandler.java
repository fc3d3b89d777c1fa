// Stand-in for Minecraft 1.12.2's CommandHandler: runs a command line for a sender after its
// permission check, and tells the sender when it is unknown, refused or fails.
package net.minecraft.command;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;

public class CommandHandler {
	private final Map<String, ICommand> commands = new HashMap<String, ICommand>();
	private final MinecraftServer server;

	public CommandHandler(MinecraftServer server) { this.server = server; }

	public ICommand func_71560_a(ICommand command) {
		commands.put(command.func_71517_b(), command);
		return command;
	}

	public Map<String, ICommand> func_71555_a() { return commands; }

	public int func_71556_a(ICommandSender sender, String line) {
		// This stub expands no target selectors such as @p and posts no Forge CommandEvent before
		// running the command, unlike Minecraft with Forge.
		String[] words = (line.startsWith("/") ? line.substring(1) : line).trim().split(" +");
		ICommand command = commands.get(words[0]);
		String error;
		if (command == null) {
			error = "Unknown command. Try /help for a list of commands";
		} else if (!command.func_184882_a(server, sender)) {
			error = "You do not have permission to use this command.";
		} else {
			try {
				command.func_184881_a(server, sender, Arrays.copyOfRange(words, 1, words.length));
				return 1;
			} catch (CommandException e) {
				error = e.getMessage();
			} catch (RuntimeException e) {
				server.func_145747_a(new TextComponentString("Couldn't process command: " + line + ": " + e));
				error = "An unknown error occurred while attempting to perform this command";
			}
		}
		sender.func_145747_a(new TextComponentString(TextFormatting.RED + error));
		return 0;
	}
}
