/*
 * Kinds of NPC, shown through CoreAPI.toDisplayCase, so Common_Boss reads "Common Boss".
 */
package com.torsario.constants;

import com.torsario.api.CoreAPI;

public enum NpcType {
	Civilian, Soldier, Trader, Banker, Common_Boss, Uncommon_Boss, Rare_Boss, Legendary_Boss;

	public String getDisplayName() {
		return CoreAPI.toDisplayCase(name());
	}
}
