// Stand-in for CustomNPCs' IPlayer: a player's points with each faction.
package noppes.npcs.api.entity;

import net.minecraft.entity.player.EntityPlayerMP;

public interface IPlayer {
	void addFactionPoints(int faction, int points);

	int getFactionPoints(int faction);

	EntityPlayerMP getMCEntity();
}
