package game;

import com.google.common.collect.Maps;

import java.util.Map;
import client.ItemStackRef;

public class GuiPanel {

	protected final Map slots = Maps.newConcurrentMap();
	/** The same map as slots (the stats file's name for it). */
	protected final Map statsData = slots;

	/**
	 * Unlocked means a stored count above zero, so a missing entry and a negative count both read
	 * as locked.
	 */
	public boolean isUnlocked(Achievement achievement) {
		int s = getCount(achievement);
		return s > 0;
	}

	public boolean prerequisitesMet(Achievement achievement) {
		boolean result;
		// Only the direct parent is checked; an achievement with no parent is always available.
		if (achievement.parent == null) {
			// parent not specified
			result = true;
		} else {
			// parent is specified
			result = isUnlocked(achievement.parent);
		}

		return result;
	}

	// Counts the locked ancestors up to the first unlocked one; 0 if the achievement itself is unlocked
	public int depth(Achievement achievement) {
		if (isUnlocked(achievement)) {
			return 0;
		}

		int depth = 0;

		for (Achievement last = achievement.parent; last != null && !isUnlocked(last); last = last.parent) {
			depth += 1;
		}

		return depth;
	}

	/** The same as award(player, item, count); the stats file overrides this name. */
	public void increaseStat(Player2 player, BaseItem item, int count) {
		this.award(player, item, count);
	}

	/** Whether the statistic has a count above zero (for an achievement: whether it is unlocked). */
	public boolean isUnlocked(BaseItem item) {
		return this.getCount(item) > 0;
	}

	/** The same as setCount(player, item, count). */
	public void setValue(Player2 player, BaseItem item, int count) {
		this.setCount(player, item, count);
	}

	/** The same as getCount(item). */
	public int readStat(BaseItem item) {
		return this.getCount(item);
	}

	/** The same as isUnlocked(achievement). */
	public boolean hasAchievement(Achievement achievement) {
		return this.isUnlocked(achievement);
	}

	/** The same as prerequisitesMet(achievement) (the achievements screen's name). */
	public boolean canUnlock(Achievement achievement) {
		return this.prerequisitesMet(achievement);
	}

	/** The same as depth(achievement). */
	public int lockedDepth(Achievement achievement) {
		return this.depth(achievement);
	}

	public void award(Player2 player, BaseItem achievement, int count) {
		// Non-achievement items skip this check. An achievement whose parent is still locked is
		// dropped and its count stays as it was.
		if (achievement.isAchievement() && prerequisitesMet((Achievement) achievement) == false) {
			return;
		}

		int j = getCount(achievement);
		// Nothing clamps the sum, so a negative count lowers the total.
		int k = j + count;
		setCount(player, achievement, k);
	}

	public void setCount(Player2 player, BaseItem item, int count) {
		SlotItemHolder si = (SlotItemHolder) slots.get(item);

		if (si == null) {
			si = new SlotItemHolder();
			slots.put(item, si);
		}

		si.setCount(count);
	}

	public int getCount(BaseItem item) {
		SlotItemHolder si = (SlotItemHolder) slots.get(item);
		return si == null ? 0 : si.getCount();
	}
	
	public ItemStackRef getStack(BaseItem item) {
		SlotItemHolder si = (SlotItemHolder) slots.get(item);
		return si == null ? null : si.getStack();
	}
	
public ItemStackRef setStack(BaseItem item, ItemStackRef stack) {
	SlotItemHolder si = (SlotItemHolder) slots.get(item);
	
	if (si == null) {
		si = new SlotItemHolder();
		slots.put(item, si);
	}
	si.setStack(stack);
	return stack;
	}
}
