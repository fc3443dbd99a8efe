package client;

import game.Material;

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
    public void onUpdate() {
        if (!this.isEnabled()) {
            return;
        }
        if (game.player.abilities.flying) {
            return;
        }
        if (!game.world.containsLiquid(BoundingBox.create((int)game.player.posX, (int)game.player.boundingBox.minY, (int)game.player.posZ, (int)game.player.posX, (int)game.player.boundingBox.minY + 0.01, (int)game.player.posZ - 1))) {
            return;
        }
        if (!game.settings.sneakKey.isPressed()) {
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
        final Block block = FontRenderer.getBlock((int)x, (int)y - 1, (int)z);
        return block.getMaterial() != Material.AIR && block instanceof HeightBlock;
    }
}
