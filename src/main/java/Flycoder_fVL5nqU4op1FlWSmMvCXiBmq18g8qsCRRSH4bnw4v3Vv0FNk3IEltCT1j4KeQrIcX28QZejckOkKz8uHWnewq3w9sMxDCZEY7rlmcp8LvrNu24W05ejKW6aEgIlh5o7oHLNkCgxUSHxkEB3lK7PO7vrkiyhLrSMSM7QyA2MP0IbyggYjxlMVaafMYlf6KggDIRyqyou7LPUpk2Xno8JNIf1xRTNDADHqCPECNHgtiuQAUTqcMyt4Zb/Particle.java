/*
 * The base for short-lived visual effects built on Entity. The constructors randomise texture
 * jitter, scale, lifetime and starting velocity. Each tick, onUpdate ages the particle, applies
 * gravity and drag, moves it and marks it dead when its time is up. render and renderParticle put
 * a camera-facing quad into a BufferBuilder. The layer from getFXLayer decides which texture
 * setter may be used: layer 1 takes an atlas sprite, and layer 0 takes a grid index. The static
 * interpPos values are shared by all particles and are subtracted from every position at render
 * time.
 */
package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import render.BufferBuilder;
import client.TextureAtlasSprite;
import client.Entity;
import client.Config;
import client.CompoundTag;
import game.World;
import client.Minecraft2;

public class Particle extends Entity {
	/**
	 * The column and row in a 16-by-16 texture grid, both set from one index by
	 * setParticleTextureIndex. They are used only when no sprite is set.
	 */
	protected int particleTextureIndexX;
	protected int particleTextureIndexY;
	/**
	 * Random values from 0 to 3 chosen in the constructor. DiggingParticle uses them to pick a
	 * quarter of its sprite.
	 */
	protected float particleTextureJitterX;
	protected float particleTextureJitterY;
	/**
	 * The age counts ticks from 0. onUpdate marks the particle dead once the age before the
	 * increment reaches particleMaxAge.
	 */
	protected int particleAge;
	protected int particleMaxAge;
	protected float particleScale;
	protected float particleGravity;
	protected float particleRed;
	protected float particleGreen;
	protected float particleBlue;
	/**
	 * setAlpha compares against this starting value of 1 to decide whether to move the particle
	 * between render layers.
	 */
	protected float particleAlpha = 1.0F;
	protected TextureAtlasSprite particleSprite;
	/** Render offset subtracted from the interpolated position. */
	public static double interpPosX;
	public static double interpPosY;
	public static double interpPosZ;
	/**
	 * Holds the message texts, filled once by the static block and read by setParticleTexture,
	 * setParticleTextureIndex and toString.
	 */
	private static final String[] STRINGS;

	static {
		// Builds the string table used by the messages below.
		String[] decoded = new String[5];
		String[] target = decoded;
		int index = 0;
		String encoded = "";
		int next = -1;
		decode: while (true) {
			int current = next;
			char[] chars = encoded.toCharArray();
			int length = chars.length;
			int pos = 0;
			int end = length;
			char[] buffer = chars;
			int state;
			if (length == 1) {
				state = 0;
			} else {
				state = 1;
			}
			while (true) {
				if (state == 0) {
					char[] work = buffer;
					int at = pos;
					while (true) {
						char c = work[at];
						int key;
						switch (pos % 5) {
							case 0:
								key = 10;
								break;
							case 1:
								key = 48;
								break;
							case 2:
								key = 54;
								break;
							case 3:
								key = 121;
								break;
							default:
								key = 38;
								break;
						}
						work[at] = (char) (c ^ key);
						pos++;
						if ((end = end) != 0) {
							break;
						}
						work = buffer;
						at = end;
					}
					state = 1;
					continue;
				}
				if ((end = end) <= pos) {
					String value = new String(buffer).intern();
					int last = end;
					switch (current) {
						case 0:
							target[index] = value;
							target = decoded;
							index = 2;
							encoded = "";
							next = 1;
							continue decode;
						case 1:
							target[index] = value;
							target = decoded;
							index = 3;
							encoded = "";
							next = 2;
							continue decode;
						case 2:
							target[index] = value;
							target = decoded;
							index = 4;
							encoded = "";
							next = 3;
							continue decode;
						case 3:
							target[index] = value;
							STRINGS = decoded;
							break decode;
						default:
							target[index] = value;
							target = decoded;
							index = 1;
							encoded = "";
							next = 0;
							continue decode;
					}
				}
				state = 0;
			}
		}
	}

	protected Particle(World worldIn, double x, double y, double z) {
		super(worldIn);
		// The collision box starts at 0.2 by 0.2, and multiplyScale resizes it from this base.
		this.setSize(0.2F, 0.2F);
		this.setPosition(x, y, z);
		this.lastTickPosX = x;
		this.lastTickPosY = y;
		this.lastTickPosZ = z;
		this.particleBlue = 1.0F;
		this.particleGreen = 1.0F;
		this.particleRed = 1.0F;
		this.particleTextureJitterX = this.rand.nextFloat() * 3.0F;
		this.particleTextureJitterY = this.rand.nextFloat() * 3.0F;
		// The scale falls between 1.0 and 2.0.
		this.particleScale = (this.rand.nextFloat() * 0.5F + 0.5F) * 2.0F;
		// The lifetime is 4 divided by a value from 0.1 to 1.0, so 4 to 40 ticks. For example, a
		// draw of 0.5 gives 4 / 0.55, truncated to 7.
		this.particleMaxAge = (int)(4.0F / (this.rand.nextFloat() * 0.9F + 0.1F));
		this.particleAge = 0;
	}

	public Particle(World worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
		this(worldIn, x, y, z);
		// Adds up to ±0.4 of noise to each axis. The next lines keep only the direction: they
		// normalise the vector, rescale it to speed * 0.4 (0.06 to 0.18), then add 0.1 upward.
		this.motionX = xSpeed + (Math.random() * 2.0D - 1.0D) * 0.4000000059604645D;
		this.motionY = ySpeed + (Math.random() * 2.0D - 1.0D) * 0.4000000059604645D;
		this.motionZ = zSpeed + (Math.random() * 2.0D - 1.0D) * 0.4000000059604645D;
		float speed = (float)(Math.random() + Math.random() + 1.0D) * 0.15F;
		float length = MathHelper.sqrt(this.motionX * this.motionX + this.motionY * this.motionY + this.motionZ * this.motionZ);
		this.motionX = this.motionX / length * speed * 0.4000000059604645D;
		this.motionY = this.motionY / length * speed * 0.4000000059604645D + 0.10000000149011612D;
		this.motionZ = this.motionZ / length * speed * 0.4000000059604645D;
	}

	public Particle multiplyVelocity(float multiplier) {
		this.motionX *= multiplier;
		// The constructor's 0.1 upward boost is kept out of the scaling. For example, motionY 0.3
		// with multiplier 2 becomes (0.3 - 0.1) * 2 + 0.1 = 0.5.
		this.motionY = (this.motionY - 0.10000000149011612D) * multiplier + 0.10000000149011612D;
		this.motionZ *= multiplier;
		return this;
	}

	public Particle multiplyScale(float scale) {
		// The box is rebuilt from the 0.2 base, but particleScale multiplies the current random
		// scale, so repeated calls compound only the scale.
		this.setSize(0.2F * scale, 0.2F * scale);
		this.particleScale *= scale;
		return this;
	}

	public void setColor(float red, float green, float blue) {
		this.particleRed = red;
		this.particleGreen = green;
		this.particleBlue = blue;
	}

	public void setAlpha(float alpha) {
		// A drop from 1 to below 1 moves the particle to the effect renderer's alpha layer, and a
		// return to 1 moves it back. Both checks read the old alpha, so the assignment must come
		// after them.
		if (Config.branchFlag == 0 && this.particleAlpha == 1.0F && alpha < 1.0F) {
			Minecraft2.getMinecraft().effectRenderer.moveToAlphaLayer(this);
		} else if (this.particleAlpha < 1.0F && alpha == 1.0F) {
			Minecraft2.getMinecraft().effectRenderer.moveToNoAlphaLayer(this);
		}

		this.particleAlpha = alpha;
	}

	public float getRedColor() {
		return this.particleRed;
	}

	public float getGreenColor() {
		return this.particleGreen;
	}

	public float getBlueColor() {
		return this.particleBlue;
	}

	public float getAlpha() {
		return this.particleAlpha;
	}

	@Override
	protected boolean canTriggerWalking() {
		return false;
	}

	@Override
	protected void entityInit() {
	}

	@Override
	public void onUpdate() {
		// The previous position is saved before moving, so rendering can blend the old and new
		// positions with partialTicks.
		this.prevPosX = this.posX;
		this.prevPosY = this.posY;
		this.prevPosZ = this.posZ;
		// Holds the age before this tick, then whether the particle is on the ground.
		int value = this.particleAge++;

		if (Config.branchFlag == 0) {
			// The particle is marked dead but still moves this tick. With a max age of 7, it runs
			// with ages 0 to 7 and is marked dead on the eighth call.
			if (value >= this.particleMaxAge) {
				this.setDead();
			}

			// Gravity subtracts 0.04 times particleGravity each tick. After the move, all motion
			// loses 2%.
			this.motionY -= 0.04D * this.particleGravity;
			this.moveEntity(this.motionX, this.motionY, this.motionZ);
			this.motionX *= 0.9800000190734863D;
			this.motionY *= 0.9800000190734863D;
			this.motionZ *= 0.9800000190734863D;
			value = this.onGround ? 1 : 0;
		}

		// With branchFlag 0, value is 0 while airborne, so only grounded particles lose 30% of
		// their horizontal speed. Otherwise value stays the old age, and the cut applies on every
		// tick after the first.
		if (value == 0) {
			return;
		}

		this.motionX *= 0.699999988079071D;
		this.motionZ *= 0.699999988079071D;
	}

	// The particle manager draws each particle through renderParticle; particles override it, or render (the plain quad below).
	public void renderParticle(BufferBuilder buffer, Entity entityIn, float partialTicks, float rotationX, float rotationZ, float rotationYZ, float rotationXY, float rotationXZ) {
		this.render(buffer, entityIn, partialTicks, rotationX, rotationZ, rotationYZ, rotationXY, rotationXZ);
	}

	public void render(BufferBuilder buffer, Entity entityIn, float partialTicks, float rotationX, float rotationZ, float rotationYZ, float rotationXY, float rotationXZ) {
		// Without a sprite, the UVs cover one cell of a 16-by-16 grid. The span 0.0624375 is just
		// under 1/16.
		float minU = this.particleTextureIndexX / 16.0F;
		float maxU = minU + 0.0624375F;
		float minV = this.particleTextureIndexY / 16.0F;
		float maxV = minV + 0.0624375F;
		float size = 0.1F * this.particleScale;

		if (Config.branchFlag == 0 && this.particleSprite != null) {
			minU = this.particleSprite.getMinU();
			maxU = this.particleSprite.getMaxU();
			minV = this.particleSprite.getMinV();
			maxV = this.particleSprite.getMaxV();
		}

		// The position is blended by partialTicks and made relative to the shared interpPos
		// values.
		float renderX = (float)(this.prevPosX + (this.posX - this.prevPosX) * partialTicks - interpPosX);
		float renderY = (float)(this.prevPosY + (this.posY - this.prevPosY) * partialTicks - interpPosY);
		float renderZ = (float)(this.prevPosZ + (this.posZ - this.prevPosZ) * partialTicks - interpPosZ);
		// Alpha is passed along with the colour here, so setAlpha affects this quad.
		buffer.setColorRGBA(this.particleRed, this.particleGreen, this.particleBlue, this.particleAlpha);
		// U runs from maxU to minU across the corners, the reverse of the order in
		// DiggingParticle.
		buffer.addVertexWithUV(renderX - rotationX * size - rotationXY * size, renderY - rotationZ * size, renderZ - rotationYZ * size - rotationXZ * size, maxU, maxV);
		buffer.addVertexWithUV(renderX - rotationX * size + rotationXY * size, renderY + rotationZ * size, renderZ - rotationYZ * size + rotationXZ * size, maxU, minV);
		buffer.addVertexWithUV(renderX + rotationX * size + rotationXY * size, renderY + rotationZ * size, renderZ + rotationYZ * size + rotationXZ * size, minU, minV);
		buffer.addVertexWithUV(renderX + rotationX * size - rotationXY * size, renderY - rotationZ * size, renderZ + rotationYZ * size - rotationXZ * size, minU, maxV);
	}

	// Other name callers use for getFXLayer.
	public int getLayer() {
		// Returns the first non-zero value of getFXLayer, getFxLayer and getRenderLayer, so a
		// subclass overriding any one of them sets the layer. The result is 0 if none does.
		int layer = this.getFXLayer();
		layer = layer != 0 ? layer : this.getFxLayer();
		return layer != 0 ? layer : this.getRenderLayer();
	}

	// The layer under a third name (the footprint draws in layer 3).
	public int getRenderLayer() {
		return 0;
	}

	// The layer under the name some particles override (the item pickup trail draws in layer 3).
	public int getFxLayer() {
		return 0;
	}

	public int getFXLayer() {
		return 0;
	}

	@Override
	public void writeEntityToNBT(CompoundTag compound) {
	}

	@Override
	public void readEntityFromNBT(CompoundTag compound) {
	}

	public void setParticleTexture(TextureAtlasSprite sprite) {
		// getFXLayer is called virtually, so a subclass override decides the layer even when this
		// runs from its constructor. The sprite is stored only for layer 1 when branchFlag is 0;
		// every other case throws.
		int layer = this.getFXLayer();

		if (Config.branchFlag == 0) {
			if (layer == 1) {
				this.particleSprite = sprite;
				return;
			}
		}

		throw new RuntimeException(STRINGS[1]);
	}

	public void setParticleTextureIndex(int textureIndex) {
		if (Config.branchFlag == 0) {
			if (this.getFXLayer() != 0) {
				// Grid indices are accepted only for layer 0. For example, index 35 gives column
				// 35 % 16 = 3 and row 35 / 16 = 2.
				throw new RuntimeException(STRINGS[0]);
			}

			this.particleTextureIndexX = textureIndex % 16;
		}

		// When branchFlag is not 0, the column is left as it was and only the row is set.
		this.particleTextureIndexY = textureIndex / 16;
	}

	// Other name callers use for setParticleTextureIndex.
	public void setTextureIndex(int textureIndex) {
		this.setParticleTextureIndex(textureIndex);
	}

	public void nextTextureIndex() {
		// Moves one cell right without changing the row.
		++this.particleTextureIndexX;
	}

	@Override
	public boolean canAttackWithItem() {
		return false;
	}

	@Override
	public String toString() {
		// Joins the class name, position, colour with alpha, and age, using the STRINGS entries as
		// separators.
		return this.getClass().getSimpleName() + STRINGS[4] + this.posX + "" + this.posY + "" + this.posZ + STRINGS[2] + this.particleRed + "" + this.particleGreen + "" + this.particleBlue + "" + this.particleAlpha + STRINGS[3] + this.particleAge;
	}

	// Whether the particle stops at blocks; one that cannot collide passes through them.
	protected boolean canCollide = true;

	@Override
	public void moveEntity(double x, double y, double z) {
		// noClip is forced on for the move when canCollide is false, then set back, so the
		// particle's own noClip value is kept.
		boolean noClip = this.noClip;
		this.noClip = noClip || !this.canCollide;
		super.moveEntity(x, y, z);
		this.noClip = noClip;
	}

	// A second random source under the name some particles use (the entity's own is rand).
	protected final java.util.Random random = new java.util.Random();

	// One tick of the particle, as the particle manager calls it: tick() is the step subclasses may
	// override under that name, and by default it is onUpdate().
	public void update() {
		this.tick();
	}

	public void tick() {
		this.onUpdate();
	}

	// Other names callers use for setParticleTextureIndex, setDead, setColor and the colour getters.
	public void setSprite(int textureIndex) {
		this.setParticleTextureIndex(textureIndex);
	}

	public void setSpriteIndex(int textureIndex) {
		this.setParticleTextureIndex(textureIndex);
	}

	public void setExpired() {
		this.setDead();
	}

	public void markDead() {
		this.setDead();
	}

	public void setRgb(float red, float green, float blue) {
		this.setColor(red, green, blue);
	}

	public float getRed() {
		return this.particleRed;
	}

	public float getGreen() {
		return this.particleGreen;
	}

	public float getBlue() {
		return this.particleBlue;
	}
}
