/*
 * Provides a selection screen built on a SelectionContainer. Container field 0 limits which tiers
 * can be picked, field 1 holds the pick for tiers 0 to 2, and field 2 holds the pick for tier 3.
 * `initGui` adds the confirm and close buttons and marks the slot buttons as pending. The next
 * `updateScreen` then builds one row of slot buttons per tier from SlotTable. Clicking a slot
 * stores its value in field 1 or 2 and rebuilds every button. Confirm writes fields 1 and 2 into a
 * packet, sends it and closes the screen.
 */
package client;

import game.SelectionContainer;
import io.netty.buffer.Unpooled;

import java.util.Iterator;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import mod.Items;
import game.PlayerInventory;
import game.ItemStack;

public class BlockSelectionScreen extends ContainerScreen {
   static final ResourceLocation TEXTURE;
   private static final Logger LOGGER;
   private Container2 container;
   private MenuButton menuButton;
   private boolean pendingSlots;
   private static final String[] STRINGS;

   public BlockSelectionScreen(PlayerInventory playerInventory, Container2 container) {
      super(new SelectionContainer(playerInventory, container));
      this.container = container;
      this.xSize = 230;
      this.ySize = 219;
   }

   @Override
   protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY) {
      RenderHelper2.disableStandardItemLighting();
      this.drawCenteredString(this.font, Translator.format(STRINGS[2], new Object[0]), 62, 10, 14737632);
      this.drawCenteredString(this.font, Translator.format(STRINGS[1], new Object[0]), 169, 10, 14737632);
      Iterator iterator = this.buttons.iterator();

      // Only the first hovered button shows its tooltip. Mouse coordinates are shifted by guiLeft
      // and guiTop to match this layer's origin.
      while(iterator.hasNext()) {
         Button2 button = (Button2)iterator.next();
         if (button.isMouseOver()) {
            button.drawHoverText(mouseX - this.guiLeft, mouseY - this.guiTop);
            break;
         }
      }

      RenderHelper2.enableGuiItemLighting();
   }

   @Override
   protected void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY) {
      GlStateManager3.color(1.0F, 1.0F, 1.0F, 1.0F);
      this.game.getTextureManager().bindTexture(TEXTURE);
      int left = (this.width - this.xSize) / 2;
      int top = (this.height - this.ySize) / 2;
      this.drawTexturedRect(left, top, 0, 0, this.xSize, this.ySize);
      // The raised z level draws the four item icons above the background texture. It is reset to
      // 0 afterwards so later item rendering is not lifted.
      this.itemRenderer.zLevel = 100.0F;
      // The icons sit 22 pixels apart in one row: x offsets 42, 64, 86 and 108.
      this.itemRenderer.renderItemIntoGui(new ItemStack(Items.emerald), left + 42, top + 109);
      this.itemRenderer.renderItemIntoGui(new ItemStack(Items.diamond), left + 42 + 22, top + 109);
      this.itemRenderer.renderItemIntoGui(new ItemStack(Items.goldIngot), left + 42 + 44, top + 109);
      this.itemRenderer.renderItemIntoGui(new ItemStack(Items.ironIngot), left + 42 + 66, top + 109);
      this.itemRenderer.zLevel = 0.0F;
   }

   @Override
   public void initGui() {
      super.initGui();
      this.buttons.add(this.menuButton = new MenuButton(this, -1, this.guiLeft + 164, this.guiTop + 107));
      this.buttons.add(new ScreenSlot(this, -2, this.guiLeft + 190, this.guiTop + 107));
      // Slot buttons are not created here. This flag tells the next `updateScreen` to build them,
      // and the confirm button stays disabled until that method enables it.
      this.pendingSlots = true;
      this.menuButton.enabled = false;
   }

   @Override
   protected void actionPerformed(Button2 button) {
      int id = button.id;
      if (id == -2) {
         this.game.displayScreen((GuiScreen2)null);
      } else if (id == -1) {
         String channel = STRINGS[0];
         PacketBuffer packet = new PacketBuffer(Unpooled.buffer());
         packet.writeInt(this.container.getField(1));
         packet.writeInt(this.container.getField(2));
         // The packet carries field 1 then field 2 as two ints, in that order.
         this.game.getConnection().sendPacket(new ChatMessage3(channel, packet));
         this.game.displayScreen((GuiScreen2)null);
      } else if (button instanceof WorldSlot) {
         if (!((WorldSlot)button).isSelected()) {
            id = button.id;
            // Slot button ids pack tier in the high bits and the slot value in the low 8 bits. For
            // example, tier 3 with value 5 gives id 773; 773 & 255 = 5 and 773 >> 8 = 3. A value
            // above 255 would spill into the tier bits.
            int worldId = id & 255;
            int tier = id >> 8;
            if (tier >= 3) {
               this.container.setField(2, worldId);
            } else {
               this.container.setField(1, worldId);
            }

            // Clearing first stops the old slot buttons from staying alongside the rebuilt ones.
            // `initGui` must come before `updateScreen` because it recreates the confirm button
            // and sets the pending flag that makes `updateScreen` rebuild the slots.
            this.buttons.clear();
            this.initGui();
            this.updateScreen();
         }
      }
   }

   @Override
   public void updateScreen() {
      super.updateScreen();
      int worldId = this.container.getField(0);
      int worldData = this.container.getField(1);
      int worldTier = this.container.getField(2);
      // Slots are built once, and only after field 0 is non-negative. Until then the flag stays
      // set and each update tries again.
      if (this.pendingSlots && worldId >= 0) {
         this.pendingSlots = false;
         boolean completedTiers = false;

         int tier;
         int rowSize;
         int slotWidth;
         int slot;
         // The loop runs tiers 0, 1 and 2 through the else branch. At tier 3 it builds the last
         // row and sets the flag, so the loop stops after tier 3.
         for(tier = 0; !completedTiers; ++tier) {
            if (tier > 2) {
               completedTiers = true;
               // The tier 3 row reserves one more slot than SlotTable lists, for the field 1
               // value. The width counts that slot even when it is not added, so the row's
               // centring does not change.
               rowSize = SlotTable.tiers[3].length + 1;
               // Width is 22 pixels per slot plus 2-pixel gaps. For example, 3 slots give 66 + 4 =
               // 70, and the first slot starts 35 pixels left of the row's centre x, here guiLeft
               // + 167.
               slotWidth = rowSize * 22 + (rowSize - 1) * 2;

               for(slot = 0; slot < rowSize - 1; ++slot) {
                  int slotData = SlotTable.tiers[tier][slot].id;
                  WorldSlot flagButton = new WorldSlot(this, tier << 8 | slotData, this.guiLeft + 167 + slot * 24 - slotWidth / 2, this.guiTop + 47, slotData, tier);
                  this.buttons.add(flagButton);
                  // Any tier at or above field 0 is disabled. So field 0 of 0 disables every slot,
                  // and 4 enables all tiers.
                  if (tier >= worldId) {
                     flagButton.enabled = false;
                  } else if (slotData == worldTier) {
                     flagButton.setSelected(true);
                  }
               }

               // The extra slot repeats the tier 0 to 2 pick from field 1 as a tier 3 option. It
               // is selected when field 2 equals that pick.
               if (worldData > 0) {
                  WorldSlot extraButton = new WorldSlot(this, tier << 8 | worldData, this.guiLeft + 167 + (rowSize - 1) * 24 - slotWidth / 2, this.guiTop + 47, worldData, tier);
                  this.buttons.add(extraButton);
                  if (tier >= worldId) {
                     extraButton.enabled = false;
                  } else if (worldData == worldTier) {
                     extraButton.setSelected(true);
                  }
               }
            } else {
               rowSize = SlotTable.tiers[tier].length;
               slotWidth = rowSize * 22 + (rowSize - 1) * 2;

               for(slot = 0; slot < rowSize; ++slot) {
                  int slotData = SlotTable.tiers[tier][slot].id;
                  // Tiers 0 to 2 are centred at guiLeft + 76, with rows 25 pixels apart starting
                  // at guiTop + 22.
                  WorldSlot slotButton = new WorldSlot(this, tier << 8 | slotData, this.guiLeft + 76 + slot * 24 - slotWidth / 2, this.guiTop + 22 + tier * 25, slotData, tier);
                  this.buttons.add(slotButton);
                  if (tier >= worldId) {
                     slotButton.enabled = false;
                  } else if (slotData == worldData) {
                     slotButton.setSelected(true);
                  }
               }
            }
         }
      }

      // Confirm is enabled only while container slot 0 holds a stack and a tier 0 to 2 value has
      // been picked.
      this.menuButton.enabled = this.container.getStack(0) != null && worldData > 0;
   }

   static {
      // Decodes the XOR-obfuscated string constants.
      String[] encoded = {"", "", "", ""};
      STRINGS = new String[encoded.length];
      for (int n = 0; n < encoded.length; n++) {
         char[] chars = encoded[n].toCharArray();
         int i = 0;
         while (i < chars.length) {
            int key;
            switch (i % 5) {
               case 0:
                  key = 117;
                  break;
               case 1:
                  key = 63;
                  break;
               case 2:
                  key = 84;
                  break;
               case 3:
                  key = 115;
                  break;
               default:
                  key = 13;
                  break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
         }
         STRINGS[n] = new String(chars).intern();
      }

      LOGGER = LogManager.getLogger();
      // TEXTURE must be created after the string loop, because it reads an entry that the loop
      // fills.
      TEXTURE = new ResourceLocation(STRINGS[3]);
   }
}
