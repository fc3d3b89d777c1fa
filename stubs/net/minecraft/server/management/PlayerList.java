// Stand-in for Minecraft 1.12.2's PlayerList: the online players and the operators.
package net.minecraft.server.management;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;

public class PlayerList {
	private final List<EntityPlayerMP> players = new ArrayList<EntityPlayerMP>();
	private final Set<UUID> ops = new HashSet<UUID>();

	public PlayerList(MinecraftServer server) {
	}

	public List<EntityPlayerMP> func_181057_v() { return players; }

	public EntityPlayerMP func_152612_a(String name) {
		for (EntityPlayerMP p : players) if (p.func_70005_c_().equalsIgnoreCase(name)) return p;
		return null;
	}

	public EntityPlayerMP func_177451_a(UUID id) {
		for (EntityPlayerMP p : players) if (p.func_110124_au().equals(id)) return p;
		return null;
	}

	/**
	 * Only the op set decides here; Minecraft also allows a single-player owner with cheats on.
	 */
	public boolean func_152596_g(GameProfile profile) { return ops.contains(profile.getId()); }

	public void func_152605_a(GameProfile profile) { ops.add(profile.getId()); }

	/** A player joins: into its world, onto the list, then the FML log-in event. */
	public void initializeConnectionToPlayer(EntityPlayerMP player) {
		// This sends no join message and loads no saved player data, unlike Minecraft.
		player.field_70170_p.func_72838_d(player);
		players.add(player);
		FMLCommonHandler.instance().bus().post(new PlayerEvent.PlayerLoggedInEvent(player));
	}
}
