/*
 * A BaseBlock4 subtype whose isSolid always returns false.
 */
package game;

public class NonSolidBlock extends BaseBlock4 {
  
	@Override
	public boolean isSolid() {
		return false;
	}
}
