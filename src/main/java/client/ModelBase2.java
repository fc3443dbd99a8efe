/*
 * Base for entity models: it holds render state that models copy from one another, the list of
 * boxes, named texture offsets and a texture size that defaults to 64 by 32. The render, rotation
 * and animation methods are empty hooks for subclasses. Several methods are alternate names that
 * forward to copyProperties, getRandomModel or setLivingAnimations.
 */
package client;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;
import java.util.Random;

public abstract class ModelBase2 {
	public float scale;
	public float swingProgress;
	public boolean isRiding;
	public boolean isChild;
	public boolean visible = true;
	public List boxList = Lists.newArrayList();
	private Map textureOffsets = Maps.newHashMap();
	public int textureWidth = 64;
	public int textureHeight = 32;

	public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
	}

	public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
	}

	public void setLivingAnimations(LivingEntity2 entity, float limbSwing, float limbSwingAmount, float partialTicks) {
	}

	// Other name callers use for setLivingAnimations.
	public void setAnimations(LivingEntity2 entity, float limbSwing, float limbSwingAmount, float partialTicks) {
		this.setLivingAnimations(entity, limbSwing, limbSwingAmount, partialTicks);
	}

	/**
	 * Picks a uniform index into boxList. An empty list makes Random.nextInt throw
	 * IllegalArgumentException, and each element must be a ModelRenderer.
	 */
	public ModelRenderer getRandomModel(Random random) {
		return (ModelRenderer)this.boxList.get(random.nextInt(this.boxList.size()));
	}

	/**
	 * A second call with the same name replaces the earlier offset; getTextureOffset returns null
	 * for a name never set.
	 */
	protected void setTextureOffset(String name, int x, int y) {
		this.textureOffsets.put(name, new TextureOffset(x, y));
	}

	public TextureOffset getTextureOffset(String name) {
		return (TextureOffset)this.textureOffsets.get(name);
	}

	/**
	 * Copies only the three rotation angles and the three pivot coordinates.
	 */
	public static void copyModelAngles(ModelRenderer source, ModelRenderer dest) {
		dest.rotateAngleX = source.rotateAngleX;
		dest.rotateAngleY = source.rotateAngleY;
		dest.rotateAngleZ = source.rotateAngleZ;
		dest.rotationPointX = source.rotationPointX;
		dest.rotationPointY = source.rotationPointY;
		dest.rotationPointZ = source.rotationPointZ;
	}

	// Other names callers use for copyProperties.
	public void copyAttributes(ModelBase2 other) {
		this.copyProperties(other);
	}

	public void setModelAttributes(ModelBase2 other) {
		this.copyProperties(other);
	}

	/**
	 * Copies scale, isChild and visible only; swingProgress and isRiding keep their current
	 * values.
	 */
	public void copyProperties(ModelBase2 other) {
		this.scale = other.scale;
		this.isChild = other.isChild;
		this.visible = other.visible;
	}

	// Other name callers use for getRandomModel.
	public ModelRenderer getRandomBox(Random random) {
		return this.getRandomModel(random);
	}

	// Other names layers use for setModelAttributes.
	public void setState(ModelBase2 other) {
		this.setModelAttributes(other);
	}

	/**
	 * Like setState, goes through setModelAttributes, so a subclass overriding that method changes
	 * both aliases too.
	 */
	public void setModel(ModelBase2 other) {
		this.setModelAttributes(other);
	}
}
