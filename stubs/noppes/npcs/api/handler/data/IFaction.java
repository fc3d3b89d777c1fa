// Stand-in for CustomNPCs' IFaction.
package noppes.npcs.api.handler.data;

public interface IFaction {
	int getId();

	String getName();

	int getDefaultPoints();

	void setDefaultPoints(int points);
}
