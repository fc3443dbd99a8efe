package client;

/**
 * The resource name of a model with its variant ("name#variant"), under the name most callers use
 * (see VariantResourceLocation).
 */
public class ModelResourceLocation extends VariantResourceLocation {
	/**
	 * Both constructors hand their arguments straight to VariantResourceLocation; this class adds
	 * no state of its own.
	 */
	public ModelResourceLocation(String resourceName, String variant) {
		super(resourceName, variant);
	}

	public ModelResourceLocation(ResourceLocation location, String variant) {
		super(location, variant);
	}
}
