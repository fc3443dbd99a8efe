/*
 * Draws a sign block entity by positioning and rotating the shared sign model from the block
 * metadata, binding either the sign texture or a destroy-stage texture, rendering the board, and
 * then drawing each text line centred on it. render casts the tile entity and hands it to
 * renderSignAt. When Config.flag is 0, the matrix push at the start is popped after the text is
 * drawn. A destroy overlay's texture-matrix push is popped at the very end.
 */
package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;
import client.FontRenderer3;

import java.util.List;

import org.lwjgl.opengl.GL11;
import Lorvilix.Blocks;
import client.GlStateManager3;
import client.ResourceLocation;
import game.SignTileEntity;
import fendenex.TextWrap;
import game.TileEntity;
import client.TileEntityRenderer;
import client.Config;
import client.Component;
import client.StickModel;

public class SignRenderer extends TileEntityRenderer
{
	/**
	 * Three constants built by decode: entries 0 and 1 wrap the line being edited, and entry 2 is
	 * the texture path.
	 */
	private static final String[] strings;
	private static final ResourceLocation texture;
	/**
	 * One model is shared by every sign this renderer draws, so the stick's visibility is set
	 * again on each call.
	 */
	private final StickModel model = new StickModel();

	static
	{
		strings = new String[] {decode(""), decode(""), decode("")};
		texture = new ResourceLocation(strings[2]);
	}

	/**
	 * Reverses the XOR obfuscation applied to the string constants.
	 */
	private static String decode(String encoded)
	{
		// Each char is XORed with a key chosen by its index mod 5 (111, 115, 12, 120, 85), so
		// index 7 uses key 12; running it twice gives back the input.
		char[] chars = encoded.toCharArray();
		int i = 0;

		while (i < chars.length) {
			int key;

			switch (i % 5)
			{
				case 0:
					key = 111;
					break;
				case 1:
					key = 115;
					break;
				case 2:
					key = 12;
					break;
				case 3:
					key = 120;
					break;
				default:
					key = 85;
					break;
			}

			chars[i] = (char)(chars[i] ^ key);
			i++;
		}

		return new String(chars).intern();
	}
	
    public void renderSignAt(SignTileEntity tileentitysign, double x, double y, double z, float partialTicks, int destroyStage)
    {
        int flag = Config.flag;
        Config block = tileentitysign.getBlockType();
        GlStateManager3.pushMatrix();
        // f is 2/3, so 0.75 * f puts the sign origin half a block above the block's base.
        float f = 0.6666667F;

        if (flag != 0 || block == Blocks.standingSign)
        {
            if (flag == 0)
            {
                GlStateManager3.translate((float)x + 0.5F, (float)y + 0.75F * f, (float)z + 0.5F);
            }

            // Standing-sign metadata 0-15 maps to 16 steps of 22.5 degrees; for example, meta 4
            // gives -90 degrees about Y.
            GlStateManager3.rotate(-(tileentitysign.getBlockMetadata() * 360 / 16.0F), 0.0F, 1.0F, 0.0F);
            this.model.signStick.visible = true;
        }

        if (flag != 0 || block != Blocks.standingSign)
        {
            int meta = tileentitysign.getBlockMetadata();
            float f1 = 0.0F;

            if (flag == 0)
            {
                // Wall signs turn by metadata: 2 gives 180, 4 gives 90, 5 gives -90, and any other
                // value such as 3 keeps 0.
                if (meta == 2)
                {
                    f1 = 180.0F;
                }

                if (meta == 4)
                {
                    f1 = 90.0F;
                }

                if (meta == 5)
                {
                    f1 = -90.0F;
                }
            }
            else if (meta == 2)
            {
                f1 = -90.0F;
            }

            GlStateManager3.translate((float)x + 0.5F, (float)y + 0.75F * f, (float)z + 0.5F);
            GlStateManager3.rotate(-f1, 0.0F, 1.0F, 0.0F);
            // Moves the board 0.3125 down and 0.4375 back from the block centre so it sits against
            // the supporting block, and the stick is hidden.
            GlStateManager3.translate(0.0F, -0.3125F, -0.4375F);
            this.model.signStick.visible = false;
        }

        // With no destroy stage the plain texture is bound. Otherwise the crack texture is bound,
        // the texture matrix is pushed and scaled 4x2 so it tiles over the board, and the mode
        // returns to modelview.
        if (flag == 0 && destroyStage < 0)
        {
            this.bindTexture(texture);
        }
        else
        {
            int mode = destroyStage;

            if (flag == 0)
            {
                this.bindTexture(DESTROY_STAGES[destroyStage]);
                GlStateManager3.matrixMode(5890);
                GlStateManager3.pushMatrix();
                GlStateManager3.scale(4.0F, 2.0F, 1.0F);
                GlStateManager3.translate(0.0625F, 0.0625F, 0.0625F);
                mode = 5888;
            }

            GlStateManager3.matrixMode(mode);

            if (flag != 0)
            {
                this.bindTexture(texture);
            }
        }

        GlStateManager3.enableRescaleNormal();
        GlStateManager3.pushMatrix();
        // The negated Y and Z scale flips the model into world orientation. It is pushed and
        // popped so the text transform starts from the unscaled sign matrix.
        GlStateManager3.scale(f, -f, -f);
        this.model.renderSign();
        GlStateManager3.popMatrix();
        FontRenderer3 fontrenderer = this.getFontRenderer();
        // One font pixel becomes 1/64 * 2/3, about 0.0104 units, and the text plane sits 0.07 * f
        // in front of the board.
        float f2 = 0.015625F * f;
        GlStateManager3.translate(0.0F, 0.5F * f, 0.07F * f);
        GlStateManager3.scale(f2, -f2, f2);
        GL11.glNormal3f(0.0F, 0.0F, -1.0F * f2);
        // Text is drawn without depth writes, and depth writes are restored after the loop.
        GlStateManager3.depthMask(false);
        int i = 0;

        if (flag == 0)
        {
            if (destroyStage < 0)
            {
                // Text is skipped while drawing a destroy overlay. Null lines are skipped, and
                // each line is wrapped at 90 pixels, with only its first piece shown (empty if
                // none).
                for (int j = 0; j < tileentitysign.signText.length; ++j)
                {
                    if (tileentitysign.signText[j] != null)
                    {
                        Component ichatcomponent = tileentitysign.signText[j];
                        List list = TextWrap.splitText(ichatcomponent, 90, fontrenderer, false, true);
                        String s = list != null && list.size() > 0 ? ((Component)list.get(0)).getFormattedText() : "";

                        if (j == tileentitysign.lineBeingEdited)
                        {
                            // The line being edited is wrapped in strings[0] and strings[1] before
                            // it is drawn.
                            s = new StringBuilder(strings[0]).append(s).append(strings[1]).toString();
                            // x is minus half the width, centring the line; y is j * 10 - length *
                            // 5, so four lines sit at -20, -10, 0 and 10, all in colour 0.
                            fontrenderer.drawString(s, -fontrenderer.getStringWidth(s) / 2, j * 10 - tileentitysign.signText.length * 5, i);
                        }
                        else
                        {
                            fontrenderer.drawString(s, -fontrenderer.getStringWidth(s) / 2, j * 10 - tileentitysign.signText.length * 5, i);
                        }
                    }
                }
            }

            GlStateManager3.depthMask(true);
            GlStateManager3.color(1.0F, 1.0F, 1.0F, 1.0F);
            // Pops the matrix pushed at the start of the method.
            GlStateManager3.popMatrix();
        }

        int mode = destroyStage;

        if (flag == 0)
        {
            // Without an overlay nothing else needs restoring; otherwise the texture matrix is
            // popped and the mode goes back to modelview.
            if (destroyStage < 0)
            {
                return;
            }

            GlStateManager3.matrixMode(5890);
            GlStateManager3.popMatrix();
            mode = 5888;
        }

        GlStateManager3.matrixMode(mode);
    }

    @Override
    public void render(TileEntity tileEntity, double x, double y, double z, float partialTicks, int destroyStage)
    {
        // Any tile entity other than a SignTileEntity makes this cast throw ClassCastException.
        this.renderSignAt((SignTileEntity)tileEntity, x, y, z, partialTicks, destroyStage);
    }
}
