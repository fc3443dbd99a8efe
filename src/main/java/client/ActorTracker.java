package client;

import game.Actor;

public class ActorTracker extends AbstractToggleable {
    private final Actor entity;
    private static final String location;


    public ActorTracker(Actor entity) {
        super(new ResourceLocation(location));
        this.entity = entity;
        this.attenuation = Attenuation.LINEAR;
        this.repeat=true;
        this.repeatDelay=0;
    }

    @Override
    public void update() {
        int used=Config.mode;
        if(used==0 && this.entity.removed) {
            this.done=true;
            return;
        }
        if(used==0 && this.entity.hasTarget()) {
            this.posX = (float) this.entity.posX;
            this.posY = (float) this.entity.posY;
            this.posZ = (float) this.entity.posZ;
            float f = this.entity.getAttackScale(0.0F);
            this.volume = 0.0F + 1.0F * f * f;
            this.pitch = 0.7F + 0.5F * f;
            return;
        }
        this.done = true;
    }

    // XOR-decodes the string constant one character per pass
    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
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
