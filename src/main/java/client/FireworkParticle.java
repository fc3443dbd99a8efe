/*
 * Schedules a series of explosions over successive ticks from a tag list of explosion compounds,
 * spawning spark particles and a flash through the shared config holder. The constructor reads the
 * list and sets the lifetime. On the first tick, tick plays a sound. It then handles explosion i
 * on even tick 2i. At expiry it plays a closing sound if any explosion twinkles, then marks itself
 * dead. Each explosion's type byte selects a burst, a mirrored path or a scatter, and all three
 * create their sparks through addParticle.
 */
package client;

import render.BufferBuilder;
import item.ColorMasks;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.ConfigHolder;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.Particle;
import game.World;

public class FireworkParticle extends Particle {
    /**
     * Counts the ticks that have passed, starting at zero and incremented once per tick after the
     * spawning checks, so explosion index batTory / 2 is read on even values.
     */
    private              int            batTory;
    /**
     * Receives every spawned spark and flash through addEffect.
     */
    private final        ConfigHolder   config;
    /**
     * Holds the explosion compounds in firing order; null when no tag was given or the list was
     * empty, and then tick only counts down the lifetime.
     */
    private              NbtList        explosions;
                         /**
                          * Set when any explosion has the twinkle flag; it extends the lifetime by
                          * 15 ticks and adds the closing sound.
                          */
                         boolean        hasTwinkle;
    /**
     * Decoded strings, looked up by position as tag keys and sound-name pieces, so the array order
     * must not change.
     */
    private static final String []      flashy;

    static {
        String[] encoded = {"", "", "", "", "", "", "", "", "", "", "", ""};
        String[] decoded = new String[12];
        // Entries decode one to one, which keeps each index aligned with its use in the
        // constructor and tick.
        for (int index = 0; index < encoded.length; index++) {
            decoded[index] = decode(encoded[index]);
        }
        flashy = decoded;
    }

    // Each character is XOR-ed with a key that repeats every five characters
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int key;
            switch (pos % 5) {
                case 0:
                    key = 57;
                    break;
                case 1:
                    key = 105;
                    break;
                case 2:
                    key = 53;
                    break;
                case 3:
                    key = 22;
                    break;
                default:
                    key = 99;
                    break;
            }
            chars[pos] = (char) (chars[pos] ^ key);
        }
        // The result has the same length as the input, and interning lets equal decoded strings
        // share one instance.
        return new String(chars).intern();
    }

    public FireworkParticle(World world, double x,
                            double y, double z,
                            double motionX, double motionY,
                            double motionZ, ConfigHolder config, CompoundTag tag) {
        // The superclass gets zero motion and the given motion is assigned afterwards, so the
        // passed values are the ones the particle keeps.
        super(world, x, y, z, 0.0D, 0.0D, 0.0D);
        this.motionX = motionX;
        this.motionY = motionY;
        this.motionZ = motionZ;
        this.config = config;
        // Default lifetime, kept when there is no tag or the explosion list is empty.
        this.particleMaxAge = 8;
        if (tag == null) return;
        else {
            this.explosions = tag.getList(flashy[11], 10);
        }
        // An empty list is stored as null, so tick needs only a null check.
        if(this.explosions.size() == 0) {
            this.explosions = null;
            return;
        }
        else {
            // Explosions fire every second tick, so n explosions need 2n-1 ticks; three explosions
            // give 5.
            this.particleMaxAge = this.explosions.size() * 2 - 1;
        }
        for (int index = 0; index < this.explosions.size(); index++) {
            CompoundTag explosion = this.explosions.getCompound(index);
            if (explosion.getBoolean(flashy[7])) {
                this.hasTwinkle = true;
                // Only the first twinkling explosion counts, so three explosions with twinkle give
                // 5 + 15 = 20 however many of them twinkle.
                this.particleMaxAge += 15;
                break;
            }
        }
    }

    @Override
    public void render(BufferBuilder buffer, Entity entity, float partialTicks, float rotX, float rotZ, float rotYZ, float rotXY, float rotXZ) {}

    @Override
    public void tick() {
        // The sound plays once, on the first tick, before any explosion is handled.
        if(this.batTory == 0) {
            if(this.explosions != null) {
                boolean far = this.isFar();
                boolean large = false;
                // Three or more explosions, or any explosion with type byte 1, select the large
                // variant of the sound.
                if(this.explosions.size() >= 3) {
                    large = true;
                } else {
                    for(int index = 0; index < this.explosions.size(); index++) {
                        if(this.explosions.getCompound(index).getByte(flashy[10]) == 1) {
                            large = true;
                            break;
                        }
                    }
                }
                // The name is built from a common prefix, a size part and, only when far, an extra
                // suffix.
                String sound =
                        flashy[4]
                                + (large ?
                                flashy[5] :
                                flashy[9])
                                + (far ?
                                flashy[8] :
                                "");
                // The pitch varies randomly from 0.95 up to 1.05.
                this.world
                .playSound(this.posX, this.posY, this.posZ, sound, 20.0F, 0.95F + this.rand.nextFloat() * 0.1F, true);
            }
        }

        if(this.batTory % 2 == 0) {
            if(this.explosions != null) {
                // Explosion i is handled on tick 2i; odd ticks and ticks past the end of the list
                // spawn nothing.
                if(this.batTory / 2 < this.explosions.size())
                {
                    int index = this.batTory / 2;
                    CompoundTag explosion = this.explosions.getCompound(index);
                    byte type = explosion.getByte(flashy[10]);
                    boolean trail = explosion.getBoolean(flashy[2]);
                    boolean twinkle = explosion.getBoolean(flashy[7]);
                    int[] colors = explosion.getIntArray(flashy[1]);
                    int[] fadeColors = explosion.getIntArray(flashy[3]);
                    // An empty colour array falls back to a default, so addParticle and the flash
                    // always have colors[0] to use.
                    if(colors.length == 0) {
                        colors = new int[] {ColorMasks.masks[0]};
                    }

                    // Type 1 is the larger burst, 2 and 3 are mirrored paths (3 with its copies
                    // closer together), 4 is a scatter, and any other value, zero included, is the
                    // small burst.
                    if(type == 1) {
                        this.addBurst(0.5D, 4, colors, fadeColors, trail, twinkle);
                    } else if(type == 2) {
                        this.addPath(0.5D, new double[][]{
                                {0.0D, 1.0D},
                                {0.3455D, 0.309D},
                                {0.9511D, 0.309D},
                                {0.3795918367346939D, -0.12653061224489795D},
                                {0.6122448979591837D, -0.8040816326530612D},
                                {0.0D, -0.35918367346938773D}},
                                colors, fadeColors, trail, twinkle, false);
                    } else if(type == 3) {
                        this.addPath(0.5D, new double[][] {
                                {0.0D, 0.2D},
                                {0.2D, 0.2D},
                                {0.2D, 0.6D},
                                {0.6D, 0.6D},
                                {0.6D, 0.2D},
                                {0.2D, 0.2D},
                                {0.2D, 0.0D},
                                {0.4D, 0.0D},
                                {0.4D, -0.6D},
                                {0.2D, -0.6D},
                                {0.2D, -0.4D},
                                {0.0D, -0.4D}},
                                colors, fadeColors, trail, twinkle, true);
                    } else if(type == 4) {
                        this.addScatter(colors, fadeColors, trail, twinkle);
                    } else {
                        this.addBurst(0.25D, 2, colors, fadeColors, trail, twinkle);
                    }

                    // The flash takes the first colour, split from 0xRRGGBB; 0xFF8000 gives red
                    // 1.0, green about 0.50 and blue 0.
                    int color = colors[0];
                    float red = ((color & 0xFF0000) >> 16) / 255.0F;
                    float green = ((color & 0xFF00) >> 8) / 255.0F;
                    float blue = (color & 0xFF) / 255.0F;
                    FlashParticle flash = new FlashParticle(this.world, this.posX, this.posY, this.posZ);
                    flash.setRgb(red, green, blue);
                    this.config.addEffect(flash);
                }
            }
        }

        this.batTory++;

        // With two explosions and a lifetime of 3, explosions fire at counts 0 and 2, and the
        // counter reaches 4 during the fourth tick, which ends the particle.
        if(this.batTory > this.particleMaxAge) {
            if(this.hasTwinkle) {
                boolean far = this.isFar();
                // The closing sound uses the same prefix with a far or near suffix and a pitch
                // from 0.9 up to 1.05.
                this.world
                        .playSound(this.posX, this.posY, this.posZ, flashy[4]
                                        + (far ?
                                        flashy[0] :
                                        flashy[6])
                                , 20.0F, 0.9F + this.rand.nextFloat() * 0.15F,
                                true);
            }

            this.markDead();
        }
    }

    /**
     * Counts as far when there is no client or view entity, or when the view entity is at least 16
     * units away, since 256 is compared with the squared distance.
     */
    private boolean isFar() {
        Minecraft2 client = Minecraft2.getInstance();
        if (client == null) {
            return true;
        }
        if (client.getViewEntity() == null) {
            return true;
        }
        return client.getViewEntity().getDistanceSq(this.posX, this.posY, this.posZ) >= 256.0D;
    }

    /**
     * Spawns one spark at the given point; colors must be non-empty, while fadeColors may be null
     * or empty, in which case no target colour is set.
     */
    private void addParticle(double x, double y,
                             double z, double velocityX, double velocityY, double velocityZ, int[] colors, int[] fadeColors, boolean trail, boolean twinkle) {
            TrailParticle spark = new TrailParticle(this.world, x,
                    y, z, velocityX, velocityY, velocityZ, this.config);
            spark.setAlpha(0.99F);
            spark.setTrailing(trail);
            spark.setBlinking(twinkle);
            // Each spark picks its own random colour, so a multi-colour explosion mixes its
            // colours spark by spark.
            spark.setColor(colors[this.rand.nextInt(colors.length)]);
            if(fadeColors != null && fadeColors.length > 0) {
                spark.setTargetColor(fadeColors[this.rand.nextInt(fadeColors.length)]);
            }

            this.config.addEffect(spark);
    }

    /**
     * Emits sparks over the surface of a grid cube running from -size to size on each axis, each
     * jittered by up to 0.5 either way and rescaled to a speed near the given one.
     */
    private void addBurst(double speed, int size, int[] colors, int[] fadeColors, boolean trail, boolean twinkle) {
        double startX = this.posX;
        double startY = this.posY;
        double startZ = this.posZ;

        for(int layerY = -size; layerY <= size; ++layerY) {
            for(int layerX = -size; layerX <= size; ++layerX) {
                for(int layerZ = -size; layerZ <= size; ++layerZ) {
                    double velocityX = (double) layerX + (this.rand.nextDouble() - this.rand.nextDouble()) * 0.5D;
                    double velocityY = (double) layerY + (this.rand.nextDouble() - this.rand.nextDouble()) * 0.5D;
                    double velocityZ = (double) layerZ + (this.rand.nextDouble() - this.rand.nextDouble()) * 0.5D;
                    // Dividing by length/speed rescales the vector to roughly speed, and the
                    // Gaussian term adds slight spread in speed.
                    double scale = MathHelper.sqrt(velocityX * velocityX + velocityY * velocityY + velocityZ * velocityZ) / speed + this.rand.nextGaussian() * 0.05D;
                    this.addParticle(startX, startY, startZ, velocityX / scale, velocityY / scale, velocityZ / scale, colors, fadeColors, trail, twinkle);
                    // Inside the cube only the first and last step of the innermost axis are emitted
                    if(layerY != -size && layerY != size && layerX != -size && layerX != size) {
                        // Together with the loop's own increment this jumps layerZ from -size
                        // straight to size; size 4 emits 386 of the 729 grid points, and size 2
                        // emits 98 of 125.
                        layerZ += size * 2 - 1;
                    }
                }
            }
        }
    }

    /**
     * Emits the shape's first point once, then three rotated copies of the outline, with each
     * segment sampled at quarter steps and mirrored across the vertical plane.
     */
    private void addPath(double speed, double[][] shape, int[] colors, int[] fadeColors, boolean trail, boolean twinkle, boolean narrow) {
        double firstX = shape[0][0];
        double firstY = shape[0][1];
        // Shape x acts as horizontal offset and y as height, and the first point is launched
        // unrotated in the x-y plane.
        this.addParticle(this.posX, this.posY, this.posZ, firstX * speed, firstY * speed, 0.0D, colors, fadeColors, trail, twinkle);
        float baseAngle = this.rand.nextFloat() * 3.1415927F;
        double angleStep = narrow ? 0.034D : 0.34D;

        for(int copy = 0; copy < 3; ++copy) {
            // Copies are spaced by pi times angleStep, about 1.07 radians normally or 0.107 when
            // narrow.
            double angle = (double) baseAngle + (double) ((float) copy * 3.1415927F) * angleStep;
            double previousX = firstX;
            double previousY = firstY;

            for(int point = 1; point < shape.length; ++point) {
                double pointX = shape[point][0];
                double pointY = shape[point][1];

                // Quarter steps are exact in binary, so each segment gives four samples ending on
                // the point itself; a six-point shape yields 5*4*2 = 40 sparks per copy and 121 in
                // total.
                for(double progress = 0.25D; progress <= 1.0D; progress += 0.25D) {
                    double offset = (previousX + (pointX - previousX) * progress) * speed;
                    double height = (previousY + (pointY - previousY) * progress) * speed;
                    // Rotating the offset about the vertical axis places the outline in a plane
                    // turned by angle.
                    double sideZ = offset * Math.sin(angle);
                    double sideX = offset * Math.cos(angle);

                    // Emit the point mirrored on both sides
                    for(double side = -1.0D; side <= 1.0D; side += 2.0D) {
                        this.addParticle(this.posX, this.posY, this.posZ, sideX * side, height, sideZ * side, colors, fadeColors, trail, twinkle);
                    }
                }

                previousX = pointX;
                previousY = pointY;
            }
        }
    }

    /**
     * Emits 70 sparks that carry half the parent's motion, a random sideways drift shared by the
     * whole group, and an upward push from 0 to 0.5.
     */
    private void addScatter(int[] colors, int[] fadeColors, boolean trail, boolean twinkle) {
        double driftX = this.rand.nextGaussian() * 0.05D;
        double driftZ = this.rand.nextGaussian() * 0.05D;

        for(int count = 0; count < 70; ++count) {
            double velocityX = this.motionX * 0.5D + this.rand.nextGaussian() * 0.15D + driftX;
            double velocityZ = this.motionZ * 0.5D + this.rand.nextGaussian() * 0.15D + driftZ;
            double velocityY = this.motionY * 0.5D + this.rand.nextDouble() * 0.5D;
            this.addParticle(this.posX, this.posY, this.posZ, velocityX, velocityY, velocityZ, colors, fadeColors, trail, twinkle);
        }
    }

    @Override
    public int getLayer() {
        return 0;
    }
}
