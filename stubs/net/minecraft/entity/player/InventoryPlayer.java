// Stand-in for Minecraft 1.12.2's InventoryPlayer: the main slots (the first one held) and the off hand.
package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.item.ItemStack;

public class InventoryPlayer {
	public final List<ItemStack> field_70462_a = new ArrayList<ItemStack>(Collections.nCopies(36, ItemStack.field_190927_a));
	public final List<ItemStack> field_184439_c = new ArrayList<ItemStack>(Collections.nCopies(1, ItemStack.field_190927_a));

	/** clear */
	public void func_174888_l() {
		Collections.fill(field_70462_a, ItemStack.field_190927_a);
		Collections.fill(field_184439_c, ItemStack.field_190927_a);
	}
}
