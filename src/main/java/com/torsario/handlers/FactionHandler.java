package com.torsario.handlers;

import com.torsario.api.CoreAPI;
import com.torsario.constants.ConsoleMessageType;
import com.torsario.constants.DevelopmentStage;
import com.torsario.constants.NpcRace;

import noppes.npcs.api.NpcAPI;
import noppes.npcs.api.handler.data.IFaction;

/**
 * Creates a race's CustomNPCs faction, named by the race's display name in the race's colour; a
 * player starts with the race's starting reputation for the stage.
 */
public class FactionHandler {

	public static boolean createFaction(NpcRace race, DevelopmentStage stage) {
		try {
			IFaction faction = NpcAPI.Instance().getFactions().create(race.getDisplayName(), race.getColor().getRGB());
			faction.setDefaultPoints(NpcRace.getStartingReputation(race, stage));
			CoreAPI.sendConsoleEntry("Created the faction " + faction.getName(), ConsoleMessageType.FINE);
			return true;
		} catch (Exception e) {
			CoreAPI.sendConsoleEntry("Could not create the faction of " + race.getDisplayName() + ": " + e, ConsoleMessageType.SEVERE);
			return false;
		}
	}
}
