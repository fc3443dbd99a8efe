/*
 * Declares callbacks a renderer receives: block changes and removals by position, a coordinate
 * box, labels and name tags at world coordinates, particles, entity additions and removals,
 * records, events and block breaking. It holds no state, and implementations choose what each call
 * does.
 */
package client;

import game.BlockPos3;
import game.Player2;

public interface Renderer2 {
	
	void onBlockChanged(BlockPos3 blockpos3);
	
	void onBlockRemoved(BlockPos3 blockpos3);
	
	void updateRange(int x, int y, int z, int sizeX, int sizeY, int sizeZ);
	
	void drawLabel(String string, double x, double y, double z, float red, float purple);
	
	void drawNameTag(Player2 player, String str, double fl, double y, double z, float first, float second);
	
	void spawnParticle(int i, boolean bl, double xCoord, double yCoord, double zCoord, 
			double xOffset, double yOffset, double zOffset, int[] extra);
	
	void onEntityAdded(Entity entity);
	
	void onEntityRemoved(Entity entity);
	
	void playRecord(String string, BlockPos3 blockpos3);
	
	void playEvent(int i, BlockPos3 blockpos3, int p);
	
	/**
	 * Same event call as the overload above, plus the Player2 involved.
	 */
	void playEvent(Player2 player, int i, BlockPos3 blockpos3, int p);
	
	void drawBlockBreak(int i, BlockPos3 blockpos3, int p);
	
}
