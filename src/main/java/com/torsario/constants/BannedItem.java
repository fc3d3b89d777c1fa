package com.torsario.constants;

import com.torsario.data.ModData;

import java.util.Arrays;

import net.minecraft.item.ItemStack;

/**
 * An item banned by the settings: bannedItems are banned for everyone, creativeBannedItems only
 * for players in creative mode (both lists of registry names split by ","). For a stack that is
 * not banned, getBannedItem gives an entry that is banned nowhere.
 */
public class BannedItem {

	private static final BannedItem NONE = new BannedItem("", false);

	private final String registryName;
	private final boolean bannedInCreative;

	private BannedItem(String registryName, boolean bannedInCreative) {
		this.registryName = registryName;
		this.bannedInCreative = bannedInCreative;
	}

	public static boolean isBanned(ItemStack stack) {
		return getBannedItem(stack) != NONE;
	}

	public static BannedItem getBannedItem(ItemStack stack) {
		if (stack.func_190926_b()) return NONE;
		String name = stack.func_77973_b().getRegistryName().toString();
		if (listed("bannedItems", name)) return new BannedItem(name, false);
		if (listed("creativeBannedItems", name)) return new BannedItem(name, true);
		return NONE;
	}

	private static boolean listed(String setting, String name) {
		return Arrays.asList(String.valueOf(ModData.get().getFor(setting)).split("\\s*,\\s*")).contains(name);
	}

	public boolean isBannedInCreative() {
		return bannedInCreative;
	}

	public String getDisplayName() {
		return registryName;
	}
}
