// Stand-in for Minecraft 1.12.2's CommandBlockBaseLogic: a command block keeps its last output.
package net.minecraft.tileentity;

import net.minecraft.command.ICommandSender;
import net.minecraft.util.text.ITextComponent;

public class CommandBlockBaseLogic implements ICommandSender {
	public String lastOutput;

	public String func_70005_c_() { return "@"; }
	public void func_145747_a(ITextComponent component) { lastOutput = component.func_150260_c(); }
	public boolean func_70003_b(int permissionLevel, String command) { return permissionLevel <= 2; }
}
