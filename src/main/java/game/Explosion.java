/*
 * Models one explosion in two steps that run in order. doExplosionA casts rays to fill
 * affectedBlockPositions, then hurts and pushes nearby entities. doExplosionB plays the blast and
 * breaks or sets fire at those positions. The second constructor fills the list directly, so
 * doExplosionB (through applyEffects) can replay an explosion without the ray pass. When present,
 * the exploder may change each block's resistance and veto each block. getExplosivePlacedBy finds
 * who is blamed.
 */
package game;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.List;
import java.util.Random;
import java.util.Set;

import client.BlockState;
import client.Config;
import client.DamageSource;
import client.Entity;
import client.LivingEntity2;
import client.ParticleType;
import client.PrimedTnt;
import client.Vec3;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import Lorvilix.Blocks;

/**
 * An explosion: rays cast from its centre through a 16×16×16 grid find the blocks it breaks (each ray
 * loses strength by the blocks' resistance), the entities near it are hurt and pushed away by how close
 * and how exposed they are; then the blocks break (dropping some items) and, when flaming, fire is set.
 */
public class Explosion {
   private final boolean isFlaming;
   /**
    * When false, doExplosionB breaks none of the listed blocks.
    */
   private final boolean isSmoking;
   /**
    * This own Random is used only for the fire roll; ray strength and sound pitch use world.rand.
    */
   private final Random random = new Random();
   private final World world;
   private final double x;
   private final double y;
   private final double z;
   private final Entity exploder;
   private final float size;
   /**
    * The list itself is returned by getAffectedBlockPositions, so callers see and can change it.
    */
   private final List<BlockPos3> affectedBlockPositions = Lists.newArrayList();

   public Explosion(World world, Entity exploder, double x, double y, double z, float size, boolean flaming, boolean smoking) {
      this.world = world;
      this.exploder = exploder;
      this.size = size;
      this.x = x;
      this.y = y;
      this.z = z;
      this.isFlaming = flaming;
      this.isSmoking = smoking;
   }

   /** The explosion the server reports to the client: the blocks it broke are known already. */
   public Explosion(World world, Entity exploder, double x, double y, double z, float size, List<BlockPos3> affectedPositions) {
      // A replayed explosion never sets fire but does break the listed blocks.
      this(world, exploder, x, y, z, size, false, true);
      this.affectedBlockPositions.addAll(affectedPositions);
   }

   /** Finds the blocks the explosion breaks and hurts and pushes the entities around it. */
   public void doExplosionA() {
      // A set, so positions hit by several rays are kept once.
      Set<BlockPos3> found = Sets.newHashSet();
      for (int i = 0; i < 16; ++i) {
         for (int j = 0; j < 16; ++j) {
            for (int k = 0; k < 16; ++k) {
               // Only the surface points of the grid cast rays: 16³ − 14³ = 1352 rays.
               if (i == 0 || i == 15 || j == 0 || j == 15 || k == 0 || k == 15) {
                  // Maps 0..15 onto −1..1; the vector is then normalised to unit length.
                  double dx = (double) ((float) i / 15.0F * 2.0F - 1.0F);
                  double dy = (double) ((float) j / 15.0F * 2.0F - 1.0F);
                  double dz = (double) ((float) k / 15.0F * 2.0F - 1.0F);
                  double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
                  dx /= length;
                  dy /= length;
                  dz /= length;
                  // Each ray gets 0.7 to 1.3 times size. With size 4 and the top roll of 5.2, a
                  // ray through air alone lasts 24 steps of 0.3, reaching about 6.9 blocks.
                  float strength = this.size * (0.7F + this.world.rand.nextFloat() * 0.6F);
                  double px = this.x;
                  double py = this.y;
                  double pz = this.z;
                  for (; strength > 0.0F; strength -= 0.22500001F) {
                     BlockPos3 pos = new BlockPos3(px, py, pz);
                     BlockState state = this.world.getBlockState(pos);
                     if (state.getBlock().getMaterial() != Material.AIR) {
                        // The exploder, when present, decides the resistance; otherwise the
                        // block's own value applies.
                        float resistance = this.exploder != null ? this.exploder.getExplosionResistance(this, this.world, pos, state) : state.getBlock().getExplosionResistance(null);
                        strength -= (resistance + 0.3F) * 0.3F;
                     }
                     // A position is kept while strength stays positive after paying for its
                     // block, unless the exploder vetoes it. Air positions are kept too, and the
                     // fire step uses them.
                     if (strength > 0.0F && (this.exploder == null || this.exploder.verifyExplosion(this, this.world, pos, state, strength))) {
                        found.add(pos);
                     }
                     px += dx * 0.30000001192092896D;
                     py += dy * 0.30000001192092896D;
                     pz += dz * 0.30000001192092896D;
                  }
               }
            }
         }
      }
      this.affectedBlockPositions.addAll(found);
      // Entities are affected up to twice the size; the search box extends one block further and
      // is floored to whole blocks.
      float reach = this.size * 2.0F;
      int x1 = MathHelper.floor(this.x - (double) reach - 1.0D);
      int x2 = MathHelper.floor(this.x + (double) reach + 1.0D);
      int y1 = MathHelper.floor(this.y - (double) reach - 1.0D);
      int y2 = MathHelper.floor(this.y + (double) reach + 1.0D);
      int z1 = MathHelper.floor(this.z - (double) reach - 1.0D);
      int z2 = MathHelper.floor(this.z + (double) reach + 1.0D);
      List<Entity> entities = this.world.getEntitiesWithinAABBExcludingEntity(this.exploder, new BoundingBox(x1, y1, z1, x2, y2, z2));
      Vec3 centre = new Vec3(this.x, this.y, this.z);
      for (Entity entity : entities) {
         if (entity.isImmuneToExplosions()) {
            continue;
         }
         // Distance as a share of reach; entities beyond 1 are left alone.
         double distance = entity.getDistance(this.x, this.y, this.z) / (double) reach;
         if (distance <= 1.0D) {
            double dx = entity.posX - this.x;
            // The push direction aims from the centre at the entity's eye height.
            double dy = entity.posY + (double) entity.getEyeHeight() - this.y;
            double dz = entity.posZ - this.z;
            double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
            // An entity exactly at the eye-height point gets neither damage nor push, which avoids
            // a division by zero.
            if (length != 0.0D) {
               dx /= length;
               dy /= length;
               dz /= length;
               double exposure = (double) this.getBlockDensity(centre, entity.getEntityBoundingBox());
               double impact = (1.0D - distance) * exposure;
               // Damage is ((impact² + impact)/2 · 8 · reach) + 1, truncated. With size 4 (reach
               // 8) and full exposure, an entity at distance 0 takes 65 and one at 0.5 takes 25.
               entity.attackEntityFrom(DamageSource.setExplosionSource(this), (float) ((int) ((impact * impact + impact) / 2.0D * 8.0D * (double) reach + 1.0D)));
               // The push uses the same impact factor, so hidden or distant entities move less.
               entity.motionX += dx * impact;
               entity.motionY += dy * impact;
               entity.motionZ += dz * impact;
            }
         }
      }
   }

   /** The share (0 to 1) of points spread over the box that the centre sees without a block between. */
   private float getBlockDensity(Vec3 centre, BoundingBox box) {
      // One sample per half block of extent plus one. A 0.6-wide box gives step 1/2.2, so samples
      // fall at 0, 0.45 and 0.91.
      double stepX = 1.0D / ((box.maxX - box.minX) * 2.0D + 1.0D);
      double stepY = 1.0D / ((box.maxY - box.minY) * 2.0D + 1.0D);
      double stepZ = 1.0D / ((box.maxZ - box.minZ) * 2.0D + 1.0D);
      // Returns 0 for a box whose maximum lies more than half a block below its minimum.
      if (stepX < 0.0D || stepY < 0.0D || stepZ < 0.0D) {
         return 0.0F;
      }
      int seen = 0;
      int total = 0;
      for (float fx = 0.0F; fx <= 1.0F; fx = (float) ((double) fx + stepX)) {
         for (float fy = 0.0F; fy <= 1.0F; fy = (float) ((double) fy + stepY)) {
            for (float fz = 0.0F; fz <= 1.0F; fz = (float) ((double) fz + stepZ)) {
               double px = box.minX + (box.maxX - box.minX) * (double) fx;
               double py = box.minY + (box.maxY - box.minY) * (double) fy;
               double pz = box.minZ + (box.maxZ - box.minZ) * (double) fz;
               // A null trace means no block stands between the sample and the centre.
               if (this.world.rayTraceBlocks(new Vec3(px, py, pz), centre) == null) {
                  ++seen;
               }
               ++total;
            }
         }
      }
      // A 0.6 × 1.8 × 0.6 box gives 3 × 5 × 3 = 45 samples; 30 clear ones give about 0.67.
      return (float) seen / (float) total;
   }

   /** Plays the blast, breaks the found blocks (dropping items at 1/size odds when asked) and sets fire when flaming. */
   public void doExplosionB(boolean spawnParticles) {
      // Volume 4; pitch is 0.7 times a value from 0.8 to 1.2, so about 0.56 to 0.84.
      this.world.playSoundEffect(this.x, this.y, this.z, "", 4.0F, (1.0F + (this.world.rand.nextFloat() - this.world.rand.nextFloat()) * 0.2F) * 0.7F);
      if (spawnParticles) {
         this.world.spawnParticle(ParticleType.SMOKE_LARGE, this.x, this.y, this.z, 1.0D, 0.0D, 0.0D);
      }
      if (this.isSmoking) {
         for (BlockPos3 pos : this.affectedBlockPositions) {
            BlockState state = this.world.getBlockState(pos);
            Config block = state.getBlock();
            if (block.getMaterial() != Material.AIR) {
               if (block.canDropFromExplosion(this)) {
                  // The drop chance is 1/size: 25% for size 4.
                  block.dropBlockAsItemWithChance(this.world, pos, state, 1.0F / this.size, 0);
               }
               // The block is replaced by air before onBlockDestroyedByExplosion runs, so that
               // callback finds the position already empty.
               this.world.setBlockState(pos, Blocks.AIR.getDefaultState(), 3);
               block.onBlockDestroyedByExplosion(this.world, pos, this);
            }
         }
      }
      if (this.isFlaming) {
         for (BlockPos3 pos : this.affectedBlockPositions) {
            // Fire goes only on positions that are air now (broken or already empty) and that
            // stand on a full block, with a 1 in 3 chance each.
            if (this.world.getBlockState(pos).getBlock().getMaterial() == Material.AIR && this.world.getBlockState(pos.down()).getBlock().isFullBlock() && this.random.nextInt(3) == 0) {
               this.world.setBlockState(pos, Blocks.FIRE.getDefaultState());
            }
         }
      }
   }

   /** = {@link #doExplosionB(boolean)} (the client plays the explosion the server reports). */
   public void applyEffects(boolean spawnParticles) {
      this.doExplosionB(spawnParticles);
   }

   /** Who set the explosion off: the igniter of primed TNT, or the living exploder itself. */
   public LivingEntity2 getExplosivePlacedBy() {
      if (this.exploder == null) {
         return null;
      }
      if (this.exploder instanceof PrimedTnt) {
         return ((PrimedTnt) this.exploder).getOwner();
      }
      // A non-living exploder, such as one not otherwise handled, gives null.
      return this.exploder instanceof LivingEntity2 ? (LivingEntity2) this.exploder : null;
   }

   public List<BlockPos3> getAffectedBlockPositions() {
      return this.affectedBlockPositions;
   }

   public LivingEntity2 getPlacer() {
      return this.getExplosivePlacedBy();
   }
}
