/*
 * Sets up a dimension with no sky and a fixed time of day. initProvider fills the inherited biome
 * source, dimension id and no-sky flag, and createChunkGenerator builds an EndChunkGenerator from
 * the world and its seed. The other overrides return constants, apart from a fog color built from
 * a packed RGB value and a spawn check on the column's top block.
 */
package client;

import game.Biome;
import game.BlockPos3;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import game.SkyLightmap;

import game.EndChunkGenerator;
public class EndProvider extends WorldSettings {

	/**
	 * Filled once at class load; getDimensionName returns index 0 and getInternalName returns
	 * index 1.
	 */
	private static final String[] STRINGS = {decode(""), decode("")};

	// XOR-decodes an obfuscated string literal.
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int key;
			// The key repeats every five characters by index modulo 5, so index 7 uses the same
			// key as index 2. XOR with the same key twice gives back the input.
			switch (index % 5) {
				case 0:
					key = 52;
					break;
				case 1:
					key = 40;
					break;
				case 2:
					key = 111;
					break;
				case 3:
					key = 30;
					break;
				default:
					key = 1;
					break;
			}
			chars[index] = (char) (chars[index] ^ key);
		}
		return new String(chars).intern();
	}

	@Override
	public void initProvider() {
		biomeSource = new SkyLightmap(Biome.end, 0.0f);
		dimensionId = 1;
		hasNoSky = true;
	}

	@Override
	public ChunkGenerator createChunkGenerator() {
		return new EndChunkGenerator(world, world.getSeed());
	}

	@Override
	public float calculateCelestialAngle(long time, float partialTicks) {
		return 0.0f;
	}

	@Override
	public float[] calcSunsetColors(float celestialAngle, float partialTicks) {
		// Returns null instead of a color array, so callers must handle null.
		return null;
	}

	@Override
	public Vec3 getFogColor(float celestialAngle, float partialTicks) {
		final int color = 10518688;
		// With an angle of 0, cos gives 1, so 1 * 2 + 0.5 = 2.5, which clamps to 1.
		float brightness = MathHelper.clamp(MathHelper.cos(celestialAngle * 3.1415927f * 2f) * 2f + 0.5f, 0f, 1f);
		// Each channel is taken from its byte of the packed value by shift and mask, then divided
		// by 255; 0xFF0000 gives red 1.0.
		float red = (color >> 16 & 0xff) / 255.0f;
		float green = (color >> 8 & 0xff) / 255.0f;
		float blue = (color & 0xff) / 255.0f;
		// brightness * 0 + 0.15 is 0.15 for any clamped brightness, so a full channel of 1.0
		// becomes 0.15.
		red *= brightness * 0f + 0.15f;
		green *= brightness * 0f + 0.15f;
		blue *= brightness * 0f + 0.15f;
		return new Vec3(red, green, blue);
	}

	@Override
	public boolean isSkyColored() {
		return false;
	}

	@Override
	public boolean canRespawnHere() {
		return false;
	}

	@Override
	public boolean isSurfaceWorld() {
		return false;
	}

	@Override
	public float getCloudHeight() {
		return 8.0f;
	}

	@Override
	public boolean canCoordinateBeSpawn(int x, int z) {
		// A column qualifies only when the material of the top block that the world reports there
		// blocks movement.
		return world.getTopBlock(new BlockPos3(x, 0, z)).getMaterial().blocksMovement();
	}

	@Override
	public BlockPos3 getSpawnCoordinate() {
		return new BlockPos3(100, 50, 0);
	}

	@Override
	public int getAverageGroundLevel() {
		return 50;
	}

	@Override
	public boolean doesXZShowFog(int x, int z) {
		return true;
	}

	@Override
	public String getInternalName() {
		return STRINGS[1];
	}

	@Override
	public String getDimensionName() {
		return STRINGS[0];
	}
}
