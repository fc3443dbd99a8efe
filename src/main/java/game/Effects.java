/*
 * Builds the achievement tree once, in the static block that runs when the class is first used,
 * and exposes each node through public static fields. Each achievement is made from two strings, a
 * column and row on the screen, an icon stack and the achievement that must come before it, and is
 * then chained through register(). Once all are built, the block points a second set of fields at
 * the same objects and copies the four screen bounds into final fields. Calling init() is enough
 * to run the block.
 */
package game;

import java.util.List;

import com.google.common.collect.Lists;
import client.Config;

/**
 * The achievements (AchievementList): each with its place on the achievements screen, its icon and the one that
 * opens it. Their ids and names are hidden strings in this code (empty). Callers read several of them under other
 * names (tutorial/player = openInventory, collectLog = mineWood …), and the screen's bounds as minX..maxY or
 * left/top/right/bottom; achievements, registered and all are the one list.
 */
public class Effects {
	/**
	 * Mutable bounds of the achievements screen; the static block reads them once, after every
	 * achievement has been built.
	 */
	public static int minX;
	public static int minY;
	public static int maxX;
	public static int maxY;
	/** Every achievement, in the order made. */
	public static final List<Achievement> achievements = Lists.newArrayList();
	/**
	 * Both names refer to the same list object as achievements, so a change made through any of
	 * the three shows in all of them.
	 */
	public static final List<Achievement> registered = achievements;
	public static final List<Achievement> all = achievements;
	/**
	 * Blank finals, each assigned exactly once in the static block; Java rejects reading one
	 * before its assignment, so a parent has to be built on an earlier line than any achievement
	 * that names it.
	 */
	public static final Achievement openInventory;
	public static final Achievement mineWood;
	public static final Achievement buildWorkBench;
	public static final Achievement buildPickaxe;
	public static final Achievement buildFurnace;
	public static final Achievement acquireIron;
	public static final Achievement buildHoe;
	public static final Achievement makeBread;
	public static final Achievement bakeCake;
	public static final Achievement buildBetterPickaxe;
	public static final Achievement cookFish;
	public static final Achievement onARail;
	public static final Achievement buildSword;
	public static final Achievement killEnemy;
	public static final Achievement killCow;
	public static final Achievement flyPig;
	public static final Achievement snipeSkeleton;
	public static final Achievement diamonds;
	public static final Achievement diamondsToYou;
	public static final Achievement portal;
	public static final Achievement ghast;
	public static final Achievement blazeRod;
	public static final Achievement potion;
	public static final Achievement theEnd;
	public static final Achievement theEnd2;
	public static final Achievement enchantments;
	public static final Achievement overkill;
	public static final Achievement bookcase;
	public static final Achievement breedCow;
	public static final Achievement spawnWither;
	public static final Achievement killWither;
	public static final Achievement fullBeacon;
	public static final Achievement exploreAllBiomes;
	public static final Achievement overpowered;
	public static final Achievement tutorial;
	public static final Achievement player;
	public static final Achievement collectLog;
	public static final Achievement BUILD_WORKBENCH;
	public static final Achievement BUILD_PICKAXE;
	public static final Achievement BUILD_FURNACE;
	public static final Achievement BUILD_HOE;
	public static final Achievement MAKE_BREAD;
	public static final Achievement BAKE_CAKE;
	public static final Achievement BUILD_BETTER_PICKAXE;
	public static final Achievement BUILD_SWORD;
	public static final Achievement collectLeather;
	public static final Achievement collectDiamond;
	public static final Achievement giveDiamond;
	public static final Achievement KILL_REWARD;
	public static final Achievement collectBlazeRod;
	public static final Achievement ON_TAKE;
	public static final Achievement ENCHANTMENTS;
	public static final Achievement BOOKCASE;
	public static final Achievement LOVE_HEARTS;
	public static final Achievement OVERPOWERED;
	/**
	 * Final copies of minX..maxY; later changes to the mutable bounds do not reach them.
	 */
	public static final int left;
	public static final int top;
	public static final int right;
	public static final int bottom;

	static {
		// The root at column 0, row 0: the only achievement with a null parent and the only one
		// given setFlag().
		openInventory = new Achievement("", "", 0, 0, new ItemStack(Item4.getItemById(340), 1, 0), null).setFlag().register();
		mineWood = new Achievement("", "", 2, 1, new ItemStack(Config.getBlockById(17), 1, 0), openInventory).register();
		// Rows may be negative: buildWorkBench at (4, -1) lies on the other side of row 0 from
		// mineWood at (2, 1).
		buildWorkBench = new Achievement("", "", 4, -1, new ItemStack(Config.getBlockById(58), 1, 0), mineWood).register();
		buildPickaxe = new Achievement("", "", 4, 2, new ItemStack(Item4.getItemById(270), 1, 0), buildWorkBench).register();
		buildFurnace = new Achievement("", "", 3, 4, new ItemStack(Config.getBlockById(61), 1, 0), buildPickaxe).register();
		acquireIron = new Achievement("", "", 1, 4, new ItemStack(Item4.getItemById(265), 1, 0), buildFurnace).register();
		// The tree branches here: buildHoe, buildPickaxe and buildSword all name buildWorkBench as
		// their parent.
		buildHoe = new Achievement("", "", 2, -3, new ItemStack(Item4.getItemById(290), 1, 0), buildWorkBench).register();
		makeBread = new Achievement("", "", -1, -3, new ItemStack(Item4.getItemById(297), 1, 0), buildHoe).register();
		bakeCake = new Achievement("", "", 0, -5, new ItemStack(Item4.getItemById(354), 1, 0), buildHoe).register();
		buildBetterPickaxe = new Achievement("", "", 6, 2, new ItemStack(Item4.getItemById(274), 1, 0), buildPickaxe).register();
		cookFish = new Achievement("", "", 2, 6, new ItemStack(Item4.getItemById(350), 1, 0), buildFurnace).register();
		// setSpecial() is chained before register(); ten achievements in this block go through it.
		onARail = new Achievement("", "", 2, 3, new ItemStack(Config.getBlockById(66), 1, 0), acquireIron).setSpecial().register();
		buildSword = new Achievement("", "", 6, -1, new ItemStack(Item4.getItemById(268), 1, 0), buildWorkBench).register();
		killEnemy = new Achievement("", "", 8, -1, new ItemStack(Item4.getItemById(352), 1, 0), buildSword).register();
		killCow = new Achievement("", "", 7, -3, new ItemStack(Item4.getItemById(334), 1, 0), buildSword).register();
		flyPig = new Achievement("", "", 9, -3, new ItemStack(Item4.getItemById(329), 1, 0), killCow).setSpecial().register();
		snipeSkeleton = new Achievement("", "", 7, 0, new ItemStack(Item4.getItemById(261), 1, 0), killEnemy).setSpecial().register();
		diamonds = new Achievement("", "", -1, 5, new ItemStack(Config.getBlockById(56), 1, 0), acquireIron).register();
		diamondsToYou = new Achievement("", "", -1, 2, new ItemStack(Item4.getItemById(264), 1, 0), diamonds).register();
		portal = new Achievement("", "", -1, 7, new ItemStack(Config.getBlockById(49), 1, 0), diamonds).register();
		ghast = new Achievement("", "", -4, 8, new ItemStack(Item4.getItemById(370), 1, 0), portal).setSpecial().register();
		blazeRod = new Achievement("", "", 0, 9, new ItemStack(Item4.getItemById(369), 1, 0), portal).register();
		potion = new Achievement("", "", 2, 8, new ItemStack(Item4.getItemById(373), 1, 0), blazeRod).register();
		theEnd = new Achievement("", "", 3, 10, new ItemStack(Item4.getItemById(381), 1, 0), blazeRod).setSpecial().register();
		theEnd2 = new Achievement("", "", 4, 13, new ItemStack(Config.getBlockById(122), 1, 0), theEnd).setSpecial().register();
		enchantments = new Achievement("", "", -4, 4, new ItemStack(Config.getBlockById(116), 1, 0), diamonds).register();
		overkill = new Achievement("", "", -4, 1, new ItemStack(Item4.getItemById(276), 1, 0), enchantments).setSpecial().register();
		bookcase = new Achievement("", "", -3, 6, new ItemStack(Config.getBlockById(47), 1, 0), enchantments).register();
		breedCow = new Achievement("", "", 7, -5, new ItemStack(Item4.getItemById(296), 1, 0), killCow).register();
		spawnWither = new Achievement("", "", 7, 12, new ItemStack(Item4.getItemById(397), 1, 1), theEnd2).register();
		killWither = new Achievement("", "", 7, 10, new ItemStack(Item4.getItemById(399), 1, 0), spawnWither).register();
		fullBeacon = new Achievement("", "", 7, 8, new ItemStack(Config.getBlockById(138), 1, 0), killWither).setSpecial().register();
		exploreAllBiomes = new Achievement("", "", 4, 8, new ItemStack(Item4.getItemById(313), 1, 0), theEnd).setSpecial().register();
		overpowered = new Achievement("", "", 6, 4, new ItemStack(Item4.getItemById(322), 1, 1), buildBetterPickaxe).setSpecial().register();
		// From here on no achievement is made; these fields only alias the ones above, so tutorial
		// == openInventory holds and identity checks through either name agree.
		tutorial = openInventory;
		player = openInventory;
		collectLog = mineWood;
		BUILD_WORKBENCH = buildWorkBench;
		BUILD_PICKAXE = buildPickaxe;
		BUILD_FURNACE = buildFurnace;
		BUILD_HOE = buildHoe;
		MAKE_BREAD = makeBread;
		BAKE_CAKE = bakeCake;
		BUILD_BETTER_PICKAXE = buildBetterPickaxe;
		BUILD_SWORD = buildSword;
		// An alias need not share its target's name: collectLeather is killCow, KILL_REWARD is
		// ghast, ON_TAKE is potion and LOVE_HEARTS is breedCow.
		collectLeather = killCow;
		collectDiamond = diamonds;
		giveDiamond = diamondsToYou;
		KILL_REWARD = ghast;
		collectBlazeRod = blazeRod;
		ON_TAKE = potion;
		ENCHANTMENTS = enchantments;
		BOOKCASE = bookcase;
		LOVE_HEARTS = breedCow;
		OVERPOWERED = overpowered;
		// Runs last, after every achievement is built, so the copies take whatever minX..maxY hold
		// at this point.
		left = minX;
		top = minY;
		right = maxX;
		bottom = maxY;
	}

	/** Loads the class (the achievements register themselves). */
	public static void init() {
	}
}
