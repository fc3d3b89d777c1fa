// Stand-in for CustomNPCs' Faction.
package noppes.npcs.controllers.data;

import noppes.npcs.api.handler.data.IFaction;

public class Faction implements IFaction {
	private final int id;
	private final String name;
	public final int color;
	private int defaultPoints = 1000;

	public Faction(int id, String name, int color) {
		this.id = id;
		this.name = name;
		this.color = color;
	}

	public int getId() { return id; }
	public String getName() { return name; }
	public int getDefaultPoints() { return defaultPoints; }
	public void setDefaultPoints(int points) { defaultPoints = points; }
}
