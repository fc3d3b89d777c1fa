package com.torsario.constants;

/**
 * How a texture's value is read: a resource location, or a web address.
 */
public enum NpcTextureType {
	Resource, Web
}
