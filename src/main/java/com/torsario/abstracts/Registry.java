package com.torsario.abstracts;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds values of type V keyed by K, in the order they were registered. R is the registry's own
 * type, so register can be chained.
 */
public abstract class Registry<R extends Registry<R, K, V>, K, V extends Registry.Entry<K>> {

	/** A value that a registry can hold: it names its own key. */
	public interface Entry<K> {
		K getKey();
	}

	private final Map<K, V> entries = new LinkedHashMap<K, V>();

	@SuppressWarnings("unchecked")
	public R register(V value) {
		entries.put(value.getKey(), value);
		return (R) this;
	}

	public Collection<V> getAll() {
		return entries.values();
	}
}
