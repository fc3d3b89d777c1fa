/*
 * A Listener keyed "NpcSpawnListener" on the MCF bus; it adds no members of its own.
 */
package com.torsario.listener.listeners;

import com.torsario.constants.ListenerBus;
import com.torsario.listener.Listener;

public class NpcSpawnListener extends Listener {

	public NpcSpawnListener() {
		super("NpcSpawnListener", ListenerBus.MCF);
	}
}
