package com.torsario.constants;

import java.util.HashMap;
import java.util.Map;

/**
 * An item known by its registry name; the same name always gives the same WrappedItem.
 */
public class WrappedItem {

	private static final Map<String, WrappedItem> items = new HashMap<String, WrappedItem>();

	private final String registryName;

	private WrappedItem(String registryName) {
		this.registryName = registryName;
	}

	public static synchronized WrappedItem getWrappedItem(String registryName) {
		if (!items.containsKey(registryName)) items.put(registryName, new WrappedItem(registryName));
		return items.get(registryName);
	}

	@Override
	public String toString() {
		return registryName;
	}
}
