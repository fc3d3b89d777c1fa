// Stand-in for CustomNPCs' ModelData: the entity class an NPC is drawn as.
package noppes.npcs;

public class ModelData {
	private String entity;

	public String getEntity() { return entity; }
	public void setEntity(String className) { entity = className; }
}
