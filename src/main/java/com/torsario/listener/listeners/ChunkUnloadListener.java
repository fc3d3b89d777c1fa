/*
 * A Listener keyed "ChunkUnloadListener" on the MCF bus; it adds no members of its own.
 */
package com.torsario.listener.listeners;

import com.torsario.constants.ListenerBus;
import com.torsario.listener.Listener;

public class ChunkUnloadListener extends Listener {

	public ChunkUnloadListener() {
		super("ChunkUnloadListener", ListenerBus.MCF);
	}
}
