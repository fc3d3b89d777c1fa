// Stand-in for CustomNPCs' FactionController: creates factions and finds them by id and by name.
package noppes.npcs.controllers;

import java.util.LinkedHashMap;
import java.util.Map;

import noppes.npcs.controllers.data.Faction;

public class FactionController {
	public static final FactionController instance = new FactionController();

	private final Map<Integer, Faction> factions = new LinkedHashMap<Integer, Faction>();

	public Faction get(int id) { return factions.get(id); }

	public Faction create(String name, int color) {
		Faction faction = new Faction(factions.size(), name, color);
		factions.put(faction.getId(), faction);
		return faction;
	}

	public Faction getFactionFromName(String name) {
		for (Faction f : factions.values()) if (f.getName().equalsIgnoreCase(name)) return f;
		return null;
	}
}
