package client;

// Maps texture-coordinate generators to the case indices of GlStateManager3.getTexGenState; the
// GL state holders take it as the argument of their access constructors.
public final class ConfigBuilder {
	static final int[] texGenMap = new int[TexGen.values().length];

	static {
		texGenMap[TexGen.S.ordinal()] = 1;
		texGenMap[TexGen.T.ordinal()] = 2;
		texGenMap[TexGen.R.ordinal()] = 3;
		texGenMap[TexGen.Q.ordinal()] = 4;
	}
}
