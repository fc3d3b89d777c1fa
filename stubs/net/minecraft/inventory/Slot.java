// Stand-in for Minecraft 1.12.2's Slot: one stack.
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;

public class Slot {
	/**
	 * This holds its own stack instead of reading an inventory.
	 */
	private ItemStack stack;

	public Slot(ItemStack stack) { this.stack = stack; }

	public boolean func_75216_d() { return !stack.func_190926_b(); }
	public ItemStack func_75211_c() { return stack; }
	public void func_75215_d(ItemStack stack) { this.stack = stack; }
}
