// Stand-in for CustomNPCs' NPC display data: name, title, skin and model scale per body part.
package noppes.npcs.entity.data;

import java.util.HashMap;
import java.util.Map;

public class DataDisplay {
	private String name = "Npc";
	private String title = "";
	private String skinTexture = "";
	private String skinUrl = "";
	private final Map<Integer, float[]> modelScales = new HashMap<Integer, float[]>();

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public String getSkinTexture() { return skinTexture; }
	public void setSkinTexture(String texture) { skinTexture = texture; }
	public String getSkinUrl() { return skinUrl; }
	public void setSkinUrl(String url) { skinUrl = url; }
	public float[] getModelScale(int part) { return modelScales.containsKey(part) ? modelScales.get(part) : new float[] {1, 1, 1}; }
	public void setModelScale(int part, float x, float y, float z) { modelScales.put(part, new float[] {x, y, z}); }
}
