package com.torsario.listener;

import com.torsario.abstracts.Registry;
import com.torsario.constants.ListenerBus;

/**
 * An event handler of the mod, known by its name and subscribed to the bus or buses it names.
 */
public abstract class Listener implements Registry.Entry<String> {

	private final String name;
	private final ListenerBus bus;

	public Listener(String name, ListenerBus bus) {
		this.name = name;
		this.bus = bus;
	}

	@Override
	public String getKey() {
		return name;
	}

	public ListenerBus getBus() {
		return bus;
	}
}
