package client;

/**
 * An object that just contains two integers.
 */
public class IntPair implements Holder2
{
	public int x, y;

	public IntPair(int x, int y)
	{
		this.x = x;
		this.y = y;
	}
}
