package game;

/** The spawn egg of an entity type: the type's id and the egg's two colours. */
public class SpawnEggInfo {
	/**
	 * All three values are final and fixed when the info is made.
	 */
	public final int spawnedID;
	public final int primaryColor;
	public final int secondaryColor;

	public SpawnEggInfo(int spawnedID, int primaryColor, int secondaryColor) {
		this.spawnedID = spawnedID;
		this.primaryColor = primaryColor;
		this.secondaryColor = secondaryColor;
	}
}
