// Stand-in for Minecraft 1.12.2's EntityPlayer: game mode, inventory, beds per dimension, and the chat
// it receives, which can be read back from received.
package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.authlib.GameProfile;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.GameType;
import net.minecraft.world.World;

public class EntityPlayer extends EntityLivingBase {
	public final PlayerCapabilities field_71075_bZ = new PlayerCapabilities();
	public final InventoryPlayer field_71071_by = new InventoryPlayer();
	public final List<String> received = new ArrayList<String>();
	private final GameProfile profile;
	private final Map<Integer, BlockPos> beds = new HashMap<Integer, BlockPos>();

	public EntityPlayer(World world, GameProfile profile) {
		super(world);
		this.profile = profile;
		field_96093_i = profile.getId();
	}

	public GameProfile func_146103_bH() { return profile; }

	@Override
	public String func_70005_c_() { return profile.getName(); }

	@Override
	public void func_145747_a(ITextComponent component) { received.add(component.func_150260_c()); }

	public void func_71033_a(GameType type) { field_71075_bZ.field_75098_d = type == GameType.CREATIVE; }

	public BlockPos getBedLocation(int dimension) { return beds.get(dimension); }

	public void setSpawnChunk(BlockPos pos, boolean forced, int dimension) { beds.put(dimension, pos); }

	@Override
	public ItemStack func_184582_a(EntityEquipmentSlot slot) {
		// The held item is always main slot 0, not Minecraft's selected hotbar slot, and every
		// slot but MAINHAND reads the off hand.
		return slot == EntityEquipmentSlot.MAINHAND ? field_71071_by.field_70462_a.get(0) : field_71071_by.field_184439_c.get(0);
	}

	/** getHeldItem */
	public ItemStack func_184586_b(EnumHand hand) {
		return func_184582_a(hand == EnumHand.MAIN_HAND ? EntityEquipmentSlot.MAINHAND : EntityEquipmentSlot.OFFHAND);
	}

	/** setHeldItem */
	public void func_184611_a(EnumHand hand, ItemStack stack) {
		(hand == EnumHand.MAIN_HAND ? field_71071_by.field_70462_a : field_71071_by.field_184439_c).set(0, stack);
	}

	/** setPositionAndUpdate */
	public void func_70634_a(double x, double y, double z) { func_70107_b(x, y, z); }
}
