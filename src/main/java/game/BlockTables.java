/*
 * Holds two fixed-size int arrays, 23 entries and 3 by 13.
 */
package game;

class BlockTables {
	int[] values = new int[23];
	int[][] table = new int[3][13];
}
