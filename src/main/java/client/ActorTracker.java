/*
 * Drives a toggleable effect from an Actor's state: each update either copies the actor's position
 * and an attack-based scale into the inherited fields, or only sets enabled. The resource location
 * passed to the superclass comes from a string built once by the static initializer, which class
 * loading runs before any constructor.
 */
package client;

import game.Actor;

public class ActorTracker extends AbstractToggleable {
    private final Actor entity;
    private static final String location;


    public ActorTracker(Actor entity) {
        super(new ResourceLocation(location));
        this.entity = entity;
        this.config = Config2.LARGE;
        this.active=true;
        this.mode=0;
    }

    @Override
    public void update() {
        int used=Config.mode;
        // With mode 0, a dead actor only sets enabled and leaves position and scale as the last
        // update set them.
        if(used==0 && this.entity.isDead) {
            this.enabled=true;
            return;
        }
        if(used==0 && this.entity.hasTarget()) {
            this.x = (float) this.entity.posX;
            this.y = (float) this.entity.posY;
            this.z = (float) this.entity.posZ;
            // Example: f = 0.5 gives scaleX 0.25 and scaleY 0.95, and f = 0 gives 0 and 0.7.
            float f = this.entity.getAttackScale(0.0F);
            this.scaleX = 0.0F + 1.0F * f * f;
            this.scaleY = 0.7F + 0.5F * f;
            return;
        }
        this.enabled = true;
    }

    // XOR-decodes the string constant one character per pass
    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        // The flag alternates, so one pass XORs a char and the next checks bounds; an empty array
        // breaks at once, and a one-char array starts with its XOR.
        boolean decoded = length != 1;
        while (true) {
            if (!decoded) {
                int key;
                switch (index % 5) {
                    case 0: {
                        key = 9;
                        break;
                    }
                    case 1: {
                        key = 77;
                        break;
                    }
                    case 2: {
                        key = 39;
                        break;
                    }
                    case 3: {
                        key = 82;
                        break;
                    }
                    default: {
                        key = 113;
                        break;
                    }
                }
                chars[index] = (char) (chars[index] ^ key);
                index++;
                decoded = true;
                continue;
            }
            if (length <= index) break;
            decoded = false;
        }
        location = new String(chars).intern();
    }
}
