/*
 * Development stages in declared order; NpcRelation's base is the same at each.
 */
package com.torsario.constants;

public enum DevelopmentStage {
	Tribal, Medieval, Modern, Advanced, UberAdvanced
}
