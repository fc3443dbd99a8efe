/*
 * Maps each Axis ordinal to a fixed number, X to 1, Y to 2 and Z to 3. Any other constant keeps 0.
 */
package client;

import game.Axis;

public final class EnumOrdinalMap7
{
	static final int[] ordinalMap = new int[Axis.values().length];
	/** The same table (the piston reads it under this name). */
	public static final int[] axisOrdinals = ordinalMap;

	static
	{
		// Each write is guarded on its own, so a missing constant leaves only its slot at 0.
		try
		{
			ordinalMap[Axis.X.ordinal()] = 1;
		}
		catch (NoSuchFieldError ignored)
		{
			;
		}

		try
		{
			ordinalMap[Axis.Y.ordinal()] = 2;
		}
		catch (NoSuchFieldError ignored)
		{
			;
		}

		try
		{
			ordinalMap[Axis.Z.ordinal()] = 3;
		}
		catch (NoSuchFieldError ignored)
		{
			;
		}
	}
}
