/*
 * Draws a set of scaled effects on a biped model for a player, each inside its own pushed and
 * popped matrix. The texture is chosen on every call. When useSkin is set it is the player's skin.
 * Otherwise it is the texture given to setTexture, whose image from setImage is uploaded the first
 * time render sees both. With no texture set, a default location is used. getPart maps an index
 * from 0 to 5 to one of the model's six parts.
 */
package client;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import game.ScaledEffect;

public class EffectLayer {
    private Dimension size = null;
    private boolean useSkin = false;
    /**
     * Starts empty, and the constructor replaces it. render reads its length, so a null array
     * passed in makes render throw.
     */
    private ScaledEffect[] effects = new ScaledEffect[0];
    private ResourceLocation texture = null;
    private BufferedImage image = null;
    private PixelImage pixelImage = null;
    private ResourceLocation defaultTexture = new ResourceLocation(EffectLayer.text);
	private static final String text;

	static {
		char[] chars = "".toCharArray();
		int length = chars.length;
		int index = 0;
		int end = length;
		char[] data = chars;

		int loop = length != 1 ? 1 : 0;
		while (true) {
			if (loop != 0) {
				if (end <= index) {
					String decoded = new String(data).intern();
					int pos = end;
					text = decoded;
					break;
				}
				loop = 0;
				continue;
			}
			char[] buf = data;
			int pos = index;
			while (true) {
				char c = buf[pos];
				int key;
				switch (index % 5) {
					case 0: key = 81; break;
					case 1: key = 60; break;
					case 2: key = 27; break;
					case 3: key = 84; break;
					default: key = 58; break;
				}
				buf[pos] = (char) (c ^ key);
				index++;
				if (end != 0) {
					break;
				}
				buf = data;
				pos = end;
			}
			loop = 1;
		}
	}

    public EffectLayer(Dimension size, boolean useSkin, ScaledEffect[] effects) {
        this.size = size;
        this.useSkin = useSkin;
        this.effects = effects;
    }

    public void render(BipedModel humanoid, AbstractPlayer abstractClientPlayer, float f, float f1) {
        TextureManager texturemanager = Log.getTextureManager();

        if(useSkin) {
            texturemanager.bindTexture(abstractClientPlayer.getSkinTexture());
        } else {
            // A null texture falls back to the default even when an image has been set.
            if(texture == null) {
                texturemanager.bindTexture(defaultTexture);
            } else {
                // the image is uploaded once, on first use
                if(pixelImage == null && image != null) {
                    // pixelImage marks the upload as done, so an image passed to setImage after
                    // the first upload is never loaded.
                    this.pixelImage = new PixelImage(this.image);
                    Minecraft2.getInstance().getTextureManager().loadTexture(this.texture, this.pixelImage);
                }

                texturemanager.bindTexture(this.texture);
            }
        }

        for(int i = 0; i < effects.length; i++) {
            ScaledEffect scaledeffect = effects[i];

            GlStateManager3.pushMatrix();

            // While the player sneaks, each effect is shifted 0.2 on y, and popMatrix undoes the
            // shift before the next effect.
            if(abstractClientPlayer.isSneaking()) {
                GlStateManager3.translate(0F, 0.2F, 0F);
            }

            scaledeffect.apply(humanoid, f);

            GlStateManager3.popMatrix();
        }
    }

    /**
     * Returns null for any index outside 0–5.
     */
    public static ModelRenderer getPart(BipedModel humanoid, int i) {
        switch(i) {
        case 0:
            return humanoid.body;

        case 1:
            return humanoid.head;

        case 2:
            return humanoid.leftArm;

        case 3:
            return humanoid.rightArm;

        case 4:
            return humanoid.leftLeg;

        case 5:
            return humanoid.rightLeg;
        }

        return null;
    }

    /**
     * Read only by render, and only until the first upload.
     */
    public void setImage(BufferedImage bufferedimage) {
        this.image = bufferedimage;
    }

    public void setTexture(ResourceLocation resourcelocation) {
        this.texture = resourcelocation;
    }

	public boolean isUseSkin() {
		return useSkin;
	}
}
