package client;

import java.io.Reader;
import java.io.StringReader;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import Lanbelia.Corners;
import Lanbelia.Tier;
import game.RecordDeserializer;

/**
 * An unbaked block or item model as its file gives it: its boxes, its texture variables and the
 * parent it inherits from. Texture variables ("#name") are looked up through the parents until a
 * texture location is found.
 */
public class ConfigNode {
	static final Gson SERIALIZER = new GsonBuilder()
		.registerTypeAdapter(ConfigNode.class, new ConfigDeserializer())
		.registerTypeAdapter(BlockElement.class, new BlockElementDeserializer())
		.registerTypeAdapter(BlockFace.class, new EntryDeserializer())
		.registerTypeAdapter(ModelTransform.class, new ModelTransformDeserializer())
		.registerTypeAdapter(Tier.class, new TierDeserializer())
		.registerTypeAdapter(Corners.class, new RecordDeserializer())
		.create();
	private final List elements;
	private final boolean gui3d;
	private final boolean ambientOcclusion;
	private final Corners transforms;
	public String name = "";
	protected final Map textures;
	protected ConfigNode parent;
	protected ResourceLocation parentLocation;

	public static ConfigNode parse(Reader reader) {
		return SERIALIZER.fromJson(reader, ConfigNode.class);
	}

	/** The model a text describes; an empty text (a hidden built-in one) gives a model with nothing in it. */
	public static ConfigNode fromString(String json) {
		return json.isEmpty() ? new ConfigNode(Lists.newArrayList(), Maps.newHashMap(), true, true, Corners.DEFAULT) : parse(new StringReader(json));
	}

	public ConfigNode(List elements, Map textures, boolean ambientOcclusion, boolean gui3d, Corners transforms) {
		this(null, elements, textures, ambientOcclusion, gui3d, transforms);
	}

	protected ConfigNode(ResourceLocation parentLocation, Map textures, boolean ambientOcclusion, boolean gui3d, Corners transforms) {
		this(parentLocation, Lists.newArrayList(), textures, ambientOcclusion, gui3d, transforms);
	}

	private ConfigNode(ResourceLocation parentLocation, List elements, Map textures, boolean ambientOcclusion, boolean gui3d, Corners transforms) {
		this.elements = elements;
		this.ambientOcclusion = ambientOcclusion;
		this.gui3d = gui3d;
		this.textures = textures;
		this.parentLocation = parentLocation;
		this.transforms = transforms;
	}

	/** The boxes of this model, or of the nearest parent that has some. */
	public List getElements() {
		return this.elements.isEmpty() && this.parent != null ? this.parent.getElements() : this.elements;
	}

	public boolean isAmbientOcclusion() {
		// With a parent, the root's flag decides and this model's own is ignored.
		return this.parent != null ? this.parent.isAmbientOcclusion() : this.ambientOcclusion;
	}

	public boolean isGui3d() {
		// Unlike the other flags, this one is not taken from the parent.
		return this.gui3d;
	}

	/** Whether every parent up the line has been found. */
	public boolean isResolved() {
		return this.parentLocation == null || this.parent != null && this.parent.isResolved();
	}

	public void resolveParent(Map<ResourceLocation, ConfigNode> models) {
		if (this.parentLocation != null) {
			// A location absent from the map leaves the parent null, and isResolved stays false.
			this.parent = models.get(this.parentLocation);
		}
	}

	public ResourceLocation getParentLocation() {
		return this.parentLocation;
	}

	public ConfigNode getRoot() {
		return this.parent != null ? this.parent.getRoot() : this;
	}

	public boolean hasTexture(String name) {
		return this.findTexture(name) != null;
	}

	/**
	 * The texture location a texture variable stands for; a name without the leading '#' is taken
	 * as a variable all the same. The missing texture's name when no model up the line sets it, or
	 * when the variables lead round in a circle.
	 */
	public String resolveTexture(String name) {
		String value = this.findTexture(name);
		return value != null ? value : BlockRenderState.locationMissing.toString();
	}

	private String findTexture(String name) {
		if (!name.startsWith("#")) {
			name = "#" + name;
		}

		return this.resolveTexture(name, new ConfigNodeHolder(this, null));
	}

	private String resolveTexture(String name, ConfigNodeHolder holder) {
		// Without '#' the name is already a location and is returned unchanged.
		if (!name.startsWith("#")) {
			return name;
		}

		// The model last to look a name up; meeting it again means the variables loop, so the
		// search ends with null.
		if (this == holder.secondary) {
			return null;
		}

		String value = (String)this.textures.get(name.substring(1));

		if (value == null && this.parent != null) {
			value = this.parent.resolveTexture(name, holder);
		}

		holder.secondary = this;

		if (value != null && value.startsWith("#")) {
			// A value naming another variable is looked up afresh from the model the search began
			// at, so a child's own setting still wins over its parents'.
			value = holder.primary.resolveTexture(value, holder);
		}

		// A value still starting with '#' found no location; null makes the caller fall back to
		// the missing texture.
		return value != null && !value.startsWith("#") ? value : null;
	}

	private Tier transform(int which) {
		// Only the very DEFAULT object counts as unset; then all four transforms come from the
		// parent, never just some of them.
		if (this.parent != null && this.transforms == Corners.DEFAULT) {
			return this.parent.transform(which);
		}

		switch (which) {
			case 0:
				return this.transforms.topLeft;
			case 1:
				return this.transforms.topRight;
			case 2:
				return this.transforms.bottomLeft;
			default:
				return this.transforms.bottomRight;
		}
	}

	public Tier getThirdPersonTransform() {
		return this.transform(0);
	}

	public Tier getFirstPersonTransform() {
		return this.transform(1);
	}

	public Tier getHeadTransform() {
		return this.transform(2);
	}

	public Tier getGuiTransform() {
		return this.transform(3);
	}

	// Other names callers use for the transforms above.
	public Tier getFirstCorner() {
		return this.getThirdPersonTransform();
	}

	public Tier getSecondCorner() {
		return this.getFirstPersonTransform();
	}

	public Tier getThirdCorner() {
		return this.getHeadTransform();
	}

	public Tier getFourthCorner() {
		return this.getGuiTransform();
	}

	/**
	 * Walks each model's parent line two steps at a time against one step at a time; if the two
	 * ever meet, the parents form a loop, which no model may have.
	 */
	public static void checkParents(Map<ResourceLocation, ConfigNode> models) {
		for (Iterator<ConfigNode> iterator = models.values().iterator(); iterator.hasNext();) {
			ConfigNode model = iterator.next();
			ConfigNode slow = model.parent;
			ConfigNode fast = slow == null ? null : slow.parent;

			// A model without a parent starts with both null and passes at once.
			while (slow != fast) {
				slow = slow.parent;
				// Reaching the end of the line in fewer than two steps means there is no loop.
				fast = fast == null || fast.parent == null ? null : fast.parent.parent;

				if (fast == null) {
					break;
				}
			}

			// A non-null fast means it caught up with slow; a model naming itself as parent gives
			// slow and fast both itself at once.
			if (fast != null) {
				throw new IllegalStateException("Model " + model.name + " is its own parent through " + slow.name);
			}
		}
	}
}
