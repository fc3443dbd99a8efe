/*
 * Adapts a sign tile entity into a command sender. Position, world and centre point come from the
 * wrapped sign, and the name is a static string built at class load. Messages and feedback are
 * dropped, and every permission check passes.
 */
package client;

import game.BlockPos3;
import game.World;
import game.SignTileEntity;

public class BlockSource2 implements CommandSender
{
	/**
	 * Every location method reads this field, so it must be non-null before any of them is called.
	 */
	final SignTileEntity source;
	private static final String name;

	// XOR-masked constant, unmasked once at class load
	static
	{
		// Each char is XORed with a key picked by its index mod 5 (7, 55, 29, 2, 20). State 1
		// checks whether all chars are done, and state 0 transforms the char at index and
		// advances. The finished buffer is interned.
		char[] chars = "".toCharArray();
		int length = chars.length;
		int index = 0;
		int limit = length;
		char[] buffer = chars;
		int state;

		if(length == 1)
		{
			state = 0;
		}
		else
		{
			state = 1;
		}

		while(true)
		{
			if(state == 0)
			{
				char[] target = buffer;
				int position = index;

				while(true)
				{
					char c = target[position];
					int key;

					switch(index % 5)
					{
						case 0:
							key = 7;
							break;
						case 1:
							key = 55;
							break;
						case 2:
							key = 29;
							break;
						case 3:
							key = 2;
							break;
						default:
							key = 20;
							break;
					}

					target[position] = (char)(c ^ key);
					index++;

					if(limit != 0)
					{
						break;
					}

					target = buffer;
					position = limit;
				}

				state = 1;
				continue;
			}

			if(limit <= index)
			{
				name = new String(buffer).intern();
				break;
			}

			state = 0;
		}
	}

	public BlockSource2(SignTileEntity source)
	{
		this.source = source;
	}

	@Override
	public String getName()
	{
		return name;
	}

	@Override
	public Component getDisplayName()
	{
		return new ChatComponentText(getName());
	}

	@Override
	public void sendMessage(Component message)
	{
	}

	@Override
	public boolean hasPermission(int level, String command)
	{
		// Grants any level for any command.
		return true;
	}

	@Override
	public BlockPos3 getPosition()
	{
		return source.pos;
	}

	@Override
	public Vec3 getPositionVector()
	{
		// Centre of the block, for example block (3, 64, -2) gives (3.5, 64.5, -1.5).
		return new Vec3(source.pos.getX() + 0.5D, source.pos.getY() + 0.5D, source.pos.getZ() + 0.5D);
	}

	@Override
	public World getWorld()
	{
		return source.world;
	}

	@Override
	public Entity getEntity()
	{
		// No entity backs this sender, so callers receive null.
		return null;
	}

	@Override
	public boolean sendsCommandFeedback()
	{
		return false;
	}

	@Override
	public void sendMessage(Messages2 type, int amount)
	{
	}
}
