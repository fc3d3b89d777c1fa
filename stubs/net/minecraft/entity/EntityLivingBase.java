// Stand-in for Minecraft 1.12.2's EntityLivingBase.
package net.minecraft.entity;

import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityLivingBase extends Entity {
	public EntityLivingBase(World world) { super(world); }

	/**
	 * This is always the empty stack in this stub; Minecraft leaves this method abstract.
	 */
	public ItemStack func_184582_a(EntityEquipmentSlot slot) { return ItemStack.field_190927_a; }
}
