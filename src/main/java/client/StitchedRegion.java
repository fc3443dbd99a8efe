package client;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

public class StitchedRegion {
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private List children;
    private SpriteHolder sprite;
    private static final String[] STRINGS = new String[6];

    static {
        String[] encoded = {"", "", "", "", "", ""};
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
                    key = 124;
                    break;
                case 1:
                    key = 126;
                    break;
                case 2:
                    key = 114;
                    break;
                case 3:
                    key = 4;
                    break;
                default:
                    key = 116;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    public StitchedRegion(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public SpriteHolder getSprite() {
        return this.sprite;
    }

    public int getX() {
        return this.x;
    }

    public int getY() {
        return this.y;
    }

    public boolean insert(SpriteHolder spriteHolder) {
        if (this.sprite != null) {
            return false;
        }
        int spriteWidth = spriteHolder.getWidth();
        int spriteHeight = spriteHolder.getHeight();
        if (spriteWidth > this.width || spriteHeight > this.height) {
            return false;
        }
        if (spriteWidth == this.width && spriteHeight == this.height) {
            this.sprite = spriteHolder;
            return true;
        } else {
            if (this.children == null) {
                // Split the leftover space into regions beside and below the sprite
                this.children = Lists.newArrayListWithCapacity(1);
                this.children.add(new StitchedRegion(this.x, this.y, spriteWidth, spriteHeight));
                int remainingWidth = this.width - spriteWidth;
                int remainingHeight = this.height - spriteHeight;
                if (remainingHeight > 0 && remainingWidth > 0) {
                    int maxVertical = Math.max(this.height, remainingWidth);
                    int maxHorizontal = Math.max(this.width, remainingHeight);
                    if (maxVertical >= maxHorizontal) {
                        this.children.add(new StitchedRegion(this.x, this.y + spriteHeight, spriteWidth, remainingHeight));
                        this.children.add(new StitchedRegion(this.x + spriteWidth, this.y, remainingWidth, this.height));
                    } else {
                        this.children.add(new StitchedRegion(this.x + spriteWidth, this.y, remainingWidth, spriteHeight));
                        this.children.add(new StitchedRegion(this.x, this.y + spriteHeight, this.width, remainingHeight));
                    }
                } else if (remainingWidth == 0) {
                    this.children.add(new StitchedRegion(this.x, this.y + spriteHeight, spriteWidth, remainingHeight));
                } else if (remainingHeight == 0) {
                    this.children.add(new StitchedRegion(this.x + spriteWidth, this.y, remainingWidth, spriteHeight));
                }
            }
            for (Object child : this.children) {
                if (((StitchedRegion) child).insert(spriteHolder)) {
                    return true;
                }
            }
            return false;
        }
    }

    public void collect(List list) {
        if (this.sprite != null) {
            list.add(this);
            return;
        }
        if (this.children == null) {
            return;
        }
        Iterator it = this.children.iterator();
        while (it.hasNext()) {
            ((StitchedRegion) it.next()).collect(list);
        }
    }

    /** Aliases under the names the stitcher uses. */
    public boolean tryAdd(SpriteHolder spriteHolder) {
        return this.insert(spriteHolder);
    }

    public SpriteHolder getHolder() {
        return this.getSprite();
    }

    public int getOriginX() {
        return this.getX();
    }

    public int getOriginY() {
        return this.getY();
    }

    public void collectHolders(List list) {
        this.collect(list);
    }

    @Override
    public String toString() {
        return new StringBuilder(STRINGS[2]).append(this.x).append(STRINGS[4]).append(this.y).append(STRINGS[3])
                .append(this.width).append(STRINGS[1]).append(this.height).append(STRINGS[0]).append(this.sprite)
                .append(STRINGS[5]).append(this.children).append('}').toString();
    }
}
