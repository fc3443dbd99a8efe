package game;

/**
 * What a ray hit: nothing, a block or an entity.
 */
public enum HitType {
	MISS,
	BLOCK,
	ENTITY;
}
