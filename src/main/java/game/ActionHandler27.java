/*
 * Spreads a set of entities, or whole teams, to random spots around a centre point. execute parses
 * the centre X and Z, a minimum distance, a maximum range and a team flag, then collects targets
 * from the remaining arguments. spread creates one random position per entity or per team inside a
 * square around the centre, and relocate adjusts those positions until none moves. averageDistance
 * then teleports the entities and returns the mean nearest-neighbour distance, which is reported
 * with the number of rounds taken. Any throwable raised in execute is passed through rethrow
 * unchanged.
 */
package game;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.CommandBase;
import client.CommandException;
import client.CommandSender;
import fendenex.EntityNotFoundException;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import client.Entity;
import client.Config;
import client.ChatMessage2;
import registry.Team;

import client.Messages2;
public class ActionHandler27 extends CommandBase
{
	@Override
	public String getName()
	{
		return STRINGS[4];
	}

	@Override
	public int getRequiredPermissionLevel() {
		return 2;
	}

	@Override
	public String getUsage(CommandSender sender) {
		return STRINGS[1];
	}

	@Override
	public void execute(CommandSender sender, String[] args) {
		try {
			// With Config.flag at 0, five fixed arguments plus at least one target are required;
			// otherwise the else branch throws the usage exception.
			if(Config.flag != 0 || args.length >= 6) {
				int i = 0;
				BlockPos3 blockPos = sender.getPosition();
				// Both centre coordinates are parsed against the sender's block X and Z as the
				// base value.
				double centerX = parseDoubleCoordinate((double)blockPos.getX(), args[i++], true);
				double centerZ = parseDoubleCoordinate((double)blockPos.getZ(), args[i++], true);
				double minDist = parseDouble(args[i++], 0.0D);
				// The maximum range is parsed with minDist + 1 as its bound argument, for example
				// 4 when minDist is 3.
				double maxDist = parseDouble(args[i++], minDist + 1.0D);
				boolean useTeams = parseBoolean(args[i++]);
				List<Entity> entities = Lists.newArrayList();

			    // Every argument after the fifth is a target; a selector matching nothing, or a
			    // name with no online player, aborts the whole command.
			    while(true) {
			    	if(Config.flag == 0) {
			    		if(i >= args.length) {
			    			break;
			    		}
			    	}

			    	String s = args[i++];

			    	if(EntitySelectors.isSelector(s)) {
			    		List<Entity> list = EntitySelectors.findEntities(sender, s, Entity.class);

				    	if(Config.flag == 0) {
				    		if(list.size() == 0) {
				    			throw new DecodeException();
				    		}
				    		entities.addAll(list);
				    	}
			    	}
			    	else {
			    		Entity6 entity = Server.getInstance().getPlayerManager().getPlayer(s);

			    		if(entity == null) {
			    			throw new EntityNotFoundException();
			    		}
			    		entities.add(entity);
			    	}
			    }

				if(Config.flag == 0) {
					// The affected count is recorded before the empty check, so the stat is set to
					// 0 even when the command then fails.
					sender.setCommandStat(Messages2.AFFECTED_ENTITIES, entities.size());
					if(entities.isEmpty()) {
						throw new DecodeException();
					}
				}
				sender.sendMessage(new ChatMessage2(STRINGS[3] + (useTeams ? STRINGS[2] : STRINGS[0]), entities.size(), maxDist, centerX, centerZ, minDist));
				// The world of the first target is used for every safety check and height lookup,
				// whatever world the other targets are in.
				this.spread(sender, entities, new SpreadPosition(centerX, centerZ), minDist, maxDist, entities.get(0).world, useTeams);
			}
			else {
				throw new CommandException3(STRINGS[1]);
			}
		}
		catch(Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	private void spread(CommandSender sender, List<Entity> entities, SpreadPosition position, double minDist, double maxDist, World world, boolean useTeams) throws CommandException {
		Random random = new Random();
		// The bounds form a square of side 2 × maxDist around the centre: centre (0, 0) with
		// maxDist 10 gives -10..10 on both axes.
		double minX = position.x - maxDist;
		double minZ = position.z - maxDist;
		double maxX = position.x + maxDist;
		double maxZ = position.z + maxDist;
		int i = useTeams ? 1 : 0;

		if(Config.flag == 0) {
			// One position is made per entity, or per distinct team when teams are used.
			i = useTeams ? this.countTeams(entities) : entities.size();
		}

		SpreadPosition[] spreadPositions = this.createPositions(random, i, minX, minZ, maxX, maxZ);
		// relocate moves the array's positions in place and returns how many rounds it needed,
		// which is reported later as k.
		int k = this.relocate(position, minDist, world, random, minX, minZ, maxX, maxZ, spreadPositions, useTeams);
		double dist = this.averageDistance(entities, world, spreadPositions, useTeams);
		notifyOperators(sender, this, STRINGS[7] + (useTeams ? STRINGS[2] : STRINGS[0]), spreadPositions.length, position.x, position.z);

		// The spread summary is sent only when there are at least two positions.
		if(spreadPositions.length > 1) {
		    sender.sendMessage(new ChatMessage2(STRINGS[6] + (useTeams ? STRINGS[2] : STRINGS[0]), String.format(STRINGS[5], dist), k));
		}
	}

	/**
	 * Every entity that is not a Player2 adds the same null key, so all of them together count as
	 * one team.
	 */
	private int countTeams(List<Entity> entities) {
		HashSet<Team> set = Sets.<Team>newHashSet();

		for(Entity entity : entities) {
			if(entity instanceof Player2) {
				set.add(((Player2)entity).getTeam());
			}
			else {
				set.add(null);
			}
		}

		return set.size();
	}

	// Pushes the positions apart and re-rolls unsafe ones until nothing moves, giving up after 10000 rounds.
	private int relocate(SpreadPosition center, double minDistance, World world, Random random, double minX, double minZ, double maxX, double maxZ, SpreadPosition[] spreadPositions, boolean useTeams) throws CommandException {
		boolean flag;
		int i1 = 0;
		// j ends each round as the smallest pairwise distance seen, and it goes into the failure
		// message.
		double j = Float.MAX_VALUE;

		do {
		    flag = true;
		    j = Float.MAX_VALUE;

		    for(int k = 0; k < spreadPositions.length; k++) {
		    	SpreadPosition spreadPosition = spreadPositions[k];
		    	int l = 0;
		    	SpreadPosition push = new SpreadPosition();

		    	// The offsets to every neighbour closer than minDistance are summed, and l counts
		    	// those neighbours.
		    	for(int i1_ = 0; i1_ < spreadPositions.length; i1_++) {
		    		if(k != i1_) {
		    			SpreadPosition other = spreadPositions[i1_];
		    			double d1 = spreadPosition.distanceTo(other);
		    			j = Math.min(d1, j);

		    			if(d1 < minDistance) {
		    				++l;
		    				push.x += other.x - spreadPosition.x;
		    				push.z += other.z - spreadPosition.z;
		    			}
		    		}
		    	}

				// The summed offset is averaged over l; if it has zero length, as when two
				// positions coincide, it cannot be normalized, so the position is re-rolled
				// instead.
				if(l > 0) {
				    push.x /= (double)l;
				    push.z /= (double)l;
				    double d2 = (double)push.length();
				    if(d2 > 0.0D) {
				        push.normalize();
				        spreadPosition.add(push);
				    }
				    else {
				    	spreadPosition.randomize(random, minX, minZ, maxX, maxZ);
				    }

				    flag = false;
				}

				if(spreadPosition.isWithin(minX, minZ, maxX, maxZ)) {
					flag = false;
				}
			}

		    // Safety checks run only in a round where nothing else cleared flag, so the world is
		    // not queried while positions are still being adjusted.
		    if(flag) {
		    	for(SpreadPosition spreadPosition : spreadPositions) {
		    		if(!spreadPosition.isSafe(world)) {
		    			spreadPosition.randomize(random, minX, minZ, maxX, maxZ);
		    			flag = false;
		    		}
		    	}
		    }

			// The counter also counts the final, settled round; reaching 10000 rounds throws
			// instead of returning.
			if(++i1 >= 10000) {
			    throw new CommandException(STRINGS[8] + (useTeams ? STRINGS[2] : STRINGS[0]), spreadPositions.length, center.x, center.z, String.format(STRINGS[5], j));
			}
		} while(!flag);

		return i1;
    }

	private double averageDistance(List<Entity> entities, World world, SpreadPosition[] positions, boolean useTeams) {
		double d = 0.0D;
		int i = 0;
		HashMap<Team, SpreadPosition> hashMap = Maps.<Team, SpreadPosition>newHashMap();

		// With teams, the first member of each team claims the next position in order and later
		// members reuse it, so the positions used match the count from countTeams.
		for(int j = 0; j < entities.size(); ++j) {
			Entity entity = entities.get(j);
			SpreadPosition spreadPosition;
			Team scorePlayerTeam;

			if(useTeams) {
			    scorePlayerTeam = entity instanceof Player2 ? ((Player2)entity).getTeam() : null;

			    if(!hashMap.containsKey(scorePlayerTeam)) {
			    	hashMap.put(scorePlayerTeam, positions[i++]);
				}

			    spreadPosition = hashMap.get(scorePlayerTeam);
			}
			else {
			    spreadPosition = positions[i++];
			}

			// X and Z are floored and then 0.5 is added to place the entity at the middle of the
			// block: 12.7 becomes 12.5 and -3.2 becomes -3.5.
			entity.setPosition((double)((float)MathHelper.floor(spreadPosition.x) + 0.5F), spreadPosition.getY(world), (double)MathHelper.floor(spreadPosition.z) + 0.5D);
			double closest = Double.MAX_VALUE;

			for(int k = 0; k < positions.length; ++k) {
				// A reference comparison skips the entity's own position, so teammates sharing one
				// position do not measure a distance of zero to each other.
				if(spreadPosition != positions[k]) {
					double d1 = spreadPosition.distanceTo(positions[k]);
				    closest = Math.min(d1, closest);
				}
			}

			d += closest;
		}

		// The mean is taken over entities, not positions, so a team's distance counts once per
		// member.
		return d / (double)entities.size();
    }

	/**
	 * Each position is placed by randomize within the given bounds before any separation is done.
	 */
	private SpreadPosition[] createPositions(Random random, int count, double minX, double minZ, double maxX, double maxZ) {
		SpreadPosition[] spreadPositions = new SpreadPosition[count];

		for(int k = 0; k < spreadPositions.length; ++k) {
			SpreadPosition spreadPosition = new SpreadPosition();
			spreadPosition.randomize(random, minX, minZ, maxX, maxZ);
			spreadPositions[k] = spreadPosition;
		}

		return spreadPositions;
    }

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	private static final String[] STRINGS;

	// Decodes the XOR-masked string table.
	static {
		// There are nine slots, and the step sequence below fills them in order from 0 to 8.
		String[] strings = new String[9];
		int index = 0;
		String string = "";
		int step = -1;

		decode:
		while(true) {
		    char[] chars = string.toCharArray();
		    int length = chars.length;
		    int pos = 0;

		    while (pos < length) {
			    char c = chars[pos];
			    byte key;
			    // The key repeats every five characters, chosen by the character's position in the
			    // string.
			    switch(pos % 5) {
					case 0:
					    key = 99;
					    break;
			        case 1:
					    key = 68;
					    break;
			        case 2:
					    key = 64;
					    break;
			        case 3:
					    key = 53;
					    break;
			        default:
					    key = 79;
	    		}

			    chars[pos] = (char)(c ^ key);
			    ++pos;
		    }

		    strings[index] = (new String(chars)).intern();

		    // Starting from step -1, slot 0 is written, then the default case moves on to slot 1;
		    // each later case advances one slot, and case 7 exits after slot 8 is filled.
		    switch(step) {
		        case 0:
				    index = 2;
				    step = 1;
				    break;
		        case 1:
				    index = 3;
				    step = 2;
				    break;
		        case 2:
				    index = 4;
				    step = 3;
				    break;
		        case 3:
				    index = 5;
				    step = 4;
				    break;
		        case 4:
				    index = 6;
				    step = 5;
				    break;
		        case 5:
				    index = 7;
				    step = 6;
				    break;
		        case 6:
				    index = 8;
				    step = 7;
				    break;
		        case 7:
				    break decode;
		        default:
					index = 1;
					step = 0;
		    }

		    string = "";
		}

		STRINGS = strings;
	}
}
