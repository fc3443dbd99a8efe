/*
 * Loads animated textures from resource packs that describe them in properties-format files, and
 * keeps them ticking. load asks Log for the packs, lists each pack's descriptor paths from a
 * directory or zip archive, parses each descriptor into an AnimatedTexture, and stores the
 * combined array in the shared static field textures. tick and update then call update on every
 * texture while that array is set and animation is enabled, and clear empties it so ticks do
 * nothing until load runs again. Image pixels are read through ImageIO, rescaled to a requested
 * width when needed, and packed as RGBA bytes, with an anaglyph colour mix when the settings ask
 * for it.
 */
package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import client.Log;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.imageio.ImageIO;
import client.FileResourceSource;
import client.ModFileResolver;
import client.ResourceLocation;
import client.ResourcePack;
import client.PathUtil;
import client.GameSettings;

public class TextureLoader {
    /**
     * Null until load runs, and again after clear; tick and updateAll both check it, so a null
     * value means there is nothing to animate.
     */
    private static AnimatedTexture[] textures = null;

    static private final String strings[];

    static {
        // String table; each entry is XOR-decoded with a repeating five-value key
        String encoded[] = {
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", ""
        };
        // The decoded table has one entry per encoded entry, so the strings[n] indexes used below
        // match the positions in encoded.
        strings = new String[encoded.length];
        for (int idx = 0; idx < encoded.length; idx++) {
            char chars[] = encoded[idx].toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                int mask;
                // The mask depends only on the position within the string, so position 7 takes
                // case 2 and uses 24, and position 4 falls to the default and uses 17.
                switch (pos % 5) {
                case 0:
                    mask = 47;
                    break;
                case 1:
                    mask = 17;
                    break;
                case 2:
                    mask = 24;
                    break;
                case 3:
                    mask = 43;
                    break;
                default:
                    mask = 17;
                    break;
                }
                chars[pos] = (char) (chars[pos] ^ mask);
            }
            // Interning makes equal decoded entries share a single String instance.
            strings[idx] = new String(chars).intern();
        }
    }

    /**
     * After this, tick and updateAll do nothing until load rebuilds the array.
     */
    public static void clear() {
        textures = null;
    }

    public static void load() {
        // The array is replaced as a whole and then updated once at once, whatever the animation
        // setting, so every texture has its first frame before any tick.
        textures = loadAll(Log.getResourcePacks());
        updateAll();
    }

    public static void tick() {
        if (textures != null) {
            // Both conditions are needed: with animation switched off, the frames stay as the last
            // update left them.
            if (Log.isAnimationEnabled()) {
                updateAll();
            }
        }
    }

    /** A texture tick (as {@link #tick()}). */
    public static void update() {
        tick();
    }

    /**
     * Unlike tick, this ignores the animation setting; load relies on that for the first frame.
     */
    public static void updateAll() {
        if (textures != null) {
            for (int i = 0; i < textures.length; i++) {
                textures[i].update();
            }
        }
    }

    /**
     * Keeps pack order, skips packs that yield null, and never returns null; with no usable
     * textures the result is an empty array.
     */
    public static AnimatedTexture[] loadAll(ResourcePack packs[]) {
        ArrayList<AnimatedTexture> antharrayl = new ArrayList<AnimatedTexture>();
        for (int i = 0; i < packs.length; i++) {
            AnimatedTexture antharray[] = loadFromPack(packs[i]);
            if (antharray != null) {
                antharrayl.addAll(Arrays.asList(antharray));
            }
        }

        return antharrayl.toArray(new AnimatedTexture[antharrayl.size()]);
    }

    public static AnimatedTexture[] loadFromPack(ResourcePack pack) {
        // Only FileResourceSource packs map to a file that can be listed; other packs give null,
        // which loadAll skips.
        if (!(pack instanceof FileResourceSource)) return null;
        File file = ModFileResolver.getResourcePackFile((FileResourceSource) pack);
        if (file == null) return null;
        if (!file.exists()) return null;
        String location[] = null;
        // A regular file is read as a zip archive; anything else is listed as a directory.
        if (file.isFile()) {
            location = listZipTextureFiles(file);
        } else {
            location = listTextureFiles(file);
        }
        if (location == null) return null;
        ArrayList<AnimatedTexture> antharrayl1 = new ArrayList<AnimatedTexture>();
        for (int i = 0; i < location.length; i++) {
            String name = location[i];
            Log.log((new StringBuilder()).append(strings[1]).append(name).toString());
            try {
                // Each descriptor is read back through this same pack rather than through the
                // combined resources.
                ResourceLocation location1 = new ResourceLocation(name);
                InputStream inputstream = pack.getInputStream(location1);
                Properties properties = new Properties();
                properties.load(inputstream);
                AnimatedTexture animatedtexture = parseTexture(properties, location1);
                if (animatedtexture != null) {
                    ResourceLocation resourcelocation = new ResourceLocation(animatedtexture.getTextureName());
                    ResourcePack pack1 = Log.findPack(resourcelocation);
                    // The texture is kept only if Log.findPack returns this very pack object for
                    // the texture's target name; otherwise it is logged and skipped.
                    if (pack1 != pack) {
                        Log.log((new StringBuilder()).append(strings[2]).append(name).append(strings[0]).toString());
                        continue;
                    }
                    antharrayl1.add(animatedtexture);
                }
            } catch (FileNotFoundException filenotfoundexception) {
                // A missing descriptor is logged and the loop goes on; any other IOException is
                // printed and the loop also goes on.
                Log.warn((new StringBuilder()).append(strings[3]).append(filenotfoundexception.getMessage()).toString());
            } catch (IOException ioexception) {
                ioexception.printStackTrace();
            }
        }

        return antharrayl1.toArray(new AnimatedTexture[antharrayl1.size()]);
    }

    /**
     * Returns null at the first failed check. The two path properties are resolved against the
     * descriptor's parent directory: the first gives the source image whose pixels are loaded, and
     * the second gives the target texture, whose header width is passed to AnimatedTexture.
     */
    public static AnimatedTexture parseTexture(Properties properties, ResourceLocation location) {
        int x = 0;
        int y = 0;
        int width = 0;
        int height = 0;
        String s = null;
        String s1 = null;
        String s2 = properties.getProperty(strings[9]);
        String s3 = properties.getProperty(strings[7]);
        x = Log.parseIntOr(properties.getProperty(""), -1);
        y = Log.parseIntOr(properties.getProperty(""), -1);
        width = Log.parseIntOr(properties.getProperty(""), -1);
        height = Log.parseIntOr(properties.getProperty(""), -1);
        if (s2 == null) {
            Log.warn(strings[5]);
            return null;
        }
        if (s3 == null) {
            Log.warn(strings[5]);
            return null;
        }
        // Each of the four numbers must be zero or more; a negative value rejects the whole
        // descriptor.
        if (x < 0) {
            Log.warn(strings[6]);
            return null;
        }
        if (y < 0) {
            Log.warn(strings[6]);
            return null;
        }
        if (width < 0) {
            Log.warn(strings[6]);
            return null;
        }
        if (height < 0) {
            Log.warn(strings[6]);
            return null;
        }
        String s4 = location.getPath();
        String s5 = PathUtil.getParentPath(s4);
        s1 = PathUtil.resolvePath(s2, s5);
        s = PathUtil.resolvePath(s3, s5);
        // The descriptor's width is used as the target width, and a width of 0 means the pixels
        // are loaded without scaling.
        byte abyte0[] = loadImageBytes(s1, width);
        if (abyte0 == null) {
            Log.warn((new StringBuilder()).append(strings[8]).append(s).toString());
            return null;
        }
        ResourceLocation location2 = new ResourceLocation(s);
        if (!Log.resourceExists(location2)) {
            Log.warn((new StringBuilder()).append(strings[10]).append(s).toString());
            return null;
        }
        ImageHeader imageheader = PathUtil.readImageHeader(location2);
        if (imageheader == null) {
            Log.warn((new StringBuilder()).append(strings[10]).append(location2).toString());
            return null;
        }
        
        return new AnimatedTexture(s1, abyte0, s, imageheader.getWidth(), x, y, width, height, properties, 1);
    }

    /**
     * Lists readable regular files in the strings[14] subdirectory that end with strings[15] and
     * do not start with strings[12]. Returns null when that directory is missing, is not a
     * directory or cannot be listed, and can return an empty array.
     */
    public static String[] listTextureFiles(File file) {
        File dir = new File(file, strings[14]);
        if (!dir.exists()) return null;
        if (!dir.isDirectory()) return null;
        File files[] = dir.listFiles();
        if (files == null) return null;
        ArrayList<String> resources = new ArrayList<String>();
        for (int i = 0; i < files.length; i++) {
            File file1 = files[i];
            String name = file1.getName();
            if (name.startsWith(strings[12])) continue;
            if (!name.endsWith(strings[15])) continue;
            if (!file1.isFile()) continue;
            if (!file1.canRead()) continue;
            Log.log((new StringBuilder()).append(strings[13]).append(file1.getName()).toString());
            // Each kept name gets the strings[11] prefix so that it can be passed to
            // ResourceLocation.
            resources.add((new StringBuilder()).append(strings[11]).append(name).toString());
        }

        return resources.toArray(new String[resources.size()]);
    }

    /**
     * Keeps entries that start with strings[18], do not start with strings[17] and end with
     * strings[15]. On an IOException the trace is printed and null is returned, which loadFromPack
     * treats as no textures.
     */
    public static String[] listZipTextureFiles(File file) {
        try {
            ZipFile zipfile = new ZipFile(file);
            Enumeration<?> enumeration = zipfile.entries();
            ArrayList<String> resources = new ArrayList<String>();
            while (enumeration.hasMoreElements()) {
                ZipEntry zipentry = (ZipEntry) enumeration.nextElement();
                String name = zipentry.getName();
                if (!name.startsWith(strings[18])) continue;
                if (name.startsWith(strings[17])) continue;
                if (!name.endsWith(strings[15])) continue;
                // The first strings[16].length() characters are removed from each kept entry name.
                resources.add(name.substring(strings[16].length()));
            }

            return resources.toArray(new String[resources.size()]);
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
        return null;
    }

    /**
     * Tries the path as given first; only when that gives null is it retried with the strings[4]
     * prefix.
     */
    public static byte[] loadImageBytes(String s, int width) {
        byte res[] = readImageBytes(s, width);
        if (res == null) res = readImageBytes((new StringBuilder()).append(strings[4]).append(s).toString(), width);
        return res;
    }

    private static byte[] readImageBytes(String s, int i) {
        byte abyte0[] = null;
        int ai[] = null;
        GameSettings settings = Log.getSettings();

        try {
            ResourceLocation location = new ResourceLocation(s);
            InputStream inputstream = Log.openStream(location);
            if (inputstream == null)
                return null;
            BufferedImage bufferedimage = readImage(inputstream);
            if (bufferedimage == null)
                return null;
            int width;
            // Scaling keeps the aspect ratio with integer truncation: a 32x64 image with target 16
            // becomes 16x32, and a 48x20 image becomes 16x6, because 16*20/48 is 6.66.
            if (i > 0) {
                width = bufferedimage.getWidth();
                if ( width != i )
                    bufferedimage = scaleImage(bufferedimage, i, (int) ((double) i * bufferedimage.getHeight() / bufferedimage.getWidth()));
                width = bufferedimage.getWidth();
            } else {
                width = bufferedimage.getWidth();
            }
            int height = bufferedimage.getHeight();

            // ai holds one packed ARGB int per pixel, and abyte0 holds four bytes per pixel in
            // row-major order.
            ai = new int[width * height];
            abyte0 = new byte[width * height * 4];
            bufferedimage.getRGB(0, 0, width, height, ai, 0, width);

            for (int i1 = 0; i1 < ai.length; i1++) {
                
                int alpha = (ai[i1] >> 24) & 0xff;
                int red = (ai[i1] >> 16) & 0xff;
                int green = (ai[i1] >> 8) & 0xff;
                int blue = ai[i1] & 0xff;
                if ( settings != null ) {
                	// Anaglyph colour mixing
                	if ( settings.anaglyph ) {
	                	// Red becomes a 30/59/11 weighted grey, green mixes red and green 30/70,
	                	// and blue mixes red and blue 30/70. Pure green (0,255,0) gives 150, 178
	                	// and 0; pure red gives 76 in all three channels. Alpha is not changed.
	                	int k = (red * 30 + green * 59 + blue * 11) / 100;
	                	int l = (red * 30 + green * 70) / 100;
	                	int i2 = (red * 30 + blue * 70) / 100;
	                	red = k;
	                	green = l;
	                	blue = i2;
                	}
                }

                // Bytes are stored in R, G, B, A order, unlike the ARGB order of the ints.
                abyte0[i1 * 4 + 0] = (byte) red;
                abyte0[i1 * 4 + 1] = (byte) green;
                abyte0[i1 * 4 + 2] = (byte) blue;
                abyte0[i1 * 4 + 3] = (byte) alpha;
            }

            return abyte0;
        } catch (FileNotFoundException filenotfoundexception) {
            // A missing file gives null without a message; any other exception is printed and also
            // gives null.
            return null;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    private static BufferedImage readImage(InputStream inputstream) throws IOException {
        // ImageIO.read returns null when no registered reader accepts the data, and readImageBytes
        // checks for that.
        BufferedImage bufferedimage = ImageIO.read(inputstream);
        inputstream.close();
        return bufferedimage;
    }

    public static BufferedImage scaleImage(BufferedImage src, int width, int height) {
        // The result is always TYPE_INT_ARGB at exactly the requested size, drawn stretched with
        // bilinear interpolation.
        BufferedImage newBufImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = newBufImage.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(src, 0, 0, width, height, null);
        return newBufImage;
    }
}
