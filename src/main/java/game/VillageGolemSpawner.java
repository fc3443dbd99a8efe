/*
 * Spawns a wave of mobs near the rim of a large village on some nights. Under mode 0, tick runs a
 * small state machine: daytime resets it, and the first tick past midnight rolls a one-in-ten
 * chance. A successful roll makes findSpawnSpot pick a village and a point near its edge, and then
 * spawnGolem runs every third tick until twenty attempts are used. The chosen village and point
 * are fields shared by all three helpers.
 */
package game;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import client.Config;
import java.util.List;
import client.Vec3;
import core.Handler;

public class VillageGolemSpawner {
  private World world;
  private boolean active;
  // -1 before the first day, 0 waiting for midnight, 1 spawning, 2 finished for this night
  private int state = -1;
  private int spawnsRemaining;
  private int cooldown;
  private Village village;
  private int x;
  private int y;
  private int z;

  public VillageGolemSpawner(final World world) {
    this.world = world;
  }

  public void tick() {
    int cfg = Config.mode;
    boolean daytime = this.world.isDaytime();

    if (cfg == 0) {
      if (daytime) {
        this.state = 0;
        if (cfg == 0) return;
      }

      if (this.state == 2) return;
    }

    if (cfg == 0) {
      if (this.state == 0) {
        float f = this.world.getCelestialAngle(0.0F);

        // the roll only happens right at midnight
        if (f < 0.5 || f > 0.501) return;
        // One roll per night: 1 starts spawning and 2 ends the night; active is cleared so a new
        // spot gets searched.
        this.state = this.world.random.nextInt(10) == 0 ? 1 : 2;
        this.active = false;
        if (this.state == 2 && cfg == 0) return;
      }

      if (this.state == -1) return;
      if (!this.active) {
        // If no spot is found, the search repeats on the next tick.
        if (!this.findSpawnSpot()) return;
        this.active = true;
      }
    }

    if (cfg == 0) {
      if (this.cooldown > 0) {
        this.cooldown--;
        if (cfg == 0) return;
      }

      // Cooldown 2 gives one spawn, then two idle ticks: tick A spawns, ticks B and C count down,
      // and tick D spawns again.
      this.cooldown = 2;
      if (cfg == 0) {
        if (this.spawnsRemaining <= 0) {
          this.state = 2;
          return;
        }
      }

      if (this.spawnsRemaining > 0) {
        this.spawnGolem();
        // The count drops even when spawnGolem returns false, so at most twenty attempts are made.
        this.spawnsRemaining--;
        if (cfg == 0) return;
      }
    }
    else if (daytime) {
      // Under any mode other than 0, this single daytime attempt is the only step before the state
      // becomes 2.
      this.spawnGolem();
      this.spawnsRemaining--;
    }
    this.state = 2;
  }

  private boolean findSpawnSpot() {
    for (final Player2 player : this.world.players) {
      if (player.isSpectator()) continue;

      // Each non-spectator player's nearest village is tried, and it must have at least 10 doors,
      // 20 villagers and 20 ticks since its last door.
      this.village = this.world.getVillages().getNearestVillage(new BlockPos3(player), 1);
      if (this.village == null) continue;
      if (this.village.getDoorCount() < 10) continue;
      if (this.village.getTicksSinceLastDoor() < 20) continue;
      if (this.village.getVillagerCount() < 20) continue;

      BlockPos3 pos = this.village.getCenter();
      float radius = this.village.getRadius();
      boolean foundVillage = false;

      // pick a point near the village edge that lies in no other village
      for (int tries = 0; tries < 10; tries++) {
        float angle = this.world.random.nextFloat() * 3.1415927F * 2.0F;
        // The 0.9 factor keeps the point inside the rim: with radius 32 the offset is at most
        // (int) 28.8 = 28 blocks.
        this.x = pos.getX() + (int) (MathHelper.cos(angle) * radius * 0.9);
        this.y = pos.getY();
        this.z = pos.getZ() + (int) (MathHelper.sin(angle) * radius * 0.9);
        foundVillage = false;

        for (final Village village : (List<Village>) this.world.getVillages().getVillageList()) {
          if (village == this.village) continue;
          if (village.contains(new BlockPos3(this.x, this.y, this.z))) {
            foundVillage = true;
            break;
          }
        }

        if (!foundVillage) break;
      }

      // If all ten points fall inside another village, the whole search fails without trying
      // further players.
      if (foundVillage) return false;

      Vec3 spawnPos = this.findSafePosition(new BlockPos3(this.x, this.y, this.z));

      if (spawnPos == null) continue;
      this.cooldown = 0;
      // Cooldown 0 lets the first spawn happen on this same tick, since tick goes on to the
      // cooldown check.
      this.spawnsRemaining = 20;
      return true;
    }
    return false;
  }

  private boolean spawnGolem() {
    Vec3 pos = this.findSafePosition(new BlockPos3(this.x, this.y, this.z));

    if (pos == null) {
      return false;
    }
    else {
      Mob golem;
      try {
        golem = new Mob(this.world);
        golem.onInitialSpawn(this.world.getDifficultyForLocation(new BlockPos3(golem)), null);
        golem.setVillager(false);
      }
      catch (Exception exc) {
        exc.printStackTrace();
        return false;
      }

      // The position is the block's corner coordinates, and the yaw is random in [0, 360).
      golem.setLocationAndAngles(pos.x, pos.y, pos.z, this.world.random.nextFloat() * 360.0F, 0.0F);
      this.world.spawnEntity(golem);
      golem.setTarget(this.village.getCenter(), this.village.getRadius());
      return true;
    }
  }

  private Vec3 findSafePosition(final BlockPos3 startPos) {
    int cfg = Config.mode;
    int tries = 0;

    while (true) {
      if (tries >= 10) return null;
      // Offsets: x and z in -8..7, y in -3..2 around the start.
      BlockPos3 pos = startPos.add(this.world.random.nextInt(16) - 8, this.world.random.nextInt(6) - 3, this.world.random.nextInt(16) - 8);
      boolean suitable = this.village.contains(pos);
      if (cfg == 0 && suitable) {
        // Under mode 0 the block must also pass the ON_GROUND spawn check; otherwise lying inside
        // the village is enough.
        suitable = DecorationHelper.canSpawnAt(Handler.ON_GROUND, this.world, pos);
      }
      if (suitable) {
        return new Vec3(pos.getX(), pos.getY(), pos.getZ());
      }
      tries++;
    }
  }
}
