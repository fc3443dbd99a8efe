/*
 * Adds a copy of the local player to the world while the task is enabled and restores the player
 * afterwards. Enabling saves the player's position and angles. It then builds an entity carrying
 * the session username, places it at the player's pose, fills its inventory through copyFrom from
 * the player's inventory, and registers it under entity id -69. Disabling removes that id and
 * moves the player back to the saved pose. onEnable must therefore run before onDisable, or the
 * saved fields still hold their defaults.
 */
package client;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

public class FakePlayerTask extends BaseTask {

    private static final String[] TEXTS = { decode(""), decode("") };

    private double savedX;
    private double savedY;
    private double savedZ;

    private float savedPitch;
    private float savedYaw;

    private PlayerEntity2 fakePlayer;

    public FakePlayerTask() {
        // The texts go to the base task in the opposite order to their array positions.
        super(TEXTS[1], TEXTS[0],
                Category.PLAYER
                , 0);
    }

    // XOR-decodes an embedded string; the key repeats every five characters
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int index = 0;
        while (index < chars.length) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 122;
                    break;
                case 1:
                    key = 114;
                    break;
                case 2:
                    key = 125;
                    break;
                case 3:
                    key = 93;
                    break;
                default:
                    key = 58;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        }
        return new String(chars).intern();
    }

    @Override
    public void onEnable() {
        this.savedX = this.minecraft.player.posX;
        this.savedY = this.minecraft.player.posY;
        this.savedZ = this.minecraft.player.posZ;

        this.savedPitch = this.minecraft.player.rotationPitch;
        this.savedYaw = this.minecraft.player.rotationYaw;

        // The profile uses a fixed UUID, so every entity created here has the same identity.
        this.fakePlayer = new PlayerEntity2(mc.world, new GameProfile(new UUID(1337, 420), Minecraft2.session.getUsername()));
        this.fakePlayer.setPositionAndAngles(this.minecraft.player.posX, this.minecraft.player.posY, this.minecraft.player.posZ, savedYaw, savedPitch);
        this.fakePlayer.inventory.copyFrom(mc.player.inventory);
       
        
        // This id must match the one removed in onDisable, or the entity stays in the world.
        this.mc.world.addEntity(-69, fakePlayer);
    }

    @Override
    public void onDisable() {
        this.mc.world.removeEntity(-69);
        this.mc.player.setPositionAndAngles(savedX, savedY, savedZ, savedYaw, savedPitch);
    }

}
