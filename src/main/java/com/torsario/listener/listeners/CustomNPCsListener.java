/*
 * A Listener keyed "CustomNPCsListener" on the MCF bus; it adds no members of its own.
 */
package com.torsario.listener.listeners;

import com.torsario.constants.ListenerBus;
import com.torsario.listener.Listener;

public class CustomNPCsListener extends Listener {

	public CustomNPCsListener() {
		super("CustomNPCsListener", ListenerBus.MCF);
	}
}
