/*
 * Decides per chunk whether a structure starts there and builds its start piece, using the
 * inherited random source and world. The chance comes from the parameter map under one of two
 * decoded strings; the other is returned as the name.
 */
package client;

import java.util.Map;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import game.StructureStart;
import game.StructurePieceTypeA;

/**
 * Starts a structure in a chunk with a fixed chance; chunks close to the origin are turned down more often.
 */
public class ChanceSelector extends SamplerBase
{
	private static final String[] strs = {decode(""), decode("")};
	/**
	 * Default probability, replaced only when the map holds the matching key; the current value is
	 * passed to parseDouble as its second argument.
	 */
	private double chance = 0.004;

	public ChanceSelector()
	{
	}

	public ChanceSelector(Map<String, String> parameters)
	{
		for (Map.Entry<String, String> entry : parameters.entrySet())
			if (entry.getKey().equals(strs[1]))
				chance = MathHelper.parseDouble(entry.getValue(), chance);
	}

	// Each char is XORed with a five-value key that repeats
	private static String decode(String encoded)
	{
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			int key;
			switch (i % 5)
			{
				case 0:
					key = 44;
					break;
				case 1:
					key = 26;
					break;
				case 2:
					key = 110;
					break;
				case 3:
					key = 65;
					break;
				default:
					key = 99;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		// Interned, so equal results share one instance.
		return new String(chars).intern();
	}

	@Override
	protected boolean shouldStart(int x, int z)
	{
		double chance1 = random.nextDouble();
		// Both tests must pass. Example: chance 0.004 at chunk (3, -10) passes the second test
		// only for nextInt values below 10, so 10 of 80; at distance 80 or more it always passes.
		if (chance1 < this.chance)
			if (random.nextInt(80) < Math.max(Math.abs(x), Math.abs(z)))
				return true;
		return false;
	}

	@Override
	protected StructureStart createStart(int chunkX, int chunkZ)
	{
		return new StructurePieceTypeA(world, random, chunkX, chunkZ);
	}

	@Override
	public String getName()
	{
		return strs[0];
	}
}
