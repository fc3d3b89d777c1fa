// Stand-in for CustomNPCs' NPC stats, with the melee stats.
package noppes.npcs.entity.data;

public class DataStats {
	public static class Melee {
		private int knockback, range = 2, strength = 5;

		public int getKnockback() { return knockback; }
		public void setKnockback(int value) { knockback = value; }
		public int getRange() { return range; }
		public void setRange(int value) { range = value; }
		public int getStrength() { return strength; }
		public void setStrength(int value) { strength = value; }
	}

	private int healthRegen = 1, combatRegen, aggroRange = 16;
	private double maxHealth = 20;
	private final float[] resistances = {1, 1, 1, 1};
	private final Melee melee = new Melee();

	public int getHealthRegen() { return healthRegen; }
	public void setHealthRegen(int value) { healthRegen = value; }
	public int getCombatRegen() { return combatRegen; }
	public void setCombatRegen(int value) { combatRegen = value; }
	public int getAggroRange() { return aggroRange; }
	public void setAggroRange(int value) { aggroRange = value; }
	public double getMaxHealth() { return maxHealth; }
	public void setMaxHealth(double value) { maxHealth = value; }
	public float getResistance(int type) { return resistances[type]; }
	public void setResistance(int type, float value) { resistances[type] = value; }
	public Melee getMelee() { return melee; }
}
