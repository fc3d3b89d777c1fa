// Stand-in for CustomNPCs' NpcAPI: the factions, and a player's points per faction, which start at the
// faction's default points.
package noppes.npcs.api;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayerMP;
import noppes.npcs.api.entity.IPlayer;
import noppes.npcs.controllers.FactionController;

public class NpcAPI {
	private static final NpcAPI INSTANCE = new NpcAPI();
	/**
	 * Points stay in this map, keyed by player UUID, and are never saved. CustomNPCs keeps them in
	 * each player's saved data.
	 */
	private final Map<UUID, Map<Integer, Integer>> points = new HashMap<UUID, Map<Integer, Integer>>();

	public static NpcAPI Instance() { return INSTANCE; }

	public FactionController getFactions() { return FactionController.instance; }

	public IPlayer getIEntity(final EntityPlayerMP player) {
		if (!points.containsKey(player.func_110124_au())) points.put(player.func_110124_au(), new HashMap<Integer, Integer>());
		final Map<Integer, Integer> mine = points.get(player.func_110124_au());
		return new IPlayer() {
			public int getFactionPoints(int faction) {
				return mine.containsKey(faction) ? mine.get(faction) : getFactions().get(faction).getDefaultPoints();
			}

			public void addFactionPoints(int faction, int amount) { mine.put(faction, getFactionPoints(faction) + amount); }

			public EntityPlayerMP getMCEntity() { return player; }
		};
	}
}
