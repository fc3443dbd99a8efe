/*
 * Holds a resource location, an identifier, a flag and an int, none of which change after
 * construction. Each value can also be read under a second getter name. When Config.branchFlag is
 * 0, equals compares the location, the identifier and the flag; otherwise it compares only the
 * location. hashCode uses those three values in both branches and never uses the int.
 */
package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import client.ResourceLocation;
import client.Config;
import client.Identifier;

public class Material2 {
	private final ResourceLocation location;
	private final Identifier spriteName;
	private final boolean enabled;
	private final int layer;

	public Material2(ResourceLocation location, Identifier spriteName, boolean enabled, int layer) {
		this.location = location;
		this.spriteName = spriteName;
		this.enabled = enabled;
		this.layer = layer;
	}

	public ResourceLocation getLocation() {
		return this.location;
	}

	public Identifier getSpriteName() {
		return this.spriteName;
	}

	// Other name callers use for getSpriteName: the rotation the model is baked with.
	public Identifier getRotation() {
		return this.spriteName;
	}

	public boolean isEnabled() {
		return this.enabled;
	}

	public int getLayer() {
		return this.layer;
	}

	public ResourceLocation getModelLocation() {
		return this.getLocation();
	}

	public boolean isUvLocked() {
		return this.isEnabled();
	}

	public int getWeight() {
		return this.getLayer();
	}

	@Override
	public boolean equals(Object obj) {
		if (Config.branchFlag == 0) {
			if (this == obj) {
				return true;
			}
		}

		if (Config.branchFlag == 0) {
			if (!(obj instanceof Material2)) {
				return false;
			}
		}
		if (Config.branchFlag != 0) {
			Material2 material = (Material2) obj;
			return this.location.equals(material.location);
		} else {
			Material2 material1 = (Material2)obj;
			// The identifier is compared with ==, so two distinct Identifier objects make the
			// materials unequal even when their contents match.
			return this.location.equals(material1.location) ? this.spriteName == material1.spriteName ? this.enabled == material1.enabled : false : false;
		}
	}

	@Override
	public int hashCode() {
		int i;
		if (Config.branchFlag != 0) {
			// The result is (31 * location hash + identifier hash) * 31, plus 1 if enabled. For
			// example, hashes 2 and 3 with enabled give (62 + 3) * 31 + 1 = 2016.
			i = 31 * this.location.hashCode();
			i += this.spriteName.hashCode();
			return 31 * i + (this.enabled ? 1 : 0);
		} else {
			// Uses the same formula as the other branch, except that a null identifier counts as
			// 0.
			i = 31 * this.location.hashCode();
			i += this.spriteName == null ? 0 : this.spriteName.hashCode();
			i = 31 * i;
			return i + (this.enabled ? 1 : 0);
		}
	}
}
