package client;

import game.BlockPos3;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.RangeSetting;
import game.Slot2;
import game.ItemStack;

public class ItemSwitchTask extends BaseTask {
    private Timer timer = new Timer();
    public RangeSetting delay = new RangeSetting(this, ItemSwitchTask.STRINGS[1], 100.0d, 0.0d, 1000.0d, SettingType.NUMBER);
    private static final String[] STRINGS = new String[4];

    static {
        String[] encoded = {"", "", "", ""};
        for (int index = 0; index < encoded.length; index++) {
            STRINGS[index] = decode(encoded[index]);
        }
    }

    // Each character is XORed with a repeating five-value key
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 69;
                    break;
                case 1:
                    key = 30;
                    break;
                case 2:
                    key = 85;
                    break;
                case 3:
                    key = 57;
                    break;
                default:
                    key = 25;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    public ItemSwitchTask() {
        super(STRINGS[2], STRINGS[0], Category.MISC, 0);
    }

    @Override
    public void onTick() {
        if (!isEnabled()) {
            return;
        }
        long delayMs = (long) this.delay.getValue();
        if (hasItemNamed(STRINGS[3])) {
            if (this.timer.hasElapsed(delayMs)) {
                this.timer.reset();
                selectItemNamed(STRINGS[3]);
                useHeldItem();
                sendUseItemPackets();
            }
        }
    }

    public void useHeldItem() {
        ItemStack heldItem = this.mc.player.inventory.getCurrentItem();
        this.mc.player.isSwingInProgress = false;
        this.mc.playerController.sendUseItem(this.mc.player, this.mc.world, heldItem);
        this.mc.player.packetSender.addToSendQueue(new ItemUseEvent(new BlockPos3((int) this.mc.player.posX, (int) this.mc.player.posY, (int) this.mc.player.posZ), -1, heldItem, 0.0f, 0.0f, 0.0f));
    }

    // Searches the hotbar slots (36 to 44) of the inventory container
    public boolean hasItemNamed(String name) {
        for (int index = 36; index <= 44; index++) {
            if (this.mc.player.inventoryContainer.getSlot(index).getHasStack()) {
                Slot2 slot = this.mc.player.inventoryContainer.getSlot(index);
                if (slot.getStack().getDisplayName().equalsIgnoreCase(name)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void selectItemNamed(String name) {
        for (int index = 36; index <= 44; index++) {
            Slot2 slot = this.mc.player.inventoryContainer.getSlot(index);
            if (!slot.getHasStack()) {
                continue;
            }
            slot = this.mc.player.inventoryContainer.getSlot(index);
            if (slot.getStack().getDisplayName().equalsIgnoreCase(name)) {
                this.mc.player.inventory.currentItem = index - 36;
                return;
            }
        }
    }

    public void sendUseItemPackets() {
        for (int i = 0; i < 20; i++) {
            this.mc.player.packetSender.addToSendQueue(new UseItemPacket(false));
        }
    }
}
