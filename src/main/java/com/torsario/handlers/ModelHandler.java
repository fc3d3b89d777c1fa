package com.torsario.handlers;

import com.torsario.api.CoreAPI;
import com.torsario.constants.ConsoleMessageType;
import com.torsario.constants.NpcRace;
import com.torsario.data.PlayerData;

import net.minecraft.entity.player.EntityPlayer;

/**
 * A player's model is their race's. The server draws no models, so loading one is announcing it
 * to the console; players with no race keep the plain player model.
 */
public class ModelHandler {

	public static void loadModelIntoPlayer(EntityPlayer player) {
		NpcRace race = PlayerData.getRace(player.func_110124_au());
		CoreAPI.sendConsoleEntry("Loading the " + (race == null ? "player" : race.getDisplayName()) + " model into " + player.func_70005_c_(), ConsoleMessageType.DEBUG);
	}
}
