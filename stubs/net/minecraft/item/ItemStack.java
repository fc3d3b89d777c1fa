// Stand-in for Minecraft 1.12.2's ItemStack.
package net.minecraft.item;

public final class ItemStack {
	public static final ItemStack field_190927_a = new ItemStack(null);

	private final Item item;

	public ItemStack(Item item) { this.item = item; }

	public Item func_77973_b() { return item; }
	public boolean func_190926_b() { return item == null; }
	/**
	 * This gives the registry name, not Minecraft's translated display name.
	 */
	public String func_82833_r() { return item == null ? "Air" : item.getRegistryName(); }
}
