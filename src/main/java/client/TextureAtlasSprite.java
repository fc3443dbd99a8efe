/*
 * Holds one sprite's place in a texture atlas, its pixel frames with their mipmap levels, and its
 * animation state. loadFrames reads the images into per-level ARGB arrays, cuts vertically stacked
 * square frames, records animation metadata and recolours fully transparent pixels.
 * generateMipmaps then replaces the frame list, and setUvs turns the stitched position into atlas
 * coordinates using the width and height already set. Each tick, updateAnimation advances
 * frameIndex and frameCounter and uploads the whole frame or a blend of two frames through
 * TextureUtil. Most branches depend on Config.mode, and the comments below trace the case where it
 * is 0.
 */
package client;

import com.google.common.collect.Lists;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import game.ArrayLengthsTask;
import game.ReportedException;

public class TextureAtlasSprite
{
    private final String name;
    /**
     * One entry per frame; each entry is an int[][] whose inner arrays are mipmap levels of packed
     * ARGB pixels, and padFrames can leave null entries.
     */
    protected List frames = Lists.newArrayList();
    /**
     * Scratch buffer for blended frames; it is kept between ticks and reused while its level count
     * matches the current frame's.
     */
    protected int[][] interpolatedFrame;
    /**
     * Null for a still sprite; loadFrames sets it whenever metadata is given, and updateAnimation
     * dereferences it.
     */
    private AnimationMetadata animation;
    protected boolean rotated;
    protected int originX;
    protected int originY;
    protected int width;
    protected int height;
    /**
     * Atlas coordinates of the sprite's edges, each pulled inward by a small padding in setUvs.
     */
    private float u0;
    private float u1;
    private float v0;
    private float v1;
    /**
     * Position in the animation's frame sequence, which animation.getFrameIndex maps to an index
     * into frames.
     */
    protected int frameIndex;
    /**
     * Ticks spent at the current position; it is reset to 0 on each advance.
     */
    protected int frameCounter;
    /**
     * Stays -1 until setTextureIndex or setIndex is called.
     */
    private int textureIndex = -1;
    /**
     * Location strings that create compares against to choose a subclass; the setters below
     * replace them.
     */
    private static String animatedName;
    private static String spinningName;
    /**
     * Message texts used by loadFrames, generateMipmaps and toString, looked up by fixed index.
     */
    private static final String[] strings;

    /**
     * Runs once when the class loads, so the table and both default names exist before create or
     * any message uses them.
     */
    static
    {
        // decodes the masked string table
        String[] decoded = new String[18];
        decoded[0] = decode(toChars(""));
        decoded[1] = decode(toChars(""));
        decoded[2] = decode(toChars(""));
        decoded[3] = decode(toChars(""));
        decoded[4] = decode(toChars(""));
        decoded[5] = decode(toChars(""));
        decoded[6] = decode(toChars(""));
        decoded[7] = decode(toChars(""));
        decoded[8] = decode(toChars(""));
        decoded[9] = decode(toChars(""));
        decoded[10] = decode(toChars(""));
        decoded[11] = decode(toChars(""));
        decoded[12] = decode(toChars(""));
        decoded[13] = decode(toChars(""));
        decoded[14] = decode(toChars(""));
        decoded[15] = decode(toChars(""));
        decoded[16] = decode(toChars(""));
        decoded[17] = decode(toChars(""));
        strings = decoded;
        animatedName = decode(toChars(""));
        spinningName = decode(toChars(""));
    }

    protected TextureAtlasSprite(String name)
    {
        this.name = name;
    }

    /**
     * Picks the sprite class from the full location string. When Config.mode is 0, a match on
     * animatedName gives an AnimatedTextureSprite, then a match on spinningName gives a
     * SpinningPatternDisplay, and anything else gives a plain sprite.
     */
    protected static TextureAtlasSprite create(ResourceLocation location)
    {
        String name = location.toString();
        boolean nameMatches = TextureAtlasSprite.animatedName.equals(name);

        if (Config.mode == 0)
        {
            if (nameMatches)
            {
                return new AnimatedTextureSprite(name);
            }

            nameMatches = TextureAtlasSprite.spinningName.equals(name);
        }

        return nameMatches ? new SpinningPatternDisplay(name) : new TextureAtlasSprite(name);
    }

    /**
     * Only later create calls see the new name; sprites already made keep their class.
     */
    public static void setAnimatedName(String animatedName)
    {
        TextureAtlasSprite.animatedName = animatedName;
	}

    public static void setSpinningName(String spinningName)
    {
        TextureAtlasSprite.spinningName = spinningName;
	}

    /** The same as setUvs (the stitcher places the sprite with it). */
    public void initSprite(int atlasWidth, int atlasHeight, int originX, int originY, boolean rotated)
    {
        this.setUvs(atlasWidth, atlasHeight, originX, originY, rotated);
    }

    /**
     * Requires width and height to be set first, by loadFrames or the setters, because the far
     * edges are origin plus size. The padding is a hundredth of one atlas texel, which keeps
     * sampling off the neighbouring sprite. Example: atlas 256 wide, originX 32, width 16 gives u0
     * = 0.125 + 0.000039 and u1 = 0.1875 - 0.000039. rotated is stored but does not change the
     * coordinates.
     */
    public void setUvs(int atlasWidth, int atlasHeight, int originX, int originY, boolean rotated)
    {
        this.originX = originX;
        this.originY = originY;
        this.rotated = rotated;
        float uPadding = (float)(0.009999999776482582D / (double)atlasWidth);
        float vPadding = (float)(0.009999999776482582D / (double)atlasHeight);
        this.u0 = (float)originX / (float)atlasWidth + uPadding;
        this.u1 = (float)(originX + this.width) / (float)atlasWidth - uPadding;
        this.v0 = (float)originY / (float)atlasHeight + vPadding;
        this.v1 = (float)(originY + this.height) / (float)atlasHeight - vPadding;
    }

    /**
     * Copies placement, size and coordinates only; name, frames, animation and textureIndex stay
     * as they are.
     */
    public void copyFrom(TextureAtlasSprite other)
    {
        this.originX = other.originX;
        this.originY = other.originY;
        this.width = other.width;
        this.height = other.height;
        this.rotated = other.rotated;
        this.u0 = other.u0;
        this.u1 = other.u1;
        this.v0 = other.v0;
        this.v1 = other.v1;
    }

    public int getOriginX()
    {
        return this.originX;
    }

    public int getOriginY()
    {
        return this.originY;
    }

    public int getWidth()
    {
        return this.width;
    }

    public int getHeight()
    {
        return this.height;
    }

    public float getU0()
    {
        return this.u0;
    }

    public float getU1()
    {
        return this.u1;
    }

    /**
     * u is measured in sixteenths of the sprite. Example: with u0 0.125 and u1 0.1875, the span is
     * 0.0625, so u = 8 gives 0.15625 and u = 16 gives u1.
     */
    public float getInterpolatedU(double u)
    {
        float span = this.u1 - this.u0;
        return this.u0 + span * (float)u / 16.0F;
    }

    public float getV0()
    {
        return this.v0;
    }

    public float getV1()
    {
        return this.v1;
    }

    /**
     * Same mapping as getInterpolatedU on the vertical axis, so v = 0 gives v0 and v = 16 gives
     * v1.
     */
    public float getInterpolatedV(double v)
    {
        float span = this.v1 - this.v0;
        return this.v0 + span * ((float)v / 16.0F);
    }

    public String getIconName()
    {
        return this.getName();
    }

    public int getIconWidth()
    {
        return this.getWidth();
    }

    public int getIconHeight()
    {
        return this.getHeight();
    }

    public String getName()
    {
        return this.name;
    }

    /**
     * Requires animation to be set. Each call counts one tick. Once the counter reaches the
     * current position's frame time, the sprite moves to the next position, the counter resets,
     * and the new frame is uploaded. On other ticks, a blended frame is uploaded instead when the
     * metadata asks for interpolation. Example: frame time 4 means ticks 1 to 3 may blend and tick
     * 4 switches frames.
     */
    public void updateAnimation()
    {
        int mode = Config.mode;
        ++this.frameCounter;
        int counter = this.frameCounter;

        if (mode == 0) {
            if (counter >= this.animation.getFrameTimeAt(this.frameIndex)) {
                int previous = this.animation.getFrameIndex(this.frameIndex);
                // A metadata frame count of 0 falls back to the number of loaded frames. If both
                // are 0, the modulo on the next line divides by zero.
                int frameCount = mode == 0 ? (this.animation.getFrameCount() == 0 ? this.frames.size() : this.animation.getFrameCount()) : this.animation.getFrameCount();
                this.frameIndex = (this.frameIndex + 1) % frameCount;
                this.frameCounter = 0;
                int next = this.animation.getFrameIndex(this.frameIndex);

                if (mode == 0) {
                    // Consecutive positions that show the same frame need no upload.
                    if (previous == next) {
                        return;
                    }

                    previous = next;
                }

                if (mode == 0) {
                    // A negative or out-of-range frame index is skipped silently rather than
                    // uploaded.
                    if (previous < 0) {
                        return;
                    }

                    previous = next;
                }

                if (previous >= this.frames.size()) {
                    return;
                }

                TextureUtil.uploadTextureMipmap((int[][])this.frames.get(next), this.width, this.height, this.originX, this.originY, false, false);

                // On the tick of a switch, the plain frame is uploaded and no blend is done.
                if (mode == 0) {
                    return;
                }
            }

            if (mode != 0) {
                this.interpolateFrames();
                return;
            }

            // counter is reused here as a flag that says whether to interpolate.
            counter = this.animation.isInterpolated() ? 1 : 0;
        }

        if (counter == 0) {
            return;
        }

        this.interpolateFrames();
    }

    /**
     * Blends the current frame towards the next one by how far the counter has run through the
     * frame time, then uploads the result. Nothing is uploaded when both positions show the same
     * frame, or when the next index is negative or not loaded.
     */
    private void interpolateFrames()
    {
        int mode = Config.mode;
        // Weight of the current frame. Example: counter 1 of a 4-tick frame gives 0.75 for the
        // current frame and 0.25 for the next.
        double blend = 1.0D - (double)this.frameCounter / (double)this.animation.getFrameTimeAt(this.frameIndex);
        int current = this.animation.getFrameIndex(this.frameIndex);
        int frameCount = mode == 0 ? (this.animation.getFrameCount() == 0 ? this.frames.size() : this.animation.getFrameCount()) : this.animation.getFrameCount();
        int next = this.animation.getFrameIndex((this.frameIndex + 1) % frameCount);
        int checked = current;

        if (mode == 0) {
            if (checked == next) {
                return;
            }

            checked = next;
        }

        if (mode == 0) {
            if (checked < 0) {
                return;
            }

            checked = next;
        }

        if (checked < this.frames.size()) {
            int[][] currentData = (int[][])this.frames.get(current);
            int[][] nextData = (int[][])this.frames.get(next);
            int level;

            if (mode == 0) {
                // Allocates a new outer array only when none exists or its level count differs
                // from the current frame's.
                if (this.interpolatedFrame != null && (mode != 0 || this.interpolatedFrame.length == currentData.length)) {
                    level = 0;
                } else {
                    level = 0;
                    this.interpolatedFrame = new int[currentData.length][];
                }
            } else {
                level = 0;
                this.interpolatedFrame = new int[currentData.length][];
            }

            boolean checkLevel = mode == 0;

            while (true) {
                if (checkLevel) {
                    if (level < currentData.length) {
                        checkLevel = false;
                        continue;
                    }

                    if (mode == 0) {
                        TextureUtil.uploadTextureMipmap(this.interpolatedFrame, this.width, this.height, this.originX, this.originY, false, false);
                        return;
                    }

                    this.interpolatedFrame[this.width] = new int[this.height];
                } else {
                    if (mode != 0) {
                        this.interpolatedFrame[level] = new int[currentData[level].length];
                    } else {
                        // Levels are allocated lazily once and then overwritten on later ticks.
                        if (this.interpolatedFrame[level] == null) {
                            this.interpolatedFrame[level] = new int[currentData[level].length];
                        }
                    }
                }

                // only levels of equal size in both frames are blended
                if (mode == 0 ? level < nextData.length && nextData[level].length == currentData[level].length : level == nextData.length) {
                    // A level that is missing from the next frame, or has a different length, is
                    // left holding its earlier contents instead of being blended.
                    int pixel = 0;
                    boolean checkPixel = mode == 0;

                    while (true) {
                        if (checkPixel) {
                            if (pixel >= currentData[level].length) {
                                break;
                            }

                            checkPixel = false;
                        } else {
                            int from = currentData[level][pixel];
                            int to = nextData[level][pixel];
                            // Each colour channel is mixed linearly and truncated by the int cast.
                            // Example: red 200 towards 100 at blend 0.75 gives 175.
                            int red = (int)((double)((from & 16711680) >> 16) * blend + (double)((to & 16711680) >> 16) * (1.0D - blend));
                            int green = (int)((double)((from & 65280) >> 8) * blend + (double)((to & 65280) >> 8) * (1.0D - blend));
                            int blue = (int)((double)(from & 255) * blend + (double)(to & 255) * (1.0D - blend));
                            // Alpha is taken from the current frame unchanged.
                            this.interpolatedFrame[level][pixel] = from & -16777216 | red << 16 | green << 8 | blue;
                            ++pixel;
                            checkPixel = true;
                        }
                    }
                }

                ++level;
                checkLevel = true;
            }
        }
    }

    /**
     * May return null for a padded index. The index must be below getFrameCount().
     */
    public int[][] getFrameData(int index)
    {
        return (int[][])this.frames.get(index);
    }

    public int getFrameCount()
    {
        return this.frames.size();
    }

    public void setWidth(int width)
    {
        this.width = width;
    }

    public void setHeight(int height)
    {
        this.height = height;
    }

    /**
     * images[0] is the full-size image and images[i] is mip level i; null entries leave that level
     * null. Without metadata, the image must be square and becomes one frame. With metadata, it is
     * read as square frames stacked downward, either only the listed indices or every square in
     * order. Finally, transparent pixels of every level are recoloured.
     */
    public void loadFrames(BufferedImage[] images, AnimationMetadata metadata)
    {
        int mode = Config.mode;
        this.reset();
        // images must be non-empty with a non-null first element.
        int baseWidth = images[0].getWidth();
        int baseHeight = images[0].getHeight();
        this.width = baseWidth;
        this.height = baseHeight;
        int[][] levels = new int[images.length][];
        int level = 0;
        boolean checkLevel = mode == 0;

        while (true) {
            if (checkLevel) {
                if (level >= images.length) {
                    break;
                }

                checkLevel = false;
                continue;
            }

            BufferedImage image = images[level];

            if (image != null) {
                // Level i must be exactly the base size shifted right by i. Example: a 64x64 base
                // needs 16x16 at level 2; any other size throws with the level and both sizes.
                boolean sizeMatches = mode == 0
                        ? level <= 0 || image.getWidth() == baseWidth >> level && image.getHeight() == baseHeight >> level
                        : level == baseWidth >> level;

                if (!sizeMatches) {
                    throw new RuntimeException(String.format(TextureAtlasSprite.strings[12], new Object[] { Integer.valueOf(level), Integer.valueOf(image.getWidth()), Integer.valueOf(image.getHeight()), Integer.valueOf(baseWidth >> level), Integer.valueOf(baseHeight >> level) }));
                }

                levels[level] = new int[image.getWidth() * image.getHeight()];
                // Pixels are read row by row as packed ARGB, with the image width as the row
                // stride.
                image.getRGB(0, 0, image.getWidth(), image.getHeight(), levels[level], 0, image.getWidth());
            }

            ++level;
            checkLevel = true;
        }

        if (metadata == null && mode == 0) {
            if (baseHeight != baseWidth) {
                throw new RuntimeException(TextureAtlasSprite.strings[11]);
            }

            this.frames.add(levels);
        } else {
            // the image holds square frames stacked vertically
            int frameCount = baseHeight / baseWidth;
            int frameWidth = baseWidth;
            int frameHeight = baseWidth;
            // From here on the sprite's height is one frame's height, which setUvs and uploads
            // rely on.
            this.height = this.width;

            // When Config.mode is 0, metadata is non-null here, because a null metadata takes the
            // branch above.
            if (mode != 0 || metadata.getFrameCount() > 0) {
                Iterator iterator = metadata.getFrameIndexSet().iterator();
                boolean checkNext = mode == 0;

                while (true) {
                    if (checkNext) {
                        if (iterator.hasNext()) {
                            checkNext = false;
                            continue;
                        }

                        if (mode == 0) {
                            this.animation = metadata;
                            break;
                        }
                    }

                    int index = (Integer)iterator.next();

                    if (mode == 0) {
                        // A listed index past the last square in the image throws with that index
                        // in the message.
                        if (index >= frameCount) {
                            throw new RuntimeException(new StringBuilder(TextureAtlasSprite.strings[13]).append(index).toString());
                        }

                        // Grows the list with nulls so set can write the index; frames that are
                        // not listed stay null.
                        this.padFrames(index);
                    }

                    this.frames.set(index, extractFrame(levels, frameWidth, frameHeight, index));
                    checkNext = true;
                }
            } else {
                ArrayList frameList = Lists.newArrayList();
                int index = 0;
                boolean checkIndex = mode == 0;

                while (true) {
                    if (checkIndex) {
                        if (index < frameCount) {
                            checkIndex = false;
                            continue;
                        }

                        if (mode == 0) {
                            // Builds metadata that plays every square once in order, keeping the
                            // given default frame time and interpolation flag.
                            this.animation = new AnimationMetadata(frameList, this.width, this.height, metadata.getDefaultFrameTime(), metadata.isInterpolated());
                            break;
                        }
                    }

                    this.frames.add(extractFrame(levels, frameWidth, frameHeight, index));
                    // Each square gets one entry with its index and -1.
                    frameList.add(new SpawnEntry2(index, -1));
                    ++index;
                    checkIndex = true;
                }
            }
        }

        // Applies fillTransparent to every level of every non-null frame.
        int frame = 0;
        boolean checkFrame = mode == 0;

        while (true) {
            if (checkFrame) {
                if (frame >= this.frames.size()) {
                    return;
                }

                checkFrame = false;
                continue;
            }

            int[][] frameData = (int[][])this.frames.get(frame);

            if (frameData != null) {
                int mip = 0;
                boolean checkMip = mode == 0;

                while (true) {
                    if (checkMip) {
                        if (mip >= frameData.length) {
                            break;
                        }

                        checkMip = false;
                    } else {
                        this.fillTransparent(frameData[mip]);
                        ++mip;
                        checkMip = true;
                    }
                }
            }

            ++frame;
            checkFrame = true;
        }
    }

    /**
     * Replaces the frame list with mipmap chains from TextureUtil.generateMipmapData for
     * levelCount levels, built from each non-null frame at the sprite's width. Any Throwable
     * becomes a crash report carrying the frame index and the array lengths, which is thrown as a
     * ReportedException.
     */
    public void generateMipmaps(int levelCount)
    {
        int mode = Config.mode;
        ArrayList mipmapped = Lists.newArrayList();
        int index = 0;
        boolean checkIndex = mode == 0;

        while (true) {
            int[][] frameData;

            if (checkIndex) {
                if (index < this.frames.size()) {
                    checkIndex = false;
                    continue;
                }

                if (mode == 0) {
                    this.setFrames(mipmapped);
                    break;
                }
            }

            frameData = (int[][])this.frames.get(index);

            if (mode == 0 && frameData != null) {
                try {
                    mipmapped.add(TextureUtil.generateMipmapData(levelCount, this.width, frameData));
                } catch (Throwable error) {
                    CrashReport report = CrashReport.makeCrashReport(error, TextureAtlasSprite.strings[15]);
                    CrashReportCategory category = report.makeCategory(TextureAtlasSprite.strings[17]);
                    category.addDetail(TextureAtlasSprite.strings[16], Integer.valueOf(index));
                    category.addDetailTask(TextureAtlasSprite.strings[14], new ArrayLengthsTask(this, frameData));
                    throw new ReportedException(report);
                }
            }

            ++index;
            checkIndex = true;
        }
    }

    /**
     * Appends nulls until the list holds the given index. Example: size 2 and index 4 appends
     * three nulls, giving size 5.
     */
    private void padFrames(int index)
    {
        int mode = Config.mode;
        int size = this.frames.size();

        if (mode != 0 || size <= index) {
            size = this.frames.size();
            boolean checkSize = mode == 0;

            while (true) {
                if (checkSize) {
                    if (size > index) {
                        break;
                    }

                    checkSize = false;
                    continue;
                }

                this.frames.add((int[][])null);
                ++size;
                checkSize = true;
            }
        }
    }

    /**
     * Each level array holds all frames stacked, so frame index starts at index times the level's
     * frame size. Example: width 16 at level 1 has 8x8 = 64 ints per frame, so frame 3 starts at
     * offset 192. Null levels stay null.
     */
    private static int[][] extractFrame(int[][] levels, int width, int height, int index)
    {
        int mode = Config.mode;

        int[][] frame = new int[levels.length][];
        int level = 0;
        boolean checkLevel = mode == 0;

        while (true) {
            int[][] source;

            if (checkLevel) {
                if (level < levels.length) {
                    checkLevel = false;
                    continue;
                }

                source = frame;

                if (mode == 0) {
                    return source;
                }
            } else {
                source = levels;
            }

            int[] levelData = source[level];

            if (mode == 0) {
                if (levelData != null) {
                    frame[level] = new int[(width >> level) * (height >> level)];
                    System.arraycopy(levelData, index * frame[level].length, frame[level], 0, frame[level].length);
                }
            } else {
                System.arraycopy(levelData, index * frame[level].length, frame[level], 0, frame[level].length);
            }

            ++level;
            checkLevel = true;
        }
    }

    public void clearFrames()
    {
        this.frames.clear();
    }

    public boolean hasAnimation()
    {
        return this.animation != null;
    }

    /**
     * Stores the given list itself, so later changes through frames affect the caller's list.
     */
    public void setFrames(List frames)
    {
        this.frames = frames;
    }

    /**
     * Clears animation data and frames but leaves the position, coordinates and textureIndex as
     * they are.
     */
    private void reset()
    {
        this.animation = null;
        this.setFrames(Lists.newArrayList());
        this.frameIndex = 0;
        this.frameCounter = 0;
    }

    @Override
    public String toString()
    {
        // Joins the name, frame count, rotation, origin, size and the four coordinates, with
        // labels taken from the string table.
        return new StringBuilder(TextureAtlasSprite.strings[9]).append(this.name).append('\'').append(TextureAtlasSprite.strings[6]).append(this.frames.size()).append(TextureAtlasSprite.strings[3]).append(this.rotated).append(TextureAtlasSprite.strings[4]).append(this.originX).append(TextureAtlasSprite.strings[1]).append(this.originY).append(TextureAtlasSprite.strings[7]).append(this.height).append(TextureAtlasSprite.strings[5]).append(this.width).append(TextureAtlasSprite.strings[8]).append(this.u0).append(TextureAtlasSprite.strings[0]).append(this.u1).append(TextureAtlasSprite.strings[2]).append(this.v0).append(TextureAtlasSprite.strings[10]).append(this.v1).append('}').toString();
    }

    /**
     * Fixed answers: no custom loader and loadable by the default path.
     */
    public boolean hasCustomLoader(ResourceManager manager, ResourceLocation location)
    {
        return false;
    }

    public boolean canLoad(ResourceManager manager, ResourceLocation location)
    {
        return true;
    }

    /** The same as getTextureIndex(). */
    public int getIndexInMap()
    {
        return this.getTextureIndex();
    }

    public int getTextureIndex()
    {
        return this.textureIndex;
	}

    public void setTextureIndex(int textureIndex)
    {
        this.textureIndex = textureIndex;
    }

    /** Aliases under the names the block atlas, the item and particle code use. */
    public void setIndex(int index)
    {
        this.setTextureIndex(index);
    }

    public int getIndex()
    {
        return this.getTextureIndex();
    }

    public void setFrameData(List frames)
    {
        this.setFrames(frames);
    }

    public boolean isAnimated()
    {
        return this.hasAnimation();
    }

    /** Loads the sprite by its own loader; true when the sprite is to be skipped (none here). */
    public boolean loadCustom(ResourceManager manager, ResourceLocation location)
    {
        return false;
    }

    /** The clock texture's name (the model bakery tells it). */
    public static void registerEntityLocation(String name)
    {
        setAnimatedName(name);
    }

    /** The compass texture's name. */
    public static void registerBlockLocation(String name)
    {
        setSpinningName(name);
    }

    public float getMinU()
    {
        return this.getU0();
    }

    public float getMaxU()
    {
        return this.getU1();
    }

    public float getMinV()
    {
        return this.getV0();
    }

    public float getMaxV()
    {
        return this.getV1();
    }

    // Gives fully transparent pixels the average colour of the visible ones.
    private void fillTransparent(int[] data)
    {
        int mode = Config.mode;

        if (data != null) {
            long red = 0L;
            long green = 0L;
            long blue = 0L;
            long count = 0L;
            int pixel = 0;
            boolean checkPixel = mode == 0;

            while (true) {
                int value;

                if (checkPixel) {
                    if (pixel < data.length) {
                        checkPixel = false;
                        continue;
                    }

                    // Sign of count, which is only used to stop when no pixel was visible.
                    value = count < 0L ? -1 : (count == 0L ? 0 : 1);

                    if (mode == 0) {
                        if (value <= 0) {
                            return;
                        }

                        int averageRed = (int)(red / count);
                        int averageGreen = (int)(green / count);
                        int averageBlue = (int)(blue / count);
                        int index = 0;
                        boolean checkIndex = mode == 0;

                        while (true) {
                            if (checkIndex) {
                                if (index >= data.length) {
                                    return;
                                }

                                checkIndex = false;
                            } else {
                                if ((data[index] >> 24 & 255) == 0) {
                                    data[index] = averageRed << 16 | averageGreen << 8 | averageBlue;
                                }

                                ++index;
                                checkIndex = true;
                            }
                        }
                    }
                } else {
                    value = data[pixel];
                }

                int channel = value >> 24 & 255;

                if (mode != 0 || channel != 0) {
                    if (mode == 0) {
                        // channel is reused to hold the red value of a visible pixel.
                        channel = value >> 16 & 255;
                    }

                    red += (long)channel;
                    green += (long)(value >> 8 & 255);
                    blue += (long)(value & 255);
                    ++count;
                }

                ++pixel;
                checkPixel = true;
            }
        }
    }

    /** The same as toFrameU(u), as a float (the position on the 16-wide face the atlas u stands for). */
    public float getUnInterpolatedU(float u) {
        return (float)this.toFrameU(u);
    }

    public float getUnInterpolatedV(float v) {
        return (float)this.toFrameV(v);
    }

    /**
     * Inverse of getInterpolatedU: u0 maps to 0 and u1 maps to 16. Before setUvs, both edges are 0
     * and the float division gives NaN or infinity.
     */
    public double toFrameU(float u) {
        float texWidth = this.u1 - this.u0;
        return (u - this.u0) / texWidth * 16.0F;
    }

    /**
     * Inverse of getInterpolatedV on the vertical axis.
     */
    public double toFrameV(float v) {
        float texHeight = this.v1 - this.v0;
        return (v - this.v0) / texHeight * 16.0F;
    }

    /**
     * Only a one-character array is changed, by XOR-ing its character with a fixed key. Any other
     * length is returned unchanged.
     */
    private static char[] toChars(String value)
    {
        char[] chars = value.toCharArray();
        int length;

        // an empty string never leaves this loop
        do
        {
            length = chars.length;

            if (length != 1)
            {
                return chars;
            }
        }
        while (length == 0);

        chars[0] = (char)(chars[0] ^ 122);
        return chars;
    }

    /**
     * XORs each character in place with a key chosen by its position modulo 5, so the keys repeat
     * every five characters. Interning the result lets equal texts share one String instance.
     */
    private static String decode(char[] chars)
    {
        int i = 0;

        for (int length = chars.length; i < length; ++i)
        {
            int key = -1;

            switch (i % 5)
            {
                case 0:
                    key = 99;
                    break;

                case 1:
                    key = 34;
                    break;

                case 2:
                    key = 19;
                    break;

                case 3:
                    key = 70;
                    break;

                default:
                    key = 122;
            }

            chars[i] = (char)(chars[i] ^ key);
        }

        return (new String(chars)).intern();
    }

    // Other names the face baker uses for getInterpolatedU/V (u, v in sixteenths of the sprite).
    public float getU(float u)
    {
        return this.getInterpolatedU((double)u);
    }

    public float getV(float v)
    {
        return this.getInterpolatedV((double)v);
    }

    // Other name the block atlas uses for loadFrames.
    public void loadSprite(BufferedImage[] images, AnimationMetadata metadata)
    {
        this.loadFrames(images, metadata);
    }
}
