/*
 * Orders Link2 entries by getSize, smaller first, and orders equal sizes by name in reverse,
 * ignoring case: two entries of size 16 named "a" and "b" put "b" first.
 */
package game;

import java.util.Comparator;
import client.Link2;
import client.Config;

public class EntryComparator implements Comparator<Link2> {
	@Override
	public int compare(Link2 par1TextureStitched1, Link2 par2TextureStitched2) {
		int m = Config.flowFlag;

		int i = par1TextureStitched1.getSize();
		int j = par2TextureStitched2.getSize();

		if (m == 0) {
			if (i > j) {
				return 1;
			}

			i = par1TextureStitched1.getSize();
			j = par2TextureStitched2.getSize();
		}

		return i < j ? -1 : par2TextureStitched2.getName().compareToIgnoreCase(par1TextureStitched1.getName());
	}
}
