/*
 * Builds the set of event listeners at construction time: on a server it hands seven listener
 * instances to the inherited register method, and on any other side the registry stays empty.
 */
package com.torsario.listener;

import com.torsario.abstracts.Registry;
import com.torsario.api.CoreAPI;
import com.torsario.listener.listeners.ARListener;
import com.torsario.listener.listeners.ChunkUnloadListener;
import com.torsario.listener.listeners.CustomNPCsListener;
import com.torsario.listener.listeners.NpcSpawnListener;
import com.torsario.listener.listeners.PlayerListener;
import com.torsario.listener.listeners.ProtectionListener;
import com.torsario.listener.listeners.ServerChatListener;

public class ListenerRegistry extends Registry<ListenerRegistry, String, Listener> {

	public ListenerRegistry() {
		// Nothing is registered on a non-server side, so none of these handlers can run there.
		if (CoreAPI.isServer()) {
			register(new PlayerListener());
			register(new ProtectionListener());
			register(new CustomNPCsListener());
			register(new NpcSpawnListener());
			register(new ChunkUnloadListener());
			register(new ServerChatListener());
			register(new ARListener());
		}
	}
}
