package client;

import game.Player2;

public class HitboxRenderer extends BaseTask {
    private static final String[] z = { decode(""), decode("") };

    public HitboxRenderer() {
        super(z[1], z[0], Category.RENDER, 0);
    }

    // strings are stored XOR-masked with a rolling five-value key
    private static String decode(final String encoded) {
        final char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            final int key;
            switch (i % 5) {
                case 0:
                    key = 43;
                    break;
                case 1:
                    key = 47;
                    break;
                case 2:
                    key = 1;
                    break;
                case 3:
                    key = 92;
                    break;
                default:
                    key = 32;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
    
    @Override
    public void onRender() {
        if (!this.isEnabled()) {
            return;
        }
        for (final Object object : this.game.world.loadedEntityList) {
            if (!(object instanceof Entity)) {
                continue;
            }
            final Entity entity = (Entity)object;
            final float dx = (float)((float)entity.posX - RenderManager.viewX);
            final float dy = (float)((float)entity.posY - RenderManager.viewY);
            final float dz = (float)((float)entity.posZ - RenderManager.viewZ);
            if (entity instanceof Player2) {
                if (entity.highlighted || FriendRegistry.isFriend(((Player2)entity).getProfile().getName())) {
                    RenderHelper.drawBox(dx, dy, dz, 0.0f, 1.0f, 0.0f);
                }
                else {
                    RenderHelper.drawBox(dx, dy, dz, 1.0f, 0.0f, 0.0f);
                }
            }
        }
    }
}
