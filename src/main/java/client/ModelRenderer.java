package client;

import java.util.List;

import com.google.common.collect.Lists;

import org.lwjgl.opengl.GL11;
import game.ModelBox;
import render.BufferBuilder;

/**
 * One part of an entity model: a set of boxes drawn about a rotation point, with child parts that
 * follow its transform. The boxes are compiled into a display list on the first render.
 */
public class ModelRenderer {
	public float textureWidth = 64.0F;
	public float textureHeight = 32.0F;
	private int textureOffsetX;
	private int textureOffsetY;
	public float rotationPointX;
	public float rotationPointY;
	public float rotationPointZ;
	public float rotateAngleX;
	public float rotateAngleY;
	public float rotateAngleZ;
	/** A shift of the whole part (in blocks), applied before its rotation point: a part can be moved without changing its pivot. */
	public float offsetX;
	public float offsetY;
	public float offsetZ;
	private boolean compiled;
	private int displayList;
	public boolean mirror;
	public boolean mirrorV;
	public boolean visible = true;
	public boolean hidden;
	public List<ModelBox> boxes = Lists.newArrayList();
	/** Flat textured sprites (a texture area given depth), drawn after the boxes. */
	public List<client.ModelBox> sprites = Lists.newArrayList();
	public List<ModelRenderer> childModels;
	public final String boxName;
	private final ModelBase2 baseModel;

	public ModelRenderer(ModelBase2 model, String name) {
		this.baseModel = model;
		// The part adds itself to the model's box list, so constructing it is enough to register
		// it.
		model.boxList.add(this);
		this.boxName = name;
		// The model's size is copied now; parts already built keep their own values.
		this.setTextureSize(model.textureWidth, model.textureHeight);
	}

	public ModelRenderer(ModelBase2 model) {
		this(model, (String)null);
	}

	public ModelRenderer(ModelBase2 model, int u, int v) {
		this(model);
		this.setTextureOffset(u, v);
	}

	public void addChild(ModelRenderer child) {
		if (this.childModels == null) {
			this.childModels = Lists.newArrayList();
		}

		this.childModels.add(child);
	}

	public ModelRenderer setTextureOffset(int u, int v) {
		this.textureOffsetX = u;
		this.textureOffsetY = v;
		return this;
	}

	/** Adds a box whose texture offset the model keeps under this part's name and the given one. */
	public ModelRenderer addNamedBox(String partName, float x, float y, float z, int width, int height, int depth) {
		// The key is "boxName.partName"; a part with no name gives "null.partName".
		partName = this.boxName + "." + partName;
		TextureOffset offset = this.baseModel.getTextureOffset(partName);
		// This also sets the part's own offset, so later addBox calls reuse the named one.
		this.setTextureOffset(offset.textureOffsetX, offset.textureOffsetY);
		this.boxes.add((new ModelBox(this, this.textureOffsetX, this.textureOffsetY, x, y, z, width, height, depth, 0.0F)).setName(partName));
		return this;
	}

	public ModelRenderer addBox(float x, float y, float z, int width, int height, int depth) {
		this.boxes.add(new ModelBox(this, this.textureOffsetX, this.textureOffsetY, x, y, z, width, height, depth, 0.0F));
		return this;
	}

	/** Adds a box grown by delta on every side; the texture stays that of the box's own size. */
	public ModelRenderer addBox(float x, float y, float z, int width, int height, int depth, float delta) {
		this.boxes.add(new ModelBox(this, this.textureOffsetX, this.textureOffsetY, x, y, z, width, height, depth, delta));
		return this;
	}

	/** Adds a box mirrored (or not) left to right, whatever this part's mirror flag says. */
	public ModelRenderer addBox(float x, float y, float z, int width, int height, int depth, boolean mirrored) {
		this.boxes.add(new ModelBox(this, this.textureOffsetX, this.textureOffsetY, x, y, z, width, height, depth, 0.0F, mirrored));
		return this;
	}

	public void setRotationPoint(float x, float y, float z) {
		this.rotationPointX = x;
		this.rotationPointY = y;
		this.rotationPointZ = z;
	}

	public void render(float scale) {
		// A hidden or invisible part skips its children too.
		if (this.hidden || !this.visible) {
			return;
		}

		// Compiled once, at the first call's scale. Later scales move only the rotation point, not
		// the boxes.
		if (!this.compiled) {
			this.compileDisplayList(scale);
		}

		GlStateManager3.pushMatrix();
		// The offset is not multiplied by scale and comes before the pivot, so it moves the pivot
		// with the part.
		if (this.offsetX != 0.0F || this.offsetY != 0.0F || this.offsetZ != 0.0F) {
			GlStateManager3.translate(this.offsetX, this.offsetY, this.offsetZ);
		}
		this.applyTransform(scale);
		GlStateManager3.callList(this.displayList);

		// Children draw inside this part's matrix and follow its offset, pivot and rotation.
		if (this.childModels != null) {
			for (ModelRenderer child : this.childModels) {
				child.render(scale);
			}
		}

		// Popping restores the matrix so sibling parts are not affected.
		GlStateManager3.popMatrix();
	}

	/** Moves and turns the current matrix as this part does, so what is drawn next sits on the part. */
	public void applyTransform(float scale) {
		// A hidden part applies no transform, so anything placed on it is drawn where the parent's
		// matrix puts it.
		if (this.hidden || !this.visible) {
			return;
		}

		if (this.rotationPointX != 0.0F || this.rotationPointY != 0.0F || this.rotationPointZ != 0.0F) {
			// The point is in model units: with scale 0.0625, a point of 16 lands 1 block away.
			GlStateManager3.translate(this.rotationPointX * scale, this.rotationPointY * scale, this.rotationPointZ * scale);
		}

		// Angles are in radians and become degrees for the call: PI/2 gives 90. The order Z, Y, X
		// sets how combined angles compose.
		if (this.rotateAngleZ != 0.0F) {
			GlStateManager3.rotate(this.rotateAngleZ * (180F / (float)Math.PI), 0.0F, 0.0F, 1.0F);
		}

		if (this.rotateAngleY != 0.0F) {
			GlStateManager3.rotate(this.rotateAngleY * (180F / (float)Math.PI), 0.0F, 1.0F, 0.0F);
		}

		if (this.rotateAngleX != 0.0F) {
			GlStateManager3.rotate(this.rotateAngleX * (180F / (float)Math.PI), 1.0F, 0.0F, 0.0F);
		}
	}

	private void compileDisplayList(float scale) {
		this.displayList = GL11.glGenLists(1);
		GL11.glNewList(this.displayList, GL11.GL_COMPILE);
		BufferBuilder buffer = Tessellator.getInstance().getBuffer();

		// Boxes are drawn first, then sprites, all at the compile scale.
		for (ModelBox box : this.boxes) {
			box.render(buffer, scale);
		}

		for (client.ModelBox sprite : this.sprites) {
			sprite.render(Tessellator.getInstance(), scale);
		}

		GL11.glEndList();
		this.compiled = true;
	}

	public ModelRenderer setTextureSize(int width, int height) {
		this.textureWidth = (float)width;
		this.textureHeight = (float)height;
		return this;
	}

	// Other names callers use for the members above.

	public void setPos(float x, float y, float z) {
		this.setRotationPoint(x, y, z);
	}

	public void setPivot(float x, float y, float z) {
		this.setRotationPoint(x, y, z);
	}

	public void setPosition(float x, float y, float z) {
		this.setRotationPoint(x, y, z);
	}

	public ModelRenderer addScaledBox(float x, float y, float z, int width, int height, int depth, float delta) {
		return this.addBox(x, y, z, width, height, depth, delta);
	}

	public ModelRenderer addBoxWithScale(float x, float y, float z, int width, int height, int depth, float delta) {
		return this.addBox(x, y, z, width, height, depth, delta);
	}

	public void postRender(float scale) {
		// No push here, so the transform stays on the caller's matrix.
		this.applyTransform(scale);
	}

	/** A box grown by delta on every side (the item templates' boxes). */
	public ModelRenderer addCurve(float x, float y, float z, int width, int height, int depth, float delta) {
		return this.addBox(x, y, z, width, height, depth, delta);
	}

	/** A sprite: the texture area at this part's texture offset, given depth (the item templates' sprites). */
	public ModelRenderer addRect(float x, float y, float z, int width, int height, int depth, float delta) {
		// Uses the current texture offset, so set that first.
		this.sprites.add(new client.ModelBox(this, this.textureOffsetX, this.textureOffsetY, x, y, z, width, height, depth, delta));
		return this;
	}
}
