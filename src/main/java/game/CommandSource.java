/*
 * Holds what a command sender needs to run and remember a command: the command text, its success
 * count, a name, an output-tracking switch and the last output. trigger runs the command through
 * the server's command manager and stores the count, while sendMessage records timestamped output
 * and then signals a change through the markChanged, updateCommand, sendUpdates chain, which is
 * empty here for subclasses to override. writeToTag and readFromTag persist all of this with the
 * string store, and several alias methods forward to these members.
 */
package game;

import io.netty.buffer.ByteBuf;

import java.text.SimpleDateFormat;
import java.util.Date;
import client.ChatComponentText;
import client.CommandSender;
import client.CompoundTag;
import core.EnumStringStore;
import client.OwnerNameCallable;
import client.Config;
import client.CrashReport;
import client.CrashReportCategory;
import client.Component;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.ComponentAdapter;

import client.Messages2;
/**
 * CommandSource stores the necessary data needed to execute a command.
 * This is an abstract class which is inherited for necessary use and integration.
 */
public abstract class CommandSource implements CommandSender
{
	private static final SimpleDateFormat DATE_FORMAT;
	/**
	 * Number returned by the last execute; setCommand resets it to 0, and so does trigger when it
	 * finds the server unavailable or the world remote.
	 */
	private int successCount;
	/**
	 * When false, sendMessage records nothing and the last output is neither saved nor loaded.
	 */
	private boolean trackOutput = true;
	private Component lastOutput = null;
	private String command = "";
	private String name = "";
	private final EnumStringStore stringStore = new EnumStringStore();
	private static final String[] strings;
	
	// The string table is kept masked and is unmasked once when the class loads.
	static
	{
		String[] encoded = {"", "", "", "", "", "", "", "", "", "", ""};
		strings = new String[encoded.length];
		
		// Each character is XORed with a key picked by its position modulo 5, so the keys repeat
		// every five characters; the results serve as tag keys, crash report labels, a game rule
		// name and the date pattern, so the table must be filled before DATE_FORMAT is built.
		for (int index = 0; index < encoded.length; ++index)
		{
			char[] chars = encoded[index].toCharArray();
			
			for (int position = 0; position < chars.length; ++position)
			{
				int mask;
				
				switch (position % 5)
				{
					case 0:
						mask = 84;
						break;
					case 1:
						mask = 70;
						break;
					case 2:
						mask = 103;
						break;
					case 3:
						mask = 42;
						break;
					default:
						mask = 124;
						break;
				}
				
				chars[position] = (char) (chars[position] ^ mask);
			}
			
			strings[index] = new String(chars).intern();
		}
		
		DATE_FORMAT = new SimpleDateFormat(strings[10]);
	}
	
	public int getSuccessCount()
	{
		return this.successCount;
	}
	
	public Component getLastOutput()
	{
		return this.lastOutput;
	}
	
	public void writeToTag(CompoundTag tagCompound)
	{
		tagCompound.putString(strings[3], this.command);
		tagCompound.putInt(strings[5], this.successCount);
		tagCompound.putString(strings[4], this.name);
		tagCompound.putBoolean(strings[1], this.trackOutput);
		
		// The output is saved as JSON only while it exists and tracking is on, so a sender with
		// tracking off stores no output.
		if (this.lastOutput != null && this.trackOutput)
		{
			tagCompound.putString(strings[2], ComponentAdapter.toJson(this.lastOutput));
		}
		
		this.stringStore.writeTo(tagCompound);
	}
	
	public void readFromTag(CompoundTag tagCompound)
	{
		this.command = tagCompound.getString(strings[3]);
		this.successCount = tagCompound.getInt(strings[5]);
		
		if (Config.flag == 0)
		{
			// Name and tracking are read only when the key exists with the given type id, so a tag
			// lacking them leaves the current values in place.
			if (tagCompound.hasKey(strings[4], 8))
			{
				this.name = tagCompound.getString(strings[4]);
			}
			
			if (tagCompound.hasKey(strings[1], 1))
			{
				this.trackOutput = tagCompound.getBoolean(strings[1]);
			}
		}
		
		if (Config.flag == 0)
		{
			// trackOutput is loaded first so the stored flag, not the previous one, decides
			// whether the saved output is restored.
			if (tagCompound.hasKey(strings[2], 8) && this.trackOutput)
			{
				this.lastOutput = ComponentAdapter.fromJson(tagCompound.getString(strings[2]));
			}
		}
		
		this.stringStore.readFrom(tagCompound);
	}
	
	@Override
	public boolean canUseCommand(int level, String command)
	{
		// With flag 0 any level up to 2 passes (2 yes, 3 no); otherwise only odd levels pass.
		return Config.flag == 0 ? level <= 2 : (level & 1) != 0;
	}
	
	public void setCommand(String command)
	{
		this.command = command;
		this.successCount = 0;
	}
	
	public String getCommand()
	{
		return this.command;
	}
	
	public void trigger(World world)
	{
		if (Config.flag == 0)
		{
			// On the remote side the count is reset, but the method goes on to the server checks
			// below.
			if (world.isRemote)
			{
				this.successCount = 0;
			}
			
			Server minecraftserver = Server.getInstance();
			if (Config.flag == 0)
			{
				if (minecraftserver == null || !minecraftserver.hasWorld() || !minecraftserver.areCommandBlocksEnabled())
				{
					this.successCount = 0;
					return;
				}
			}
			
			CommandResultSink icommandmanager = minecraftserver.getCommandManager();
			
			try
			{
				// Clearing the output first means any output seen afterwards came from this run.
				this.lastOutput = null;
				this.successCount = icommandmanager.execute(this, this.command);
			}
			catch (Throwable throwable)
			{
				// A failure is wrapped in a crash report carrying the command text and the
				// sender's name, then rethrown as a ReportedException.
				CrashReport crashreport = CrashReport.create(throwable, strings[7]);
				CrashReportCategory crashreportcategory = crashreport.addCategory(strings[8]);
				crashreportcategory.addDetail(strings[3], new CommandDetail(this));
				crashreportcategory.addDetail(strings[6], new OwnerNameCallable(this));
				throw new ReportedException(crashreport);
			}
		}
	}
	
	@Override
	public String getName()
	{
		return this.name;
	}
	
	@Override
	public Component getDisplayName()
	{
		return new ChatComponentText(this.getName());
	}
	
	public void setName(String name)
	{
		this.name = name;
	}
	
	@Override
	public void sendMessage(Component component)
	{
		if (Config.flag == 0)
		{
			// Output is kept only while tracking is on, a world exists and it is not remote; each
			// of those early returns also skips markChanged.
			if (!this.trackOutput) return;
			
			World world = this.getWorld();
			if (Config.flag != 0 || world == null) return;
			
			if (this.getWorld().isRemote) return;
			
			// The stored line is the current time in DATE_FORMAT, then a fixed separator from the
			// table, then the message itself.
			this.lastOutput = new ChatComponentText(DATE_FORMAT.format(new Date()) + strings[9]).append(component);
		}
		
		this.markChanged();
	}
	
	@Override
	public boolean shouldSendFeedback()
	{
		Server minecraftserver = Server.getInstance();
		// Feedback is on whenever there is no server or no world; otherwise the boolean game rule
		// of the first world decides.
		return Config.flag != 0 || minecraftserver == null || !minecraftserver.hasWorld() || minecraftserver.worlds[0].getGameRules().getBoolean(strings[0]);
	}
	
	@Override
	public void setStat(Messages2 enumTypeID, int index)
	{
		this.stringStore.updateStat(this, enumTypeID, index);
	}
	
	/** The sender changed (its command or output): subclasses implement one of markChanged / updateCommand / sendUpdates. */
	public void markChanged()
	{
		this.updateCommand();
	}

	/** = {@link #markChanged()} (the server's command-block edit). */
	public void update()
	{
		this.markChanged();
	}

	public void updateCommand()
	{
		this.sendUpdates();
	}

	public void sendUpdates()
	{
	}
	
	/** The kind of sender in the command-block packet (0 block, 1 minecart): one of getTypeId / getSenderType / getSourceType. */
	public int getTypeId()
	{
		return this.getSenderType();
	}

	public int getSenderType()
	{
		return this.getSourceType();
	}

	public int getSourceType()
	{
		return 0;
	}
	
	/** Writes where the sender is to the packet: one of writeToBuffer / writeData / writeBuffer. */
	public void writeToBuffer(ByteBuf buf)
	{
		this.writeData(buf);
	}

	public void writeData(ByteBuf buf)
	{
		this.writeBuffer(buf);
	}

	public void writeBuffer(ByteBuf buf)
	{
	}
	
	public void setLastOutput(Component component)
	{
		this.lastOutput = component;
	}
	
	public void setTrackOutput(boolean activated)
	{
		this.trackOutput = activated;
	}
	
	public boolean shouldTrackOutput()
	{
		return this.trackOutput;
	}
	
	public boolean tryOpenEditor(Player2 player)
	{
		if (Config.flag != 0) return player.capabilities.isCreativeMode;
		
		// Only creative players get the editor, which opens on the remote side alone; on the
		// server the call still returns true so the interaction counts as handled.
		if (!player.capabilities.isCreativeMode) return false;
		
		if (player.getWorld().isRemote)
		{
			player.openCommandEditor(this);
		}
		
		return true;
	}
	
	public EnumStringStore getStringStore()
	{
		return this.stringStore;
	}

	/** The same members under the names the command-block minecart calls. */
	public void writeNbt(CompoundTag tag)
	{
		this.writeToTag(tag);
	}

	public void readNbt(CompoundTag tag)
	{
		this.readFromTag(tag);
	}

	/** Runs the command in the world (the activator rail powering the cart). */
	public void setWorld(World world)
	{
		this.trigger(world);
	}

	public boolean interact(Player2 player)
	{
		return this.tryOpenEditor(player);
	}

	/** The same as writeToTag / readFromTag, under the names the command block calls. */
	public void write(CompoundTag tag)
	{
		this.writeToTag(tag);
	}

	public void read(CompoundTag tag)
	{
		this.readFromTag(tag);
	}

	/** The sender's name, for the command block's crash detail (client/OwnerNameCallable). */
	public String getOwnerName()
	{
		return this.getName();
	}
}
