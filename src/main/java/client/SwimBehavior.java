package client;

import game.Material;
import game.BoundingBox;
import game.HeightBlock;

public class SwimBehavior extends BaseTask {
    private static final String[] z = { decode(""), decode("") };

    public SwimBehavior() {
        super(z[1], z[0], Category.MOVEMENT, 0);
    }

    // strings are stored XOR-masked with a rolling five-value key
    private static String decode(final String encoded) {
        final char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            final int key;
            switch (i % 5) {
                case 0:
                    key = 13;
                    break;
                case 1:
                    key = 20;
                    break;
                case 2:
                    key = 109;
                    break;
                case 3:
                    key = 109;
                    break;
                default:
                    key = 90;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
    
    @Override
    public void onTick() {
        if (!this.isEnabled()) {
            return;
        }
        if (this.minecraft.player.capabilities.isFlying) {
            return;
        }
        if (!this.minecraft.world.isAnyLiquid(BoundingBox.fromBounds((int)this.minecraft.player.posX, (int)this.minecraft.player.boundingBox.minY, (int)this.minecraft.player.posZ, (int)this.minecraft.player.posX, (int)this.minecraft.player.boundingBox.minY + 0.01, (int)this.minecraft.player.posZ - 1))) {
            return;
        }
        if (!this.minecraft.gameSettings.keyBindSneak.isPressed()) {
            if (game.player.fallDistance < 2.0f) {
                game.player.motionY = 0.04;
                game.player.motionX *= 0.8999999761581421;
                game.player.motionZ *= 0.8999999761581421;
            }
        }
        if (!game.player.isInLiquid()) {
            return;
        }
        if (!this.isFluidBlockBelow(game.player.posX, game.player.posY, game.player.posZ)) {
            return;
        }
        game.player.motionY = -0.06;
    }
    
    private boolean isFluidBlockBelow(final double x, final double y, final double z) {
        final Config block = FontRenderer.getBlock((int)x, (int)y - 1, (int)z);
        return block.getMaterial() != Material.AIR && block instanceof HeightBlock;
    }
}
