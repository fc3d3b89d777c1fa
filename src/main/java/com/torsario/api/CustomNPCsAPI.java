package com.torsario.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import noppes.npcs.entity.EntityCustomNpc;

/**
 * CustomNPCs calls of the mod. An NPC is a stargate dialler when its title reads "Stargate
 * Dialler"; what it says reaches the players within 10 blocks of it.
 */
public class CustomNPCsAPI {

	private static boolean near(Entity entity, BlockPos pos, int radius) {
		return entity.func_180425_c().func_177951_i(pos) <= (double) radius * radius;
	}

	public static List<EntityCustomNpc> getNpcsNear(World world, BlockPos pos, int radius) {
		List<EntityCustomNpc> npcs = new ArrayList<EntityCustomNpc>();
		for (Entity entity : world.field_72996_f) {
			if (entity instanceof EntityCustomNpc && !entity.field_70128_L && near(entity, pos, radius)) npcs.add((EntityCustomNpc) entity);
		}
		return npcs;
	}

	public static boolean isStargateDialler(EntityCustomNpc npc) {
		return npc.getDisplay().getTitle().equalsIgnoreCase("Stargate Dialler");
	}

	public static void tellNear(EntityCustomNpc npc, String message) {
		for (EntityPlayer player : npc.field_70170_p.field_73010_i) {
			if (near(player, npc.func_180425_c(), 10)) CoreAPI.sendChat(player, "<" + npc.func_70005_c_() + "> " + message);
		}
	}
}
