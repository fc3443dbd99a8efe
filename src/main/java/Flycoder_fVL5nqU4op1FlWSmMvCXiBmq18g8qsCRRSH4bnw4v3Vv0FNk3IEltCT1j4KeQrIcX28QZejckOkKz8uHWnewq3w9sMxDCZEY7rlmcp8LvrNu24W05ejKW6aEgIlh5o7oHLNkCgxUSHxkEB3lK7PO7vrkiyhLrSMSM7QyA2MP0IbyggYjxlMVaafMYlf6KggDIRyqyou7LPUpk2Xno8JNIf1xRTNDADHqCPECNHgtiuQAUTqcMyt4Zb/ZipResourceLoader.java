/*
 * Serves resources from a zip archive. The ZipFile is opened lazily on first use and then shared
 * by openStream, exists and list until close clears it; the next use after that reopens it.
 * openStream returns the entry's stream or throws FormattedFileNotFoundException, rethrowing I/O
 * failures unchecked. exists and list treat an unreadable archive as holding no entries. list
 * gathers the second path segment of each entry under prefix, keeping only lowercase names.
 */
package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;
import client.ControlFlow;

import com.google.common.base.Splitter;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import client.FileResourceSource;
import game.FormattedFileNotFoundException;

public class ZipResourceLoader extends FileResourceSource implements Closeable {
    private ZipFile zipFile;
    /**
     * Splits on '/', drops empty pieces from doubled or leading slashes, and stops at three
     * pieces, so "a/b/c/d.png" yields a, b and c/d.png.
     */
    public static final Splitter SPLITTER = Splitter.on('/').omitEmptyStrings().limit(3);
    /**
     * The entry-name prefix that list filters on, decoded once when the class loads.
     */
    private static final String prefix = decode("");

    // XORs each char with a repeating five-value key; the first char is always processed
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int i = 0;
        while (i < chars.length) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 47;
                    break;
                case 1:
                    key = 14;
                    break;
                case 2:
                    key = 125;
                    break;
                case 3:
                    key = 62;
                    break;
                default:
                    key = 65;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        }
        return new String(chars).intern();
    }

    public ZipResourceLoader(File file) {
        super(file);
    }

    private ZipFile openZip() throws IOException {
        // With flow state 0, the archive is opened only when no handle is cached, so repeated
        // lookups reuse one ZipFile.
        return ControlFlow.state == 0 ? (this.zipFile == null ? (this.zipFile = new ZipFile(this.file)) : this.zipFile) : this.zipFile;
    }

    @Override
    protected InputStream openStream(String lookupName) {
        try {
            ZipFile zip = openZip();
            ZipEntry entry = zip.getEntry(lookupName);
            if (entry != null) {
                // The stream is tied to the shared ZipFile; closing this loader also closes
                // streams that are still being read.
                return zip.getInputStream(entry);
            } else {
                throw new FormattedFileNotFoundException(this.file, lookupName);
            }
        } catch (IOException e) {
            // sneakyThrow lets the IOException leave without a throws clause, so callers receive
            // the original checked exception rather than a wrapper.
            throw sneakyThrow(e);
        }
    }

    @Override
    public boolean exists(String name) {
        try {
            return openZip().getEntry(name) != null;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public Set list() {
        ZipFile zipFile;
        try {
            zipFile = openZip();
        } catch (IOException e) {
            return Collections.emptySet();
        }

        Enumeration zipFileEntries = zipFile.entries();
        HashSet entrySet = Sets.newHashSet();

        while(zipFileEntries.hasMoreElements()) {
            ZipEntry zipEntry = (ZipEntry)zipFileEntries.nextElement();
            String zipEntryName = zipEntry.getName();
            if (zipEntryName.startsWith(prefix)) {
                ArrayList entryNameList = Lists.newArrayList(SPLITTER.split(zipEntryName));
                int sizeStrings = entryNameList.size();

                // Entries with a single path segment have no second segment and are skipped; for
                // "root/Sub/file" the candidate name is "Sub".
                if (sizeStrings > 1) {
                    String entryName = (String)entryNameList.get(1);
                    Boolean aBoolean = entryName.equals(entryName.toLowerCase());
                    if (!aBoolean) {
                        // Mixed-case names are reported through warnNotLowercase and left out, so
                        // the result holds only lowercase names.
                        warnNotLowercase(entryName);
                    } else {
                        entrySet.add(entryName);
                    }
                }
            }
        }

        // Many entries share the same second segment; the HashSet keeps each name only once.
        return entrySet;
    }

    @Override
    protected void finalize() throws Throwable {
        // When the object is finalized, the archive handle is released even without an explicit
        // close.
        this.close();
        super.finalize();
    }

    @Override
    public void close() throws IOException {
        if (ControlFlow.state == 0 ? this.zipFile != null : true) {
            this.zipFile.close();
            // Clearing the field makes the next openZip call reopen the archive instead of reusing
            // a closed handle.
            this.zipFile = null;
        }

    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
