/*
 * Defines a fixed set of shared block materials, each built by its constructor and then configured
 * through chained setters that return the same instance. The alias fields point at those same
 * instances, so callers can compare by identity under any name. A material holds a map colour,
 * four boolean flags and a variant of 0, 1 or 2. Several query methods return fixed base answers,
 * which subclasses can replace by overriding.
 */
package game;

import client.SimpleGoal;
import client.Config;

/**
 * Defines certain characteristics of a block or liquid.
 */
public class Material {
  /**
   * Static initialisers run in textual order, so each constant is complete before the aliases
   * below read it; a reference to a constant declared later would still be null.
   */
  public static final Material material01 = new TransparentMaterial(AgentState.COLOR_INDEX_0);
  public static final Material material02 = new Material(AgentState.COLOR_INDEX_1);
  public static final Material material03 = new Material(AgentState.COLOR_INDEX_10);
  public static final Material material04 = (new Material(AgentState.COLOR_INDEX_13)).setFlagJ();
  public static final Material material05 = (new Material(AgentState.COLOR_INDEX_11)).setFlagN();
  public static final Material material06 = (new Material(AgentState.COLOR_INDEX_7)).setFlagN();
  /**
   * Shares iron's colour and its cleared flagN but also gets variant 2, so it differs from
   * material06 only in its variant.
   */
  public static final Material material07 = (new Material(AgentState.COLOR_INDEX_7)).setFlagN().setVariantTwo();
  public static final Material material08 = (new SimpleGoal(AgentState.COLOR_INDEX_12)).setVariantOne();
  public static final Material material09 = (new SimpleGoal(AgentState.COLOR_INDEX_4)).setVariantOne();
  public static final Material material10 = (new Material(AgentState.COLOR_INDEX_8)).setFlagJ().setFlagL().setVariantOne();
  public static final Material material11 = (new FlammableMaterial(AgentState.COLOR_INDEX_8)).setVariantOne();
  /**
   * Unlike material11, this one also sets flagJ and flagK, so isFlammable and isReplaceable answer
   * true; PLANT, REPLACEABLE and VINE point here, while PLANTS points at material11.
   */
  public static final Material material12 = (new FlammableMaterial(AgentState.COLOR_INDEX_8)).setFlagJ().setVariantOne().setFlagK();
  public static final Material material13 = new Material(AgentState.COLOR_INDEX_3);
  public static final Material material14 = (new Material(AgentState.COLOR_INDEX_3)).setFlagJ();
  public static final Material material15 = (new TransparentMaterial(AgentState.COLOR_INDEX_0)).setVariantOne();
  public static final Material material16 = new Material(AgentState.COLOR_INDEX_2);
  public static final Material material17 = (new FlammableMaterial(AgentState.COLOR_INDEX_0)).setVariantOne();
  public static final Material material18 = (new FlammableMaterial(AgentState.COLOR_INDEX_3)).setFlagJ();
  public static final Material material19 = (new Material(AgentState.COLOR_INDEX_0)).setFlagL().setFlagP();
  public static final Material material20 = (new Material(AgentState.COLOR_INDEX_0)).setFlagP();
  public static final Material material21 = (new Material(AgentState.COLOR_INDEX_4)).setFlagJ().setFlagL();
  public static final Material material22 = (new Material(AgentState.COLOR_INDEX_8)).setVariantOne();
  public static final Material material23 = (new Material(AgentState.COLOR_INDEX_5)).setFlagL().setFlagP();
  public static final Material material24 = (new Material(AgentState.COLOR_INDEX_5)).setFlagP();
  public static final Material material25 = (new FlammableMaterial(AgentState.COLOR_INDEX_9)).setFlagK().setFlagL().setFlagN().setVariantOne();
  public static final Material material26 = (new Material(AgentState.COLOR_INDEX_9)).setFlagN();
  public static final Material material27 = (new Material(AgentState.COLOR_INDEX_8)).setFlagL().setVariantOne();
  public static final Material material28 = new Material(AgentState.COLOR_INDEX_6);
  public static final Material material29 = (new Material(AgentState.COLOR_INDEX_8)).setVariantOne();
  public static final Material material30 = (new Material(AgentState.COLOR_INDEX_8)).setVariantOne();
  public static final Material material31 = (new PlantMaterial(AgentState.COLOR_INDEX_0)).setVariantTwo();
  public static final Material material32 = (new Material(AgentState.COLOR_INDEX_0)).setVariantOne();
  public static final Material material33 = (new ExtraMaterial(AgentState.COLOR_INDEX_3)).setFlagN().setVariantOne();
  public static final Material material34 = (new Material(AgentState.COLOR_INDEX_11)).setVariantTwo();
  public static final Material material35 = (new Material(AgentState.COLOR_INDEX_0)).setFlagN().setVariantTwo();
  /** The same materials under the names callers use. */
  public static final Material AIR = material01;
  public static final Material a = material01;
  public static final Material air = material01;
  public static final Material GRASS = material02;
  public static final Material GROUND = material03;
  public static final Material WOOD = material04;
  public static final Material wood = material04;
  public static final Material BASIC = material05;
  public static final Material DEFAULT = material05;
  public static final Material ORE = material05;
  public static final Material ROCK = material05;
  public static final Material SIMPLE = material05;
  public static final Material SOLID = material05;
  public static final Material STANDARD = material05;
  public static final Material STONE = material05;
  public static final Material rock = material05;
  public static final Material iron = material06;
  public static final Material ANVIL = material07;
  public static final Material anvil = material07;
  public static final Material PARTICLE_MATERIAL = material08;
  public static final Material WATER = material08;
  public static final Material liquid = material08;
  public static final Material water = material08;
  public static final Material LAVA = material09;
  public static final Material lava = material09;
  public static final Material LEAVES = material10;
  public static final Material leaves = material10;
  public static final Material PLANT = material12;
  public static final Material PLANTS = material11;
  public static final Material REPLACEABLE = material12;
  public static final Material VINE = material12;
  public static final Material SPONGE = material13;
  public static final Material fire = material15;
  public static final Material SAND = material16;
  public static final Material CIRCUITS = material17;
  public static final Material DECORATION = material17;
  public static final Material DECORATIONS = material17;
  public static final Material GLASS = material19;
  public static final Material REDSTONE_LIGHT = material20;
  public static final Material TNT = material21;
  public static final Material CORAL = material22;
  public static final Material ice = material23;
  public static final Material LAYER = material25;
  public static final Material SNOW = material26;
  public static final Material CLAY = material28;
  public static final Material GOURD = material29;
  public static final Material DRAGON_EGG = material30;
  public static final Material DOOR = material04;
  public static final Material PORTAL = material31;
  public static final Material CAKE = material32;
  public static final Material WEB = material33;
  public static final Material PISTON = material34;
  public static final Material BARRIER = material35;
  private boolean flagL;
  private boolean flagK;
  private boolean flagJ;
  private final AgentState color;
  private int variant;
  /**
   * flagN starts true and setFlagN clears it; field initialisers run inside the constructor before
   * any chained setter, so a value cleared during construction stays cleared.
   */
  private boolean flagN = true;
  private boolean flagP;

  public Material(AgentState color) {
    this.color = color;
  }

  /**
   * The base material answers these four queries with constants: not liquid, solid, light-blocking
   * and opaque.
   */
  public boolean isLiquid() {
    boolean result = false;

    return result;
  }

  public boolean isSolid() {
    boolean result = true;

    return result;
  }

  public boolean blocksLight() {
    boolean result = true;

    return result;
  }

  public boolean isOpaque() {
    boolean result = true;

    return result;
  }

  /**
   * Being private, this setter can only be used by constants declared in this class and never by a
   * subclass constructor.
   */
  private Material setFlagL() {
    this.flagL = true;
    return this;
  }

  /**
   * Unlike the other flag setters, this one writes false, so isFlagN and isToolNotRequired report
   * true only for materials that never called it.
   */
  protected Material setFlagN() {
    this.flagN = false;
    return this;
  }

  protected Material setFlagJ() {
    this.flagJ = true;
    return this;
  }

  public boolean isFlagJ() {
    return this.flagJ;
  }

  public Material setFlagK() {
    this.flagK = true;
    return this;
  }

  public boolean isFlagK() {
    return this.flagK;
  }

  /**
   * Blocking follows isOpaque except when Config.flag is 0 and flagL is set, which forces false;
   * with Config.flag 0, GLASS (material19, flagL set) is not blocking, while STONE (material05)
   * returns isOpaque(), which is true in the base class.
   */
  public boolean isBlocking() {
    boolean result = false;

    if (Config.flag != 0 || !this.flagL) {
      result = this.isOpaque();
    }

    return result;
  }

  public boolean isFlagN() {
    return this.flagN;
  }

  public int getVariant() {
    return variant;
  }

  protected Material setVariantOne() {
    this.variant = 1;
    return this;
  }

  protected Material setVariantTwo() {
    this.variant = 2;
    return this;
  }

  protected Material setFlagP() {
    this.flagP = true;
    return this;
  }

  public AgentState getColor() {
    return this.color;
  }

  /**
   * STONE (material05) had setFlagN called and answers false, while GRASS (material02) keeps the
   * default and answers true.
   */
  public boolean isToolNotRequired() {
    return this.isFlagN();
  }

  /** = {@link #blocksMovement()}. */
  public boolean blocksMotion() {
    return this.blocksMovement();
  }

  /**
   * Movement blocking is tied to opacity, so a subclass that overrides isOpaque changes
   * blocksMovement and blocksMotion with it.
   */
  public boolean blocksMovement() {
    return this.isOpaque();
  }

  /**
   * isReplaceable and setReplaceable are alternate names for flagK's getter and setter, just as
   * isFlammable reads flagJ and setNoPushMobility sets variant 1.
   */
  public boolean isReplaceable() {
    return this.isFlagK();
  }

  public boolean isFlammable() {
    return this.isFlagJ();
  }

  protected Material setReplaceable() {
    return this.setFlagK();
  }

  protected Material setNoPushMobility() {
    return this.setVariantOne();
  }
}
