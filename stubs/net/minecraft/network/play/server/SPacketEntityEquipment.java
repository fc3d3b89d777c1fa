// Stand-in for Minecraft 1.12.2's SPacketEntityEquipment.
package net.minecraft.network.play.server;

import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.network.Packet;

/**
 * The fields are public and there are no read, write or process methods, unlike Minecraft.
 */
public class SPacketEntityEquipment implements Packet<Object> {
	public final int entityID;
	public final EntityEquipmentSlot equipmentSlot;
	public final ItemStack itemStack;

	public SPacketEntityEquipment(int entityID, EntityEquipmentSlot equipmentSlot, ItemStack itemStack) {
		this.entityID = entityID;
		this.equipmentSlot = equipmentSlot;
		this.itemStack = itemStack;
	}
}
