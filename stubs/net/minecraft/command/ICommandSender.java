// Stand-in for Minecraft 1.12.2's ICommandSender.
package net.minecraft.command;

import net.minecraft.util.text.ITextComponent;

/**
 * Lacks Minecraft's getEntityWorld and getServer.
 */
public interface ICommandSender {
	String func_70005_c_();

	void func_145747_a(ITextComponent component);

	boolean func_70003_b(int permissionLevel, String command);
}
