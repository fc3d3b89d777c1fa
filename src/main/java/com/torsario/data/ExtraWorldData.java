package com.torsario.data;

import java.util.ArrayList;
import java.util.UUID;

import net.minecraft.world.World;

/**
 * The visits of each dimension, kept beside PerWorldData's flags: who has visited it and when it was
 * last visited. A world that is not protected is purged the setting worldPurgeDays after its last
 * visit; a world never visited has no purge time.
 */
public class ExtraWorldData {

	public static void addNewVisitor(int dimension, UUID player) {
		ArrayList<UUID> visitors = getVisitors(dimension);
		if (visitors.contains(player)) return;
		String kept = PerWorldData.of(dimension).get("visitors");
		PerWorldData.of(dimension).set("visitors", (kept == null || kept.isEmpty() ? "" : kept + ",") + player);
	}

	public static ArrayList<UUID> getVisitors(int dimension) {
		ArrayList<UUID> visitors = new ArrayList<UUID>();
		String kept = PerWorldData.of(dimension).get("visitors");
		if (kept != null && !kept.isEmpty()) {
			for (String id : kept.split(",")) visitors.add(UUID.fromString(id));
		}
		return visitors;
	}

	public static void updateLastVisit(int dimension) {
		PerWorldData.of(dimension).set("lastVisit", String.valueOf(System.currentTimeMillis()));
	}

	public static Long getLastVisit(World world) {
		String last = PerWorldData.of(world.field_73011_w.getDimension()).get("lastVisit");
		return last == null ? -1L : Long.valueOf(last);
	}

	public static boolean canBePurged(int dimension) {
		return !PerWorldData.isProtected(dimension);
	}

	public static long getTimeTilPurge(int dimension) {
		String last = PerWorldData.of(dimension).get("lastVisit");
		if (last == null) return Long.MAX_VALUE;
		long days = Long.parseLong(ModData.get().getFor("worldPurgeDays").trim());
		return Long.parseLong(last) + days * 24 * 60 * 60 * 1000 - System.currentTimeMillis();
	}

	public static boolean shouldBePurged(int dimension) {
		return canBePurged(dimension) && getTimeTilPurge(dimension) <= 0;
	}
}
