/*
 * The level printed in each console line's prefix, as in [TorsaRio/WARNING].
 */
package com.torsario.constants;

public enum ConsoleMessageType {
	DEBUG, FINE, INFO, WARNING, SEVERE
}
