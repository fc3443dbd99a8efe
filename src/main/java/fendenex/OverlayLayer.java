/*
 * Render layer that draws a second ModelSerpent over a living entity, with a scrolling texture and
 * additive blending. The texture path is built once in the static block by XOR-ing each character
 * with a key cycled by position. Each render call copies the pose of the owning renderer's model,
 * shifts the texture matrix by the entity's age, draws, and then restores both matrix stacks.
 */
package fendenex;

import game.Drifter;
import client.EntityRenderer2;
import client.GlStateManager3;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;
import client.ModelSerpent;
import client.ResourceLocation;
import client.ScaledLivingRenderer;
import client.LivingEntity2;
import client.Config;

public class OverlayLayer
  implements EntityRenderer2
{
  private static final ResourceLocation TEXTURE;
  private final ScaledLivingRenderer renderer;
  /**
   * Created once per layer; its pose is overwritten from the renderer's model before every draw.
   */
  private final ModelSerpent model = new ModelSerpent(0.5F);
  private static final String TEXTURE_PATH;

  static
  {
    char[] chars = "".toCharArray();
    int length = chars.length;
    int i = 0;
    while (i < length) {
      int key;
      switch (i % 5) {
      case 0:
        key = 69;
        break;
      case 1:
        key = 39;
        break;
      case 2:
        key = 39;
        break;
      case 3:
        key = 73;
        break;
      default:
        key = 101;
        break;
      }
      chars[i] = (char) (chars[i] ^ key);
      i++;
    }
    TEXTURE_PATH = new String(chars).intern();
    // TEXTURE must be built after TEXTURE_PATH is assigned, since it reads that field.
    TEXTURE = new ResourceLocation(OverlayLayer.TEXTURE_PATH);
  }

  public OverlayLayer(ScaledLivingRenderer renderer) {
    this.renderer = renderer;
  }

  public void render(Drifter entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float headYaw, float headPitch, float scale)
  {
    int flag = Config.FLAG;
    boolean depth = entity.isInvisible();
    // With FLAG at 0 nothing is drawn unless isInvisible is true, and depth writes stay on only
    // while the entity is not invisible to the player.
    if (flag == 0) {
      if (!depth) {
        return;
      }
      depth = !entity.isInvisibleToPlayer();
    }
    GlStateManager3.depthMask(depth);

    this.renderer.bindTexture(TEXTURE);

    // 5890 is GL_TEXTURE, so the translation below moves texture coordinates rather than geometry
    // and the pattern scrolls across the model.
    GlStateManager3.matrixMode(5890);
    GlStateManager3.pushMatrix();

    float time = entity.ticksExisted + partialTicks;

    // At time 100 the texture shifts by sin(2)*3 ≈ 2.73 horizontally and 1.0 vertically; the
    // vertical offset keeps growing while the horizontal one swings between -3 and 3.
    GlStateManager3.translate(MathHelper.sin(time * 0.02F) * 3.0F, time * 0.01F, 0.0F);
    GlStateManager3.matrixMode(5888);

    GlStateManager3.pushMatrix();

    float shade = 0.5F;GlStateManager3.color(shade, shade, shade, 1.0F);

    GlStateManager3.enableBlend();
    // GL_ONE, GL_ONE gives additive blending, so the half-grey overlay brightens what lies beneath
    // it.
    GlStateManager3.blendFunc(1, 1);

    this.model.setLivingAnimations(entity, limbSwing, limbSwingAmount, partialTicks);
    // Must run after setLivingAnimations and before render so the overlay matches the main model's
    // current pose.
    this.model.setModel(this.renderer.getModel());
    this.model.render(entity, limbSwing, limbSwingAmount, ageInTicks, headYaw, headPitch, scale);

    // Each pop has to happen in the same matrix mode as its push; popping in the other mode would
    // unbalance the texture or modelview stack.
    GlStateManager3.matrixMode(5890);

    GlStateManager3.popMatrix();
    GlStateManager3.matrixMode(5888);

    GlStateManager3.popMatrix();
    GlStateManager3.disableBlend();
  }

  @Override
  public boolean hasOutline()
  {
    return false;
  }

  @Override
  public void render(LivingEntity2 entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float headYaw, float headPitch, float scale)
  {
    // Entities that are not Drifter instances throw ClassCastException here.
    render((Drifter)entity, limbSwing, limbSwingAmount, partialTicks, ageInTicks, headYaw, headPitch, scale);
  }
}
