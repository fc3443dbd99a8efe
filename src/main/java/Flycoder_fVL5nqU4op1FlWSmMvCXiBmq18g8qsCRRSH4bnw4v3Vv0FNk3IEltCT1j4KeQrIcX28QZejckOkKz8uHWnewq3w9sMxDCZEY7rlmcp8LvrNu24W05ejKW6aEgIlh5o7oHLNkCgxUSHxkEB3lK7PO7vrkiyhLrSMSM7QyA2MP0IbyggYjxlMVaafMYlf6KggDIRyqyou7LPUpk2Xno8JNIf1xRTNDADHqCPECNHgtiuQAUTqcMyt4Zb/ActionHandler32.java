/*
 * Grants or revokes one entry of CategoryTables, or every Achievement in Effects.all, for a
 * player, and needs permission level 2. execute reads the action word from parts[0], the id from
 * parts[1] and an optional player name from parts[2], then reports success through notifyAction
 * with a text from s. When the entry is an Achievement, granting it also grants the ancestors the
 * player lacks. Revoking it removes the entries BlockSelectionPredicate selects but spares
 * ancestors still held. tabComplete and isUsernameIndex follow the same three argument positions.
 */
package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;
import game.Effects;

import com.google.common.collect.Iterators;
import com.google.common.collect.Lists;

import java.util.List;
import game.Achievement;
import game.BlockPos3;
import client.BlockSelectionPredicate;
import client.CommandException;
import game.CommandException3;
import client.CommandSender;
import game.Entity6;
import game.Server;
import game.BaseItem;
import game.CategoryTables;

public class ActionHandler32 extends CommandBase
{
	@Override
	public int getPermissionLevel()
	{
		return 2;
	}

	@Override
	public String getUsage(CommandSender sender)
	{
		return s[2];
	}

	@Override
	public String getName()
	{
		return s[3];
	}

	@Override
	public void execute(CommandSender sender, String[] parts) throws CommandException
	{
		if(parts.length < 2)
		{
			// The thrown error carries s[2], the same text getUsage returns.
			throw new CommandException3(s[2], new Object[0]);
		}

		BaseItem item = CategoryTables.find(parts[1]);
		// An unknown id is rejected unless parts[1] is empty, and an empty id leaves item null for
		// the whole-list branch below.
		if(item == null
				&&!parts[1].equals("")
				)
		{
			throw new CommandException(s[10], new Object[]{parts[1]});
		}

		// The target is the player named by parts[2] when one is given, otherwise the sender as a
		// player.
		Entity6 component = parts.length >= 3 ? getPlayer(sender, parts[2]) : getSenderAsPlayer(sender);

		// The action word is compared case-insensitively, and any other word returns below with no
		// change and no message.
		boolean grant = parts[0].equalsIgnoreCase(s[1]);
		boolean revoke = parts[0].equalsIgnoreCase(s[0]);

		if(!grant && !revoke)
		{
			return;
		}

		if(item == null)
		{
			if(grant)
			{
				// With no item, every Achievement is granted in list order, followed by one
				// message naming the player.
				for(Achievement achievement : Effects.all)
				{
					component.grant(achievement);
				}

				notifyAction(sender, this, s[4], new Object[]{component.getName()});
				return;
			}

			if(revoke)
			{
				// Revoking walks the same list back to front.
				for(Achievement achievement : Lists.reverse(Effects.all))
				{
					component.revoke(achievement);
				}

				notifyAction(sender, this, s[8], new Object[]{component.getName()});
				return;
			}
		}

		if(item instanceof Achievement)
		{
			Achievement achievement = (Achievement) item;
			if(grant)
			{
				if(component.getAchievements().contains(achievement))
				{
					throw new CommandException(s[7], new Object[]{component.getName(), item.getDisplayName()});
				}

				List<Achievement> unlockables = Lists.newArrayList();

				// Collect the ancestors that are still missing, then grant them from the root down
				while(achievement.parent != null && !component.getAchievements().contains(achievement.parent))
				{
					unlockables.add(achievement.parent);
					// Moving the local up the chain stops the loop at the first held ancestor or
					// at the root. Example: with A the parent of B, B the parent of C, and only A
					// held, granting C collects B, grants B here, then grants C below from item.
					achievement = achievement.parent;
				}

				for(Achievement unlockable : Lists.reverse(unlockables))
				{
					component.grant(unlockable);
				}
			}

			if(revoke)
			{
				if(!component.getAchievements().contains(achievement))
				{
					throw new CommandException(s[9], new Object[]{component.getName(), item.getDisplayName()});
				}

				// Candidates are the Effects.all entries that the predicate accepts for this
				// player and item, kept in list order.
				List<Achievement> lockables = Lists.newArrayList(Iterators.filter(Effects.all.iterator(), new BlockSelectionPredicate(this, component, item)));

				// Keep the ancestors that are still held out of the revoked set
				while(achievement.parent != null && component.getAchievements().contains(achievement.parent))
				{
					// The walk stops at the first ancestor the player does not hold.
					lockables.remove(achievement.parent);
					achievement = achievement.parent;
				}

				for(Achievement lockable : lockables)
				{
					component.revoke(lockable);
				}
			}
		}

		// item is non-null here, because a null item returned above. For an entry that is not an
		// Achievement, only these last steps run.
		if(grant)
		{
			component.grant(item);
			notifyAction(sender, this, s[6], new Object[]{component.getName(), item.getDisplayName()});
			return;
		}

		if(revoke)
		{
			component.revoke(item);
			// Unlike s[6], this message puts the item name first.
			notifyAction(sender, this, s[5], new Object[]{item.getDisplayName(),component.getName()});
		}
	}

	@Override
	public List tabComplete(CommandSender sender, String[] args, BlockPos3 pos)
	{
		if(args.length == 1)
		{
			return getMatchingOptions(args, new String[]{s[1], s[0]});
		}

		if(args.length == 2)
		{
			List<String> list = Lists.newArrayList();

			for(BaseItem item : (List<BaseItem>) CategoryTables.all)
			{
				list.add(item.id);
			}

			return getMatchingOptions(args, list);
		}

		if(args.length == 3)
		{
			return getMatchingOptions(args, Server.getInstance().getPlayerNames());
		}

		// Past the third argument, null is returned rather than an empty list.
		return null;
	}

	@Override
	public boolean isUsernameIndex(String[] args, int index)
	{
		return index == 2;
	}

	private static final String s[];

	static {
		s = new String[]{
				decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
				decode(""), decode(""), decode(""), decode(""), decode("")
		};
	}

	// XOR-decodes an obfuscated string constant
	private static String decode(String value) {
		char[] cs = value.toCharArray();
		for (int i2 = 0; i2 < cs.length; i2++) {
			// The key character is picked by index mod 5, so running the same pass twice restores
			// the input. intern makes equal results share one String.
			cs[i2] = (char) (cs[i2] ^ (i2 % 5 == 0 ? '`' : i2 % 5 == 1 ? (char) 28 : i2 % 5 == 2 ? '\r' : i2 % 5 == 3 ? 'v' : 'm'));
		}
		return new String(cs).intern();
	}
}
