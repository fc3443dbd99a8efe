/*
 * Finds a renderer for each tile entity by class and draws it at the right light and position. A
 * constructor-built table maps tile entity classes to renderers, and lookups for other classes
 * walk up the superclass chain and cache the answer. Each frame, cacheActiveRenderInfo stores the
 * interpolated pose of the view entity. render then uses that position to cull by distance, and
 * the static player coordinates to place the tile entity. Exceptions from a renderer are turned
 * into a ReportedException that carries the tile entity's crash details. The shared instance is
 * created only after strings is ready.
 */
package client;

import com.google.common.collect.Maps;

import java.util.Collection;
import java.util.Map;
import game.BlockPos3;
import game.ReportedException;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.SignRenderer;
import game.SignTileEntity;
import game.TileEntity;
import game.EntityTypeE1;
import game.EntityTypeW1;
import game.World;
import game.LogicBlockEntity;
import game.EnchantingTableEntity;
import game.ChestTileEntity;
import game.EntityTypeV1;
import game.EnderChestTileEntity;

public class TileEntityRenderDispatcher {
  public static TileEntityRenderDispatcher instance;
  
  private static final String[] strings;
  
  /**
   * Raw map from tile entity class to renderer. Subclass lookups are added to it lazily by
   * getRenderer(Class).
   */
  private Map renderers = Maps.newHashMap();
  
  private FontRenderer3 fontRenderer;
  
  /**
   * Subtracted from block positions so tile entities are drawn relative to this point.
   */
  public static double staticPlayerX;
  
  public static double staticPlayerY;
  
  public static double staticPlayerZ;
  /** The camera position (the view entity, interpolated), for renderers that draw relative to the eye (the end portal). */
  public double viewX;
  public double viewY;
  public double viewZ;

  public void setViewPosition(double x, double y, double z) {
    this.viewX = x;
    this.viewY = y;
    this.viewZ = z;
  }
  
  public TextureManager textureManager;
  
  public World world;
  
  public Entity entity;
  
  public float entityYaw;
  
  public float entityPitch;
  
  public double entityX;
  
  public double entityY;
  
  public double entityZ;
  
  private TileEntityRenderDispatcher() {
    this.renderers.put(SignTileEntity.class, new SignRenderer());
    this.renderers.put(LogicBlockEntity.class, new ModelBlockRenderer());
    this.renderers.put(EntityTypeE1.class, new PistonTileRenderer());
    this.renderers.put(ChestTileEntity.class, new ChestRenderer());
    this.renderers.put(EnderChestTileEntity.class, new EnderChestRenderer());
    this.renderers.put(EnchantingTableEntity.class, new ArrowRenderer());
    this.renderers.put(BasicTileEntity.class, new PortalRenderer());
    this.renderers.put(EntityTypeV1.class, new TrailRenderer());
    this.renderers.put(EntityTypeW1.class, new SkullBlockRenderer());
    this.renderers.put(EntityTypeC1.class, new BannerRenderer());

    // Each renderer gets a back-reference to this dispatcher.
    for (TileEntityRenderer tileEntityRenderer : (Collection<TileEntityRenderer>)this.renderers.values())
      tileEntityRenderer.setContext(this); 
  }
  
  public TileEntityRenderer getRenderer(Class type) {
    // A miss recurses on the superclass until TileEntity.class and stores the result under the
    // original type. For example, a ChestTileEntity subclass resolves to ChestRenderer, and the
    // next lookup finds it directly. An unmapped chain ends in null.
    TileEntityRenderer tileEntitySpecialRenderer = (TileEntityRenderer)this.renderers.get(type);
    TileEntityRenderer tileEntitySpecialRenderer1 = tileEntitySpecialRenderer;
    if (Config.flag == 0)
      if (tileEntitySpecialRenderer1 == null) {
        if (Config.flag == 0)
          if (type != TileEntity.class) {
            TileEntityRenderer tileEntitySpecialRenderer2 = getRenderer(type.getSuperclass());
            this.renderers.put(type, tileEntitySpecialRenderer2);
            tileEntitySpecialRenderer1 = tileEntitySpecialRenderer2;
          }  
      }  
    return tileEntitySpecialRenderer1;
  }
  
  public boolean hasRenderer(TileEntity tileEntity) {
    return (getRenderer(tileEntity) != null);
  }
  
  public TileEntityRenderer getRenderer(TileEntity tileEntity) {
    return (tileEntity == null) ? null : getRenderer(tileEntity.getClass());
  }
  
  /**
   * entity must be non-null, since its fields are read unconditionally.
   */
  public void cacheActiveRenderInfo(World world, TextureManager textureManager, FontRenderer3 fontRenderer, Entity entity, float partialTicks) {
    if (Config.flag == 0) {
      if (this.world != world)
        setWorld(world); 
      this.textureManager = textureManager;
      this.entity = entity;
      this.fontRenderer = fontRenderer;
      // Each value is interpolated as prev + (current − prev)·partialTicks. A previous 10 and
      // current 12 at partialTicks 0.25 give 10.5.
      this.entityYaw = entity.prevRotationYaw + (entity.rotationYaw - entity.prevRotationYaw) * partialTicks;
      this.entityPitch = entity.prevRotationPitch + (entity.rotationPitch - entity.prevRotationPitch) * partialTicks;
      this.entityX = entity.lastTickPosX + (entity.posX - entity.lastTickPosX) * partialTicks;
      this.entityY = entity.lastTickPosY + (entity.posY - entity.lastTickPosY) * partialTicks;
    } 
    this.entityZ = entity.lastTickPosZ + (entity.posZ - entity.lastTickPosZ) * partialTicks;
  }
  
  public void render(TileEntity tileEntity, float partialTicks, int destroyStage) {
    double d1 = tileEntity.getDistanceSq(this.entityX, this.entityY, this.entityZ);
    double d2 = tileEntity.getMaxRenderDistanceSquared();
    int i = (d1 < d2) ? -1 : ((d1 == d2) ? 0 : 1);
    if (Config.flag == 0) {
      // Tile entities at or beyond their maximum render distance are skipped. Only a strictly
      // smaller squared distance is drawn.
      if (i >= 0)
        return;
      i = this.world.getCombinedLight(tileEntity.getPos(), 0);
    }
    // Splits the packed light into two lightmap coordinates. For example, 15728800 gives j = 160
    // (low part) and k = 240 (high part).
    int j = i % 65536;
    int k = i / 65536;
    GlStateManager2.vendorMatched(GlStateManager2.texture1Unit, j / 1.0F, k / 1.0F);
    // Colour is reset to opaque white so an earlier tint does not carry into the renderer.
    GlStateManager3.color(1.0F, 1.0F, 1.0F, 1.0F);
    BlockPos3 pos = tileEntity.getPos();
    renderTileEntity(tileEntity, pos.getX() - staticPlayerX, pos.getY() - staticPlayerY, pos.getZ() - staticPlayerZ, partialTicks, destroyStage);
  }
  
  // Other name callers use for renderTileEntity.
  public void render(TileEntity tileEntity, double x, double y, double z, float partialTicks) {
    // −1 is passed as destroyStage.
    renderTileEntity(tileEntity, x, y, z, partialTicks, -1);
  }

  public void renderTileEntity(TileEntity tileEntity, double x, double y, double z, float partialTicks) {
    renderTileEntity(tileEntity, x, y, z, partialTicks, -1);
  }
  
  public void renderTileEntity(TileEntity tileEntity, double x, double y, double z, float partialTicks, int destroyStage) {
    TileEntityRenderer tileEntitySpecialRenderer1;
    tileEntitySpecialRenderer1 = getRenderer(tileEntity);
    if (Config.flag == 0) {
      // Tile entities whose class chain has no renderer are silently skipped.
      if (tileEntitySpecialRenderer1 == null)
        return; 
    }
    try {
      tileEntitySpecialRenderer1.render(tileEntity, x, y, z, partialTicks, destroyStage);
    } catch (Throwable throwable) {
      CrashReport crashReport = CrashReport.makeCrashReport(throwable, strings[1]);
      tileEntity.addInfoToCrashReport(crashReport.makeCategory(strings[0]));
      throw new ReportedException(crashReport);
    } 
  }
  
  public void setWorld(World world) {
    this.world = world;
  }
  
  public FontRenderer3 getFontRenderer() {
    return this.fontRenderer;
  }
  
  // Decodes the obfuscated string table, then creates the shared instance.
  static {
    // Same two-pass scheme as below: stage −1 stores index 0, and stage 0 stores index 1,
    // publishes strings and only then builds the shared instance.
    String[] decoded = new String[2];
    String[] target = decoded;
    int index = 0;
    String encoded = "";
    int stage = -1;
    outer: while (true) {
      int currentStage = stage;
      char[] chars = encoded.toCharArray();
      int length = chars.length;
      int pos = 0;
      int end = length;
      char[] buffer = chars;
      int state;
      if (length == 1) {
        state = 0;
      } else {
        state = 1;
      }
      while (true) {
        if (state == 0) {
          char[] work = buffer;
          int at = pos;
          while (true) {
            char c = work[at];
            int key;
            // The key is picked by pos modulo 5, so each character is XORed with one of five fixed
            // values according to its position.
            switch (pos % 5) {
              case 0:
                key = 119;
                break;
              case 1:
                key = 96;
                break;
              case 2:
                key = 6;
                break;
              case 3:
                key = 51;
                break;
              default:
                key = 38;
                break;
            }
            work[at] = (char) (c ^ key);
            pos++;
            if (end != 0)
              break;
            work = buffer;
            at = end;
          }
          state = 1;
          continue;
        }
        if (end <= pos) {
          String value = new String(buffer).intern();
          switch (currentStage) {
            case 0:
              target[index] = value;
              strings = decoded;
              instance = new TileEntityRenderDispatcher();
              break outer;
            default:
              target[index] = value;
              target = decoded;
              index = 1;
              encoded = "";
              stage = 0;
              continue outer;
          }
        }
        state = 0;
      }
    }
  }
}
