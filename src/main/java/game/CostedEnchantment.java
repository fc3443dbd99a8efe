/*
 * Sets up a single-level helmet enchantment with a flat enchantability window. The display name is
 * decoded once, when the class loads, by XOR-ing each character of a literal with a five-value
 * rotating key. Every instance is tied to head armour and always receives that same interned name.
 */
package game;

import client.ResourceLocation;

public class CostedEnchantment extends Enchantment
{
	private static final String name;
	static
    {
	  char[] cts = (
			  ""
	  ).toCharArray();
	  int length = cts.length;
	  int bytes = 0;
	  int i = 0;
	  while (i < length) {
		  char ch = cts[i];
		  int key = 0;
		  // The key cycles through five values by character index, so equal characters at
		  // different positions decode differently.
		  switch (bytes % 5)
		  {
		  case 0:
			  key = 50;
		  break;
		  case 1:
			  key = 77;
		  break;
		  case 2:
			  key = 84;
		  break;
		  case 3:
			  key = 126;
		  break;
		  default:
			  key = 37;
		  }
		  cts[i] = (
				  char
		  ) (ch ^ key);
		  bytes++;
		  i++;
	  }
	  name = (
			  new String(cts)
	  ).intern();
    }
    public CostedEnchantment(int weightIn, ResourceLocation rlName,
    		int tier)
    {
        super(weightIn, rlName, tier, EnchantmentType.ARMOR_HEAD);
        setName(name);
    }

    @Override
    public int getMinEnchantability(int level)
    {
        return 1;
    }

    @Override
    public int getMaxEnchantability(int level)
    {
        // The window runs from 1 to 41 at every level, so any enchanting power in that range
        // qualifies.
        return this.getMinEnchantability(level) + 40;
    }

    @Override
    public int getMaxLevel()
    {
        return 1;
    }
}
