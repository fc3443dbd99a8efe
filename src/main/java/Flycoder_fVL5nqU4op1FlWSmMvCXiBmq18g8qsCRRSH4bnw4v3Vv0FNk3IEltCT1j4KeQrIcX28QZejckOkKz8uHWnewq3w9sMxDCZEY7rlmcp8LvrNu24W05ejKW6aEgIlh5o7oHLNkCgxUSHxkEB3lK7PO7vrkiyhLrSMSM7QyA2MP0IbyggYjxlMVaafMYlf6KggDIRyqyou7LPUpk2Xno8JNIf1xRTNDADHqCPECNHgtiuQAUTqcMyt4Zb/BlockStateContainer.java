/*
 * Builds every combination of property values for a Config as BlockStateImpl objects and keeps
 * them in one immutable list. The constructor sorts the properties, turns each value combination
 * into a property-to-value map, then gives every state the finished map so it can build its value
 * table. Index 0 of the list serves as the default state, which several alias accessors return.
 * The static initializer prepares the texts toString uses.
 */
package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import com.google.common.base.Function;
import com.google.common.base.Joiner;
import com.google.common.base.Objects;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Arrays;
import client.BlockStateComparator;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import client.BlockState;
import client.Config;
import client.Property2;

/**
 * Holds the sorted {@link Property2} list of a {@link Config} and one state for every combination of their values.
 */
public class BlockStateContainer
{

	private static final Joiner joiner;
	private static final Function<Property2, String> nameFunction;
	private final Config config;
	/**
	 * The properties in comparator order; index i matches index i of the value lists from
	 * propertyNames.
	 */
	private final ImmutableList properties;
	private ImmutableList states;

	// First step of the string decoding: single-character values get an extra XOR
	private static char[] generateSalt(String magic) {
		// toCharArray returns a new array, so decode can overwrite it without touching the input
		// String.
		char[] salt = magic.toCharArray();
		switch (salt.length) {
			case 1:
				salt[0] = (char) (salt[0] ^ '2');
				break;
			default:
				break;
		}
		return salt;
	}

	// Second step of the string decoding: XOR every character with a rotating key
	private static String decode(char[] chars) {
		// The array is changed in place, with the key character chosen by index mod 5.
		for (int i2 = 0; i2 < chars.length; i2++) {
			chars[i2] = (char) (chars[i2] ^ (i2 % 5 == 0 ? '\\' : i2 % 5 == 1 ? 'Y' : i2 % 5 == 2 ? ';' : i2 % 5 == 3 ? 'u' : '2'));
		}
		return new String(chars).intern();
	}

	public BlockStateContainer(Config config, Property2[] properties)
	{
		this.config = config;
		// The sort reorders the caller's array itself, so the order of combinations follows the
		// comparator rather than the argument order.
		Arrays.sort(properties, new BlockStateComparator(this));
		this.properties = ImmutableList.copyOf(properties);
		// The insertion-ordered map gives lookup by values, and the list keeps creation order.
		Map <Map<Property2, Comparable >, BlockStateImpl > map = Maps.newLinkedHashMap();
		List <BlockStateImpl > list = Lists.newArrayList();

		for (List<Comparable> list1 : (Iterable<List<Comparable>>) IterableUtil.flatten(this.propertyNames()))
		{
			Map<Property2, Comparable> map1 = MapZip.zip(this.properties, list1);
			BlockStateImpl blockstate = new BlockStateImpl(config, ImmutableMap.copyOf(map1), null);
			map.put(map1, blockstate);
			list.add(blockstate);
		}

		// This second pass runs only after every state exists. Each state therefore receives the
		// complete map; done inside the first loop, a state would see only the earlier ones.
		for (BlockStateImpl blockstate : list)
		{
			blockstate.buildPropertyValueTable(map);
		}

		// states is assigned only here, despite not being final.
		this.states = ImmutableList.copyOf(list);
	}

	public ImmutableList getStates()
	{
		return this.states;
	}

	private List<List<Comparable>> propertyNames()
	{
		List<List<Comparable>> list = Lists.newArrayList();

		for (int i = 0; i < this.properties.size(); ++i)
		{
			// Each property's allowed values are copied into a fresh list, in property order.
			list.add(Lists.newArrayList(((Property2) this.properties.get(i)).getAllowedValues()));
		}

		return list;
	}

	public BlockState getDefaultState()
	{
		// On an empty states list, get(0) throws IndexOutOfBoundsException.
		return (BlockState) this.states.get(0);
	}

	/**
	 * builder, create and getBaseState all end here, so they return the same instance.
	 */
	public BlockState builder()
	{
		return this.getDefaultState();
	}

	/** = {@link #getBaseState()}. */
	public BlockState create()
	{
		return this.getBaseState();
	}

	public BlockState getBaseState()
	{
		return this.getDefaultState();
	}

	public ImmutableList getValidStates()
	{
		return this.getStates();
	}

	public Config getBlock()
	{
		return this.config;
	}

	public Config getConfig()
	{
		return this.config;
	}

	public Collection getProperties()
	{
		return this.properties;
	}

	@Override
	public String toString() {
		// Iterables.transform is a lazy view, so nameFunction runs only when the string is built.
		Objects.ToStringHelper toStringHelper =
			Objects.toStringHelper(this)
				.add(s[1], Config.REGISTRY.getKey(this.config))
				.add(s[0],
					Iterables.transform(this.properties, BlockStateContainer.nameFunction));
		return toStringHelper.toString();
	}

	private static final String[] s;

	static {
		s = new String[]{decode(generateSalt("")), decode(generateSalt(""))};
		joiner = Joiner.on(decode(generateSalt("")));
		// The PropertyNameFunction maps each property to the name toString prints.
		nameFunction = new PropertyNameFunction();
	}

}
