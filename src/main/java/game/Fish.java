/*
 * Runs a fishing hook entity. The hook is cast from a player's eyes, flies under drag and gravity,
 * floats in water, and can latch onto an entity or stick in a block. On the server, while it
 * floats it cycles through three timed phases: a wait until a fish appears, the fish's approach,
 * and a short bite window. reelIn ends the cast: it pulls a hooked entity, or during a bite spawns
 * loot from one of three weighted lists plus experience, and returns a result code. The hook and
 * its angler point at each other through angler.fishEntity, which every removal path clears, and
 * most methods branch on Config.mode.
 */
package game;

import java.util.Arrays;
import java.util.List;
import Lorvilix.Blocks;
import client.CompoundTag;
import client.EnchantmentHelper;
import client.ExperienceOrb;
import mod.Items;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import client.ResourceLocation;
import client.Entity;
import client.Config;
import client.Vec3;
import client.ParticleType;
import client.DamageSource;

import client.World2;
import Lanbelia.ItemEntity3;
public class Fish extends Entity {
  /**
   * Block coordinates the hook is stuck in; -1 until loaded from a save. onUpdate compares the
   * block there with tile to decide whether the hook stays stuck.
   */
  private int tileX = -1;
  
  private int tileY = -1;
  
  private int tileZ = -1;
  
  private Config tile;
  
  private boolean inGround;
  
  /**
   * Public counter, decremented once per tick while positive in mode 0 and saved as a single byte.
   */
  public int waitTicks;
  
  public Player2 angler;
  
  /**
   * Ticks spent stuck in a block; the hook is removed when this reaches 1200. shoot resets it to
   * 0.
   */
  private int lifeTicks;
  
  /**
   * Ticks spent in the air. Until it reaches 5, the angler is ignored as a collision target so a
   * fresh cast cannot hook its own caster.
   */
  private int idleTicks;
  
  /**
   * Bite window in ticks. While it is positive, reelIn yields loot.
   */
  private int biteWait;
  
  /**
   * Ticks until a fish starts approaching, reduced by the speed factor each tick.
   */
  private int fishWait;
  
  /**
   * Ticks left in a fish's approach. It also sets the wake's distance from the hook at 0.1 block
   * per tick.
   */
  private int nibbleTicks;
  
  /**
   * Heading of the approaching fish in degrees, random-walked each tick.
   */
  private float fishAngle;
  
  public Entity hookedEntity;
  
  /**
   * Remaining interpolation steps toward lerpX/Y/Z and lerpYaw/Pitch; while positive, onUpdate
   * interpolates and skips physics.
   */
  private int lerpSteps;
  
  private double lerpX;
  
  private double lerpY;
  
  private double lerpZ;
  
  private double lerpYaw;
  
  private double lerpPitch;
  
  /**
   * Copy of the last velocity given to setVelocity, restored into motion whenever a new position
   * target arrives.
   */
  private double syncX;
  
  private double syncY;
  
  private double syncZ;
  
  private static final List fishLoot;
  
  private static final List junkLoot;
  
  private static final List treasureLoot;
  
  private static final String[] strings;
  
  static  {
    // Decodes the string table holding the save keys and the splash sound name.
    String[] arrayOfString = new String[7];
    // Slot in arrayOfString that the next decoded string fills.
    int currentIdx = 0;
    String str = "";
    // Selects which switch arm stores the result; starting at -1 sends the first string to the
    // default arm.
    int keyIdx = -1;
    decode:
    while (true) {
      int current = keyIdx;
      char[] xored = str.toCharArray();
      int len = xored.length;
      int pos = 0;
      int j = (len == 1) ? 0 : 1;
      while (true) {
        if (j == 0) {
          int i = pos;
          while (true) {
            char ch = xored[i];
            char key;
            // The XOR key character cycles with pos modulo 5, so positions 0 and 5 use the same
            // key.
            switch (pos % 5) {
              case 0:
                key = 'T';
                break;
              case 1:
                key = 'O';
                break;
              case 2:
                key = 'c';
                break;
              case 3:
                key = '\003';
                break;
              default:
                key = 'g';
                break;
            } 
            xored[i] = (char)(ch ^ key);
            pos++;
            if (len != 0)
              break; 
            i = len;
          } 
          j = 1;
          continue;
        } 
        if (len <= pos) {
          String plain = (new String(xored)).intern();
          // The arms form a chain. The default arm fills slot 0, arm 0 fills slot 1, and so on up
          // to arm 5, which fills slot 6 and leaves the loop, so all seven slots fill in order.
          switch (current) {
            case 0:
              arrayOfString[currentIdx] = plain;
              currentIdx = 2;
              str = "";
              keyIdx = 1;
              continue decode;
            case 1:
              arrayOfString[currentIdx] = plain;
              currentIdx = 3;
              str = "";
              keyIdx = 2;
              continue decode;
            case 2:
              arrayOfString[currentIdx] = plain;
              currentIdx = 4;
              str = "";
              keyIdx = 3;
              continue decode;
            case 3:
              arrayOfString[currentIdx] = plain;
              currentIdx = 5;
              str = "";
              keyIdx = 4;
              continue decode;
            case 4:
              arrayOfString[currentIdx] = plain;
              currentIdx = 6;
              str = "";
              keyIdx = 5;
              continue decode;
            case 5:
              arrayOfString[currentIdx] = plain;
              break decode;
            default:
              arrayOfString[currentIdx] = plain;
              currentIdx = 1;
              str = "";
              keyIdx = 0;
              continue decode;
          } 
        } 
        j = 0;
      } 
    } 
    strings = arrayOfString;
    // Boots and the fishing rod get a damage cap of 0.9. generateLoot draws from this list in its
    // lowest probability band and records JUNK_FISHED. The integer arguments sum to 83.
    fishLoot = Arrays.asList(new WeightedFeatureGenerator[] { (new WeightedFeatureGenerator(new ItemStack(Items.LEATHER_BOOTS), 10)).setMaxDamagePercent(0.9F), new WeightedFeatureGenerator(new ItemStack(Items.LEATHER), 10), new WeightedFeatureGenerator(new ItemStack(Items.BONE), 10), new WeightedFeatureGenerator(new ItemStack(Items.POTION), 10), new WeightedFeatureGenerator(new ItemStack(Items.STRING), 5), (new WeightedFeatureGenerator(new ItemStack(Items.FISHING_ROD), 2)).setMaxDamagePercent(0.9F), new WeightedFeatureGenerator(new ItemStack(Items.BOWL), 10), new WeightedFeatureGenerator(new ItemStack(Items.STICK), 5), new WeightedFeatureGenerator(new ItemStack(Items.DYE, 10, DyeColor.BLACK.getDyeDamage()), 1), new WeightedFeatureGenerator(new ItemStack(Blocks.TRIPWIRE_HOOK), 10), new WeightedFeatureGenerator(new ItemStack(Items.ROTTEN_FLESH), 10) });
    // Six entries of weight 1. The bow and rod get a 0.25 damage cap and are marked enchantable,
    // as is the book. generateLoot uses this list in its second band and records TREASURE_FISHED.
    junkLoot = Arrays.asList(new WeightedFeatureGenerator[] { new WeightedFeatureGenerator(new ItemStack(Blocks.WATERLILY), 1), new WeightedFeatureGenerator(new ItemStack(Items.NAME_TAG), 1), new WeightedFeatureGenerator(new ItemStack(Items.SADDLE), 1), (new WeightedFeatureGenerator(new ItemStack(Items.BOW), 1)).setMaxDamagePercent(0.25F).setEnchantable(), (new WeightedFeatureGenerator(new ItemStack(Items.FISHING_ROD), 1)).setMaxDamagePercent(0.25F).setEnchantable(), (new WeightedFeatureGenerator(new ItemStack(Items.BOOK), 1)).setEnchantable() });
    // Cod, salmon, clownfish and pufferfish with arguments 60, 25, 2 and 13, summing to 100.
    // generateLoot uses this list for its largest band and records FISH_CAUGHT.
    treasureLoot = Arrays.asList(new WeightedFeatureGenerator[] { new WeightedFeatureGenerator(new ItemStack(Items.FISH, 1, FeatureKind.COD.getMetadata()), 60), new WeightedFeatureGenerator(new ItemStack(Items.FISH, 1, FeatureKind.SALMON.getMetadata()), 25), new WeightedFeatureGenerator(new ItemStack(Items.FISH, 1, FeatureKind.CLOWNFISH.getMetadata()), 2), new WeightedFeatureGenerator(new ItemStack(Items.FISH, 1, FeatureKind.PUFFERFISH.getMetadata()), 13) });
  }
  public static List getTreasureLoot() {
    return treasureLoot;
  }
  
  public Fish(World level) {
    super(level);
    setSize(0.25F, 0.25F);
    this.ignoreFrustumCheck = true;
  }
  
  /**
   * Places the hook at the given point and links it both ways with the player, so the player's
   * fishEntity refers to this hook from the start.
   */
  public Fish(World level, double x, double y, double z, Player2 player) {
    this(level);
    setPosition(x, y, z);
    this.ignoreFrustumCheck = true;
    this.angler = player;
    player.fishEntity = this;
  }
  
  public Fish(World level, Player2 player) {
    super(level);
    this.ignoreFrustumCheck = true;
    this.angler = player;
    this.angler.fishEntity = this;
    setSize(0.25F, 0.25F);
    setLocationAndAngles(player.posX, player.posY + player.getEyeHeight(), player.posZ, player.rotationYaw, player.rotationPitch);
    // Shifts the start 0.16 block sideways from the eye along the yaw and 0.1 block down.
    this.posX -= MathHelper.cos(this.rotationYaw / 180.0F * 3.1415927F) * 0.16F;
    this.posY -= 0.10000000149011612D;
    this.posZ -= MathHelper.sin(this.rotationYaw / 180.0F * 3.1415927F) * 0.16F;
    setPosition(this.posX, this.posY, this.posZ);
    float f = 0.4F;
    // Builds a look-direction vector of length 0.4. shoot normalises it, so only the direction
    // matters. Example: yaw 0 and pitch 0 give (0, 0, 0.4), which becomes (0, 0, 1.5) before
    // noise.
    this.motionX = (-MathHelper.sin(this.rotationYaw / 180.0F * 3.1415927F) * MathHelper.cos(this.rotationPitch / 180.0F * 3.1415927F) * f);
    this.motionZ = (MathHelper.cos(this.rotationYaw / 180.0F * 3.1415927F) * MathHelper.cos(this.rotationPitch / 180.0F * 3.1415927F) * f);
    this.motionY = (-MathHelper.sin(this.rotationPitch / 180.0F * 3.1415927F) * f);
    shoot(this.motionX, this.motionY, this.motionZ, 1.5F, 1.0F);
  }
  
  @Override
  protected void entityInit() {}
  
  @Override
  public boolean isInRangeToRenderDist(double distance) {
    // For the 0.25 box, the average edge is 0.25, giving a range of 0.25*4*64 = 64 and rangeSq =
    // 4096. In mode 0 the result is true only when distance is below rangeSq.
    double range = getEntityBoundingBox().getAverageEdgeLength() * 4.0D * 64.0D;
    double rangeSq = range * range;
    int i = (distance < rangeSq) ? -1 : ((distance == rangeSq) ? 0 : 1);
    if (Config.mode == 0) {
      if (i < 0)
        return true; 
      i = 0;
    } 
    return ((i & 1) != 0);
  }
  
  /**
   * Normalises the direction, adds Gaussian noise of 0.0075*inaccuracy per axis, scales by speed,
   * and points yaw and pitch along the result. The vector must be non-zero, since a zero length
   * leaves distance 0 as the divisor.
   */
  public void shoot(double x, double y, double z, float speed, float inaccuracy) {
    float distance = MathHelper.sqrt(x * x + y * y + z * z);
    x /= distance;
    y /= distance;
    z /= distance;
    x += this.rand.nextGaussian() * 0.007499999832361937D * inaccuracy;
    y += this.rand.nextGaussian() * 0.007499999832361937D * inaccuracy;
    z += this.rand.nextGaussian() * 0.007499999832361937D * inaccuracy;
    x *= speed;
    y *= speed;
    z *= speed;
    this.motionX = x;
    this.motionY = y;
    this.motionZ = z;
    float h = MathHelper.sqrt(x * x + z * z);
    this.prevRotationYaw = this.rotationYaw = (float)(Math.atan2(x, z) * 180.0D / Math.PI);
    this.prevRotationPitch = this.rotationPitch = (float)(Math.atan2(y, h) * 180.0D / Math.PI);
    this.lifeTicks = 0;
  }
  
  @Override
  public void setPositionAndRotationDirect(double x, double y, double z, float yaw, float pitch, int steps, boolean teleport) {
    this.lerpX = x;
    this.lerpY = y;
    this.lerpZ = z;
    this.lerpYaw = yaw;
    this.lerpPitch = pitch;
    this.lerpSteps = steps;
    this.motionX = this.syncX;
    this.motionY = this.syncY;
    this.motionZ = this.syncZ;
  }
  
  @Override
  public void setVelocity(double x, double y, double z) {
    // Keeps a copy in syncX/Y/Z so setPositionAndRotationDirect can restore it.
    this.syncX = this.motionX = x;
    this.syncY = this.motionY = y;
    this.syncZ = this.motionZ = z;
  }
  
  @Override
  public void onUpdate() {
    boolean altMode = Config.mode != 0;
    super.onUpdate();
    int value = this.lerpSteps;
    if (!altMode) {
      if (value > 0) {
        // Moves 1/lerpSteps of the remaining gap each tick, which is linear. Example: posX 0,
        // lerpX 3, 3 steps gives 1, then 2, then 3.
        double x = this.posX + (this.lerpX - this.posX) / this.lerpSteps;
        double y = this.posY + (this.lerpY - this.posY) / this.lerpSteps;
        double z = this.posZ + (this.lerpZ - this.posZ) / this.lerpSteps;
        double yaw = MathHelper.wrapAngle(this.lerpYaw - this.rotationYaw);
        this.rotationYaw = (float)(this.rotationYaw + yaw / this.lerpSteps);
        this.rotationPitch = (float)(this.rotationPitch + (this.lerpPitch - this.rotationPitch) / this.lerpSteps);
        this.lerpSteps--;
        setPosition(x, y, z);
        setRotation(this.rotationYaw, this.rotationPitch);
        return;
      } 
      if (!this.world.isRemote) {
        ItemStack itemstack = this.angler.getCurrentEquippedItem();
        // 1024 is 32 squared, so the hook is dropped beyond 32 blocks, when the angler dies, or
        // when the angler stops holding a fishing rod.
        if (this.angler.isDead || !this.angler.isEntityAlive() || itemstack == null || itemstack.getItem() != Items.FISHING_ROD || getDistanceSqToEntity(this.angler) > 1024.0D) {
          remove();
          this.angler.fishEntity = null;
          return;
        } 
        if (this.hookedEntity != null) {
          if (!this.hookedEntity.isDead) {
            // A hooked, living entity pins the hook at 0.8 of its height above its box bottom.
            // Physics and the bite cycle are skipped for that tick.
            this.posX = this.hookedEntity.posX;
            double d = this.hookedEntity.height;
            this.posY = this.hookedEntity.getEntityBoundingBox().minY + d * 0.8D;
            this.posZ = this.hookedEntity.posZ;
            return;
          } 
          this.hookedEntity = null;
        } 
      } 
      if (this.waitTicks > 0)
        this.waitTicks--; 
      value = this.inGround ? 1 : 0;
    } 
    if (value != 0) {
      if (!altMode) {
        // The hook stays stuck as long as the block at the saved coordinates is still tile. Once
        // that block differs, it drops loose with its velocity scaled to a random 0 to 20 percent.
        if (this.world.getBlockState(new BlockPos3(this.tileX, this.tileY, this.tileZ)).getBlock() == this.tile) {
          this.lifeTicks++;
          if (this.lifeTicks == 1200)
            remove(); 
          return;
        } 
        this.inGround = false;
        this.motionX *= (this.rand.nextFloat() * 0.2F);
        this.motionY *= (this.rand.nextFloat() * 0.2F);
        this.motionZ *= (this.rand.nextFloat() * 0.2F);
        this.lifeTicks = 0;
      } 
      this.idleTicks = 0;
      if (altMode)
        this.idleTicks++; 
    } else {
      this.idleTicks++;
    } 
    Vec3 vec3d = new Vec3(this.posX, this.posY, this.posZ);
    Vec3 vec3d1 = new Vec3(this.posX + this.motionX, this.posY + this.motionY, this.posZ + this.motionZ);
    // The segment is traced against blocks first. The end point is then clipped to the block hit,
    // so only entities in front of that block can be chosen.
    HitResult hitresult = this.world.rayTraceBlocks(vec3d, vec3d1);
    vec3d = new Vec3(this.posX, this.posY, this.posZ);
    vec3d1 = new Vec3(this.posX + this.motionX, this.posY + this.motionY, this.posZ + this.motionZ);
    if (!altMode && hitresult != null)
      vec3d1 = new Vec3(hitresult.hitVec.x, hitresult.hitVec.y, hitresult.hitVec.z); 
    Entity entity = null;
    // Candidates are taken from the box swept by this tick's motion, grown by 1 block on each
    // side.
    List list = this.world.getEntitiesWithinAABBExcludingEntity(this, getEntityBoundingBox().addCoord(this.motionX, this.motionY, this.motionZ).expand(1.0D, 1.0D, 1.0D));
    double d0 = 0.0D;
    for (int index = 0;; index++) {
      Entity entity1;
      if (index >= list.size()) {
        if (!altMode)
          break; 
        // the alternate mode keeps testing the best match found so far
        entity1 = entity;
      } else {
        entity1 = (Entity)list.get(index);
      } 
      // Each candidate's box is grown by 0.3 and intersected with the segment. The closest
      // intercept wins, with d0 == 0 meaning nothing has been found yet.
      if ((altMode || entity1.canBeCollidedWith()) && (entity1 != this.angler || this.idleTicks >= 5)) {
        float f = 0.3F;
        HitResult movingobjectposition1 = entity1.getEntityBoundingBox().expand(f, f, f).calculateIntercept(vec3d, vec3d1);
        if (movingobjectposition1 != null) {
          double d2 = vec3d.distanceTo(movingobjectposition1.hitVec);
          if (altMode) {
            d0 = d2;
          } else if (d2 < d0 || d0 == 0.0D) {
            entity = entity1;
            d0 = d2;
          } 
        } 
      } 
    } 
    // An entity hit replaces the block hit.
    if (entity != null)
      hitresult = new HitResult(entity); 
    if (hitresult != null)
      if (hitresult.entityHit != null) {
        // A zero-damage attack serves as a probe: the entity is hooked only if it accepts the hit.
        // A block hit sets inGround.
        if (hitresult.entityHit.attackEntityFrom(DamageSource.causeThrownDamage(this, this.angler), 0.0F))
          this.hookedEntity = hitresult.entityHit; 
      } else {
        this.inGround = true;
      }  
    if (this.inGround)
      return; 
    moveEntity(this.motionX, this.motionY, this.motionZ);
    float f2 = MathHelper.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
    this.rotationYaw = (float)(Math.atan2(this.motionX, this.motionZ) * 180.0D / Math.PI);
    this.rotationPitch = (float)(Math.atan2(this.motionY, f2) * 180.0D / Math.PI);
    // Shifts the previous angles by 360 until they are within 180 of the new ones, so easing takes
    // the short way round. Example: prev 170 and new -170 become prev -190, and yaw ends at -190 +
    // 20*0.2 = -186.
    while (this.rotationPitch - this.prevRotationPitch < -180.0F)
      this.prevRotationPitch -= 360.0F; 
    while (this.rotationPitch - this.prevRotationPitch >= 180.0F)
      this.prevRotationPitch += 360.0F; 
    while (this.rotationYaw - this.prevRotationYaw < -180.0F)
      this.prevRotationYaw -= 360.0F; 
    while (this.rotationYaw - this.prevRotationYaw >= 180.0F)
      this.prevRotationYaw += 360.0F; 
    this.rotationPitch = this.prevRotationPitch + (this.rotationPitch - this.prevRotationPitch) * 0.2F;
    this.rotationYaw = this.prevRotationYaw + (this.rotationYaw - this.prevRotationYaw) * 0.2F;
    float f4 = 0.92F;
    // Drag is 0.92 per tick in the air and 0.5 when touching ground or a wall.
    if (this.onGround || this.isCollidedHorizontally)
      f4 = 0.5F; 
    int k = 5;
    double d5 = 0.0D;
    // Splits the box into 5 horizontal slices and adds 0.2 for each slice containing water.
    // Example: the bottom three slices wet gives d5 = 0.6.
    for (int l = 0; l < k; l++) {
      BoundingBox axisalignedbb2 = getEntityBoundingBox();
      double d6 = axisalignedbb2.maxY - axisalignedbb2.minY;
      double d7 = axisalignedbb2.minY + d6 * l / k;
      double d8 = axisalignedbb2.minY + d6 * (l + 1) / k;
      BoundingBox axisalignedbb3 = new BoundingBox(axisalignedbb2.minX, d7, axisalignedbb2.minZ, axisalignedbb2.maxX, d8, axisalignedbb2.maxZ);
      if (this.world.isMaterialInBB(axisalignedbb3, Material.WATER))
        d5 += 1.0D / k; 
    } 
    if (!this.world.isRemote && d5 > 0.0D) {
      World2 serverLevel = (World2)this.world;
      // Speed factor for the fish timers. Rain at the block above can raise it to 2, and a covered
      // sky can lower it by one, so it ends at 0, 1 or 2.
      int speed = 1;
      BlockPos3 blockPos = (new BlockPos3(this)).up();
      if (this.rand.nextFloat() < 0.25F && this.world.isRainingAt(blockPos))
        speed = 2; 
      if (this.rand.nextFloat() < 0.5F && !this.world.canSeeSky(blockPos))
        speed--; 
      // bite window, then an approaching fish, then the wait for the next fish
      if (this.biteWait > 0) {
        // The bite window counts down by 1 per tick whatever the speed. Once it ends, both timers
        // are zeroed so the next tick rolls a new fishWait.
        this.biteWait--;
        if (this.biteWait <= 0) {
          this.fishWait = 0;
          this.nibbleTicks = 0;
        } 
      } else if (this.nibbleTicks > 0) {
        this.nibbleTicks -= speed;
        if (this.nibbleTicks <= 0) {
          // The approach is over, so a fish bites. The hook dips 0.2, the splash sound and
          // particles play, and a bite window of 10 to 30 ticks opens.
          this.motionY -= 0.20000000298023224D;
          playSound(strings[6], 0.25F, 1.0F + (this.rand.nextFloat() - this.rand.nextFloat()) * 0.4F);
          float f1 = MathHelper.floor((getEntityBoundingBox()).minY);
          serverLevel.spawnParticle(ParticleType.WATER_BUBBLE, this.posX, f1 + 1.0F, this.posZ, (int)(1.0F + this.width * 20.0F), this.width, 0.0D, this.width, 0.20000000298023224D, new int[0]);
          serverLevel.spawnParticle(ParticleType.WATER_WAKE, this.posX, f1 + 1.0F, this.posZ, (int)(1.0F + this.width * 20.0F), this.width, 0.0D, this.width, 0.20000000298023224D, new int[0]);
          this.biteWait = MathHelper.randomInt(this.rand, 10, 30);
        } else {
          this.fishAngle = (float)(this.fishAngle + this.rand.nextGaussian() * 4.0D);
          float f1 = this.fishAngle * 0.017453292F;
          float sin = MathHelper.sin(f1);
          float cos = MathHelper.cos(f1);
          // The wake sits nibbleTicks*0.1 blocks from the hook along fishAngle, so it closes in as
          // the count drops. Example: 40 ticks puts it 4 blocks away.
          double d4 = this.posX + sin * this.nibbleTicks * 0.1F;
          double d6 = MathHelper.floor((getEntityBoundingBox()).minY) + 1.0F;
          double d7 = this.posZ + cos * this.nibbleTicks * 0.1F;
          if (this.rand.nextFloat() < 0.15F)
            serverLevel.spawnParticle(ParticleType.WATER_BUBBLE, d4, d6 - 0.10000000149011612D, d7, 1, sin, 0.1D, cos, 0.0D, new int[0]); 
          float f3 = sin * 0.04F;
          float f5 = cos * 0.04F;
          // Two wake particles with mirrored velocities perpendicular to the heading.
          serverLevel.spawnParticle(ParticleType.WATER_WAKE, d4, d6, d7, 0, f5, 0.01D, -f3, 1.0D, new int[0]);
          serverLevel.spawnParticle(ParticleType.WATER_WAKE, d4, d6, d7, 0, -f5, 0.01D, f3, 1.0D, new int[0]);
        } 
      } else if (this.fishWait > 0) {
        this.fishWait -= speed;
        float f1 = 0.15F;
        if (this.fishWait < 20) {
          // The splash chance rises as the wait nears its end. Example: fishWait 10 gives 0.15 +
          // 10*0.05 = 0.65, 30 gives 0.35, 50 gives 0.25, and 60 or more stays at 0.15.
          f1 = (float)(f1 + (20 - this.fishWait) * 0.05D);
        } else if (this.fishWait < 40) {
          f1 = (float)(f1 + (40 - this.fishWait) * 0.02D);
        } else if (this.fishWait < 60) {
          f1 = (float)(f1 + (60 - this.fishWait) * 0.01D);
        } 
        if (this.rand.nextFloat() < f1) {
          float f3 = MathHelper.randomFloat(this.rand, 0.0F, 360.0F) * 0.017453292F;
          // Splashes land at a random angle, 2.5 to 6 blocks from the hook.
          float f5 = MathHelper.randomFloat(this.rand, 25.0F, 60.0F);
          double d4 = this.posX + MathHelper.sin(f3) * f5 * 0.1F;
          double d6 = MathHelper.floor((getEntityBoundingBox()).minY) + 1.0F;
          double d7 = this.posZ + MathHelper.cos(f3) * f5 * 0.1F;
          serverLevel.spawnParticle(ParticleType.WATER_SPLASH, d4, d6, d7, 2 + this.rand.nextInt(2), 0.10000000149011612D, 0.0D, 0.10000000149011612D, 0.0D, new int[0]);
        } 
        if (this.fishWait <= 0) {
          this.fishAngle = MathHelper.randomFloat(this.rand, 0.0F, 360.0F);
          this.nibbleTicks = MathHelper.randomInt(this.rand, 20, 80);
        } 
      } else {
        // Each lure level removes 100 ticks. A result of 0 or below leaves all three timers
        // non-positive, so the next tick rolls again.
        this.fishWait = MathHelper.randomInt(this.rand, 100, 900);
        this.fishWait -= EnchantmentHelper.getLureModifier(this.angler) * 20 * 5;
      } 
      // During a bite, the hook is tugged down by the product of three random floats times 0.2, so
      // the tug is at most 0.2 and usually much smaller.
      if (this.biteWait > 0)
        this.motionY -= this.rand.nextFloat() * this.rand.nextFloat() * this.rand.nextFloat() * 0.2D; 
    } 
    // Buoyancy runs from -0.04 when dry to +0.04 when fully submerged, and is 0 at half depth.
    this.motionY += 0.03999999910593033D * (d5 * 2.0D - 1.0D);
    if (d5 > 0.0D) {
      f4 = (float)(f4 * 0.9D);
      this.motionY *= 0.8D;
    } 
    this.motionX *= f4;
    this.motionY *= f4;
    this.motionZ *= f4;
    // Refreshes the bounding box after the position fields were changed directly.
    setPosition(this.posX, this.posY, this.posZ);
  }
  
  private ItemStack generateLoot() {
    boolean altMode = Config.mode != 0;
    // Mode 0 splits one roll into bands. Below junk comes fishLoot, the next clear-sized band
    // gives junkLoot, and the rest gives treasureLoot. With no luck or lure that is 10, 5 and 85
    // percent. Luck 3 shifts it to 2.5, 8 and 89.5 percent.
    float bound = this.world.rand.nextFloat();
    int luck = EnchantmentHelper.getLuckModifier(this.angler);
    int lure = EnchantmentHelper.getLureModifier(this.angler);
    float junk = 0.1F - luck * 0.025F - lure * 0.01F;
    float clear = 0.05F + luck * 0.01F - lure * 0.01F;
    float targetNumber = MathHelper.clamp(junk, 0.0F, 1.0F);
    float clearChance = MathHelper.clamp(clear, 0.0F, 1.0F);
    int num = (bound < targetNumber) ? -1 : ((bound == targetNumber) ? 0 : 1);
    if (!altMode) {
      if (num < 0) {
        this.angler.addStat(CategoryTables.JUNK_FISHED);
        return ((WeightedFeatureGenerator)Randoms.getRandomItem(this.rand, fishLoot)).getItemStack(this.rand);
      } 
      // Rebasing the roll to the end of the first band lets the second band be compared against
      // its own width.
      bound -= targetNumber;
      num = (bound < clearChance) ? -1 : ((bound == clearChance) ? 0 : 1);
    } 
    if (num < 0) {
      this.angler.addStat(CategoryTables.TREASURE_FISHED);
      return ((WeightedFeatureGenerator)Randoms.getRandomItem(this.rand, junkLoot)).getItemStack(this.rand);
    } 
    this.angler.addStat(CategoryTables.FISH_CAUGHT);
    return ((WeightedFeatureGenerator)Randoms.getRandomItem(this.rand, treasureLoot)).getItemStack(this.rand);
  }
  
  @Override
  public void writeEntityToNBT(CompoundTag tag) {
    boolean altMode = Config.mode != 0;
    // Coordinates are saved as shorts and the block by its registry name. In mode 0, an
    // unregistered block is saved as an empty name.
    tag.setShort(strings[1], (short)this.tileX);
    tag.setShort(strings[5], (short)this.tileY);
    tag.setShort(strings[2], (short)this.tileZ);
    ResourceLocation resourceLocation = (ResourceLocation)Config.REGISTRY.getKey(this.tile);
    String str = strings[0];
    String name;
    if (!altMode && resourceLocation == null) {
      name = "";
    } else {
      name = resourceLocation.toString();
    } 
    tag.setString(str, name);
    // Only the low 8 bits survive the byte cast. Example: 300 is saved as 44.
    tag.setByte(strings[4], (byte)this.waitTicks);
    String str2 = strings[3];
    tag.setByte(str2, (byte)(this.inGround ? 1 : 0));
  }
  
  @Override
  public void readEntityFromNBT(CompoundTag tag) {
    boolean altMode = Config.mode != 0;
    this.tileX = tag.getShort(strings[1]);
    this.tileY = tag.getShort(strings[5]);
    int z = tag.getShort(strings[2]);
    if (!altMode) {
      this.tileZ = z;
      // Tag type 8 is a string, which is looked up by name. Any other type is read as a byte and
      // looked up as a numeric id in 0 to 255.
      if (tag.hasKey(strings[0], 8)) {
        this.tile = Config.getByName(tag.getString(strings[0]));
      } else {
        this.tile = Config.getById(tag.getByte(strings[0]) & 0xFF);
      } 
    } else {
      this.tile = Config.getById(z);
    } 
    // Masking with 0xFF reads the byte as unsigned. Example: a stored -56 becomes 200.
    this.waitTicks = tag.getByte(strings[4]) & 0xFF;
    byte byte0 = tag.getByte(strings[3]);
    // In mode 0, only a stored value of exactly 1 means stuck in a block.
    if (!altMode)
      byte0 = (byte0 == 1) ? (byte)1 : (byte)0; 
    this.inGround = ((byte0 & 1) != 0);
  }
  
  /** = {@link #reelIn()}: reels the hook in; what it caught decides how much the rod wears. */
  public int getDamageAmount() {
    return this.reelIn();
  }

  public int reelIn() {
    boolean altMode = Config.mode != 0;
    boolean remote = this.world.isRemote;
    if (altMode)
      return this.biteWait; 
    // On the client nothing is reeled and the hook stays.
    if (remote)
      return 0; 
    int result = 0;
    if (this.hookedEntity != null) {
      // A hooked entity is pulled by 0.1 of its offset to the angler, with extra lift of 0.08
      // times the square root of the distance. Example: 10 blocks level gives a pull of 1.0 and a
      // lift of about 0.25.
      double d0 = this.angler.posX - this.posX;
      double d1 = this.angler.posY - this.posY;
      double d2 = this.angler.posZ - this.posZ;
      double d3 = MathHelper.sqrt(d0 * d0 + d1 * d1 + d2 * d2);
      double d4 = 0.1D;
      this.hookedEntity.motionX += d0 * d4;
      this.hookedEntity.motionY += d1 * d4 + MathHelper.sqrt(d3) * 0.08D;
      this.hookedEntity.motionZ += d2 * d4;
      result = 3;
    } else if (this.biteWait > 0) {
      // Reeling during the bite window launches a loot item along the same curve as a hooked
      // entity and drops an orb worth 1 to 6 near the angler.
      ItemEntity3 itemEntity = new ItemEntity3(this.world, this.posX, this.posY, this.posZ, generateLoot());
      double d0 = this.angler.posX - this.posX;
      double d1 = this.angler.posY - this.posY;
      double d2 = this.angler.posZ - this.posZ;
      double d3 = MathHelper.sqrt(d0 * d0 + d1 * d1 + d2 * d2);
      double d4 = 0.1D;
      itemEntity.motionX = d0 * d4;
      itemEntity.motionY = d1 * d4 + MathHelper.sqrt(d3) * 0.08D;
      itemEntity.motionZ = d2 * d4;
      this.world.spawnEntity(itemEntity);
      this.angler.world
        .spawnEntity(new ExperienceOrb(this.angler.world, this.angler.posX, this.angler.posY + 0.5D, this.angler.posZ + 0.5D, this.rand
            .nextInt(6) + 1));
      result = 1;
    } 
    // Codes are 0 for nothing, 1 for loot and 3 for an entity, and a hook stuck in a block
    // overrides these with 2. In every server case the hook is removed and the angler's link
    // cleared.
    if (this.inGround)
      result = 2; 
    remove();
    this.angler.fishEntity = null;
    return result;
  }
  
  @Override
  public void setDead() {
    // In mode 0, a hook built without an angler skips the unlink. Otherwise the angler's reference
    // is cleared so it no longer points at a dead hook.
    super.setDead();
    Player2 player1 = this.angler;
    if (Config.mode == 0) {
      if (player1 == null)
        return; 
      player1 = this.angler;
    } 
    player1.fishEntity = null;
  }
}
