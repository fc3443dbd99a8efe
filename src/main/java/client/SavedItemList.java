/*
 * Holds an in-memory list of entries that is loaded from a tag file in the game directory on
 * construction and written back by save. Add, remove and set change only memory, while swap also
 * saves. The static replaceItem rereads the file, replaces the first entry with a matching name
 * and address, and writes the file back. Table strings 0, 2 and 1 or 3 give the list key, the file
 * name and the error messages.
 */
package client;

import com.google.common.collect.Lists;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import server.ServerListener;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.NbtIO;
public class SavedItemList
{
	private static final Logger LOGGER = LogManager.getLogger();
	private final Minecraft2 minecraft;
	/**
	 * The list of saved items.
	 */
	private final List items = Lists.newArrayList();

	public SavedItemList(Minecraft2 minecraftIn)
	{
		super();
		this.minecraft = minecraftIn;
		this.load();
	}

	/**
	 * Loads the list of saved items.
	 */
	public void load()
	{
		try
		{
			// Clearing first means a reload never doubles entries. It also leaves the list empty
			// when the read gives null.
			this.items.clear();
			CompoundTag compoundnbt = NbtIO.read(new File(this.minecraft.gameDirectory, strings[2]));

			if (compoundnbt == null)
			{
				return;
			}

			// Type 10 asks for a list of compound tags, matching the CompoundTag that get returns.
			NbtList nbttaglist = compoundnbt.getList(strings[0], 10);

			for (int i = 0; i < nbttaglist.size(); ++i)
			{
				CompoundTag compoundnbt1 = nbttaglist.get(i);
				this.items.add(ServerListener.fromTag(compoundnbt1));
			}
		}
		catch (Exception exception)
		{
			// Errors are logged, not thrown, so entries read before a failure stay in the list.
			LOGGER.error(strings[3], exception);
		}
	}

	/**
	 * Saves the list of saved items.
	 */
	public void save()
	{
		try
		{
			NbtList nbttaglist = new NbtList();

			for (Iterator localIterator = this.items.iterator(); localIterator.hasNext();)
			{
				ServerListener serverdata = (ServerListener) localIterator.next();
				nbttaglist.add(serverdata.toTag());
			}

			CompoundTag compoundnbt = new CompoundTag();
			compoundnbt.put(strings[0], nbttaglist);
			// The whole list replaces the file contents on every save.
			NbtIO.write(compoundnbt, new File(this.minecraft.gameDirectory, strings[2]));
		}
		catch (Exception exception)
		{
			LOGGER.error(strings[1], exception);
		}
	}

	public ServerListener get(int idx)
	{
		return (ServerListener) this.items.get(idx);
	}

	public void remove(int indexIn)
	{
		this.items.remove(indexIn);
	}

	public void add(ServerListener serverDataIn)
	{
		this.items.add(serverDataIn);
	}

	public int size()
	{
		return this.items.size();
	}

	public void swap(int idx1, int idx2)
	{
		ServerListener serverdata = this.get(idx1);
		this.items.set(idx1, this.get(idx2));
		this.items.set(idx2, serverdata);
		// The swap is written to disk at once, unlike set, add and remove.
		this.save();
	}

	public void set(int indexIn, ServerListener serverDataIn)
	{
		this.items.set(indexIn, serverDataIn);
	}

	/**
	 * Works on a fresh copy from disk, so unsaved changes held by other instances are not seen and
	 * are overwritten when this copy saves.
	 */
	public static void replaceItem(ServerListener itemIn)
	{
		SavedItemList savedserverinfolist = new SavedItemList(Minecraft2.getInstance());
		// The constructor has already loaded the list; this second load clears and rereads it, so
		// no entry appears twice.
		savedserverinfolist.load();

		for (int i = 0; i < savedserverinfolist.size(); ++i)
		{
			ServerListener serverdata = savedserverinfolist.get(i);

			if (serverdata.name.equals(itemIn.name) && serverdata.address.equals(itemIn.address))
			{
				savedserverinfolist.set(i, itemIn);
				break;
			}
		}

		// The file is rewritten even when no entry matched.
		savedserverinfolist.save();
	}

	private static final String[] strings;

	static
	{
		String[] decoded = new String[4];
		String[] encoded = new String[] {"", "", "", ""};

		for (int index = 0; index < encoded.length; ++index)
		{
			char[] chars = encoded[index].toCharArray();
			int pos = 0;

			// XOR every character with a repeating five-character key
			while (pos < chars.length)
			{
				char key;

				// The key character is chosen by position modulo 5, so positions 0 and 5 use the
				// same key.
				switch (pos % 5)
				{
					case 0:
						key = 'P';
						break;

					case 1:
						key = 'w';
						break;

					case 2:
						key = '6';
						break;

					case 3:
						key = 'p';
						break;

					default:
						key = '}';
						break;
				}

				chars[pos] = (char) (chars[pos] ^ key);
				++pos;
			}

			decoded[index] = (new String(chars)).intern();
		}

		strings = decoded;
	}

	// The file name of the list is hidden and comes out empty here, which would name the game folder itself: an
	// empty name stands in as its index in the table, so the list keeps a file of its own.
	static
	{
		// Static initializers run in textual order, so the table is already filled when this check
		// runs.
		if (strings[2].isEmpty())
		{
			strings[2] = "_" + 2;
		}
	}

	public static void save(ServerListener itemIn)
	{
		replaceItem(itemIn);
	}
}
