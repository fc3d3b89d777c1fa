/*
 * Prints an NPC's error to the console at SEVERE level, giving the NPC's block x,y,z and dimension
 * id, and sets the entity class that a CustomNPCs NPC's model takes its shape from.
 */
package com.torsario.handlers;

import com.torsario.api.CoreAPI;
import com.torsario.constants.ConsoleMessageType;

import net.minecraft.util.math.BlockPos;
import noppes.npcs.api.entity.ICustomNpc;
import noppes.npcs.entity.EntityCustomNpc;

public class NpcHandler {

	/** Reports an NPC's error on the console, with where the NPC is. */
	public static void throwErrorNpc(ICustomNpc npc, String error) {
		BlockPos pos = npc.getPos().getMCBlockPos();
		CoreAPI.sendConsoleEntry("NPC error at " + pos.func_177958_n() + "," + pos.func_177956_o() + "," + pos.func_177952_p() + " on : " + npc.getWorld().getDimension().getId() + ": " + error, ConsoleMessageType.SEVERE);
	}

	/**
	 * Casts the API wrapper to EntityCustomNpc, so an NPC backed by another class fails with a
	 * ClassCastException; the class name goes into modelData as given.
	 */
	public static void setModelClass(ICustomNpc npc, String className) {
		((EntityCustomNpc) npc.getMCEntity()).modelData.setEntity(className);
	}
}
