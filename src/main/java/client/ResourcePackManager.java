/*
 * Keeps the resource packs found in a pack folder, the subset the user has enabled, and one server
 * pack that is downloaded, hash-checked and loaded. The constructor makes sure the folder exists,
 * scans it with reloadPacks, then turns the pack names saved in the settings into enabled entries.
 * download, useFile and reset share the selected pack and the running download future. download
 * and reset hold a reentrant lock, and a new download first cancels the old one through reset. Log
 * and error texts, the hash pattern and the file-name rules come from a string table that the
 * static block fills in.
 */
package client;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.google.common.hash.Hashing;
import com.google.common.io.Files;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.commons.io.FileUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import game.DeferredTask;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.ZipResourceLoader;
import game.GsonRegistry;

public class ResourcePackManager {
    /**
     * LOGGER and FILTER are assigned only at the very end of the static block, after the last
     * table entry is stored.
     */
    private static final Logger LOGGER;
    private static final FileFilter FILTER;
    private final File directory;
    public final ResourcePack builtinPack;
    private final File downloadDir;
    public final GsonRegistry gson;
    /** The same metadata reader as gson (the pack entries read their pack section with it). */
    public final GsonRegistry metadataSerializer;
    /** The built-in pack (the pack entries take its image when they have none). */
    public final ResourcePack fallback;
    /**
     * The server pack in use; useFile sets it and reset clears it.
     */
    private ResourcePack selectedPack;
    /**
     * Reentrant, so reset can lock again from inside download while download already holds it.
     */
    private final ReentrantLock lock = new ReentrantLock();
    /**
     * The download that download started last; reset cancels it and sets it back to null.
     */
    private ListenableFuture downloadFuture;
    /**
     * Holders for the pack files found by the last reloadPacks, in the order listPackFiles
     * returned them.
     */
    private List packs = Lists.newArrayList();
    /**
     * Enabled holders, in the order the settings named them.
     */
    private List enabledPacks = Lists.newArrayList();
    /**
     * Eleven entries, indexes 0 to 10, read by download and ensureDirectory.
     */
    private static final String[] strings;

    // Decodes the XOR-encoded string table.
    static {
        // Each pass takes the current input, XORs every character with one of five keys picked by
        // its position modulo 5, interns the result and stores it at the current index.
        String[] decoded = new String[11];
        String[] out = decoded;
        int index = 0;
        String input = "";
        // mode starts at -1, so the first entry goes to index 0 through the default case; each
        // case then sets the next index and mode, walking indexes 0 to 10 in order.
        int mode = -1;

        outer:
        while (true) {
            int prevMode = mode;
            char[] chars = input.toCharArray();
            int length = chars.length;
            int pos = 0;
            int end = length;
            char[] chars1 = chars;
            int needsXor;
            if (length == 1) {
                needsXor = 0;
            } else {
                needsXor = 1;
            }

            while (true) {
                if (needsXor == 0) {
                    char[] chars2 = chars1;
                    int k = pos;

                    while (true) {
                        char ch = chars2[k];
                        int key;
                        switch (pos % 5) {
                            case 0:
                                key = 123;
                                break;
                            case 1:
                                key = 97;
                                break;
                            case 2:
                                key = 42;
                                break;
                            case 3:
                                key = 116;
                                break;
                            default:
                                key = 126;
                        }

                        chars2[k] = (char) (ch ^ key);
                        ++pos;
                        if ((end = end) != 0) {
                            break;
                        }

                        chars2 = chars1;
                        k = end;
                    }
                    needsXor = 1;
                } else if ((end = end) <= pos) {
                    String str = (new String(chars1)).intern();
                    int k = end;
                    switch (prevMode) {
                        case 0:
                            out[index] = str;
                            out = decoded;
                            index = 2;
                            input = "";
                            mode = 1;
                            break;
                        case 1:
                            out[index] = str;
                            out = decoded;
                            index = 3;
                            input = "";
                            mode = 2;
                            break;
                        case 2:
                            out[index] = str;
                            out = decoded;
                            index = 4;
                            input = "";
                            mode = 3;
                            break;
                        case 3:
                            out[index] = str;
                            out = decoded;
                            index = 5;
                            input = "";
                            mode = 4;
                            break;
                        case 4:
                            out[index] = str;
                            out = decoded;
                            index = 6;
                            input = "";
                            mode = 5;
                            break;
                        case 5:
                            out[index] = str;
                            out = decoded;
                            index = 7;
                            input = "";
                            mode = 6;
                            break;
                        case 6:
                            out[index] = str;
                            out = decoded;
                            index = 8;
                            input = "";
                            mode = 7;
                            break;
                        case 7:
                            out[index] = str;
                            out = decoded;
                            index = 9;
                            input = "";
                            mode = 8;
                            break;
                        case 8:
                            out[index] = str;
                            out = decoded;
                            index = 10;
                            input = "";
                            mode = 9;
                            break;
                        case 9:
                            // Case 9 fills index 10, the last slot, and only then assigns strings,
                            // LOGGER and FILTER and leaves the loop.
                            out[index] = str;
                            strings = decoded;
                            LOGGER = LogManager.getLogger();
                            FILTER = new PackFileFilter();
                            break outer;
                        default:
                            out[index] = str;
                            out = decoded;
                            index = 1;
                            input = "";
                            mode = 0;
                    }
                    continue outer;
                } else {
                    needsXor = 0;
                }
            }
        }
    }

    /**
     * Order matters: the folder is made before reloadPacks lists it, and packs must be filled
     * before the saved names are matched against it.
     */
    public ResourcePackManager(File directory, File downloadDir, ResourcePack builtinPack, GsonRegistry gson, GameSettings settings) {
        int flag = Config.mode;
        this.directory = directory;
        this.downloadDir = downloadDir;
        this.builtinPack = builtinPack;
        this.gson = gson;
        this.metadataSerializer = gson;
        this.fallback = builtinPack;
        this.ensureDirectory();
        this.reloadPacks();
        // With Config.mode at 0, each saved name adds the first pack whose getName equals it, then
        // the search moves to the next name. A name with no matching pack is skipped, and a name
        // saved twice adds the same holder twice.
        Iterator names = settings.resourcePacks.iterator();
        int state;
        if (flag != 0) {
            state = 0;
        } else {
            state = 1;
        }

        outer:
        while (true) {
            if (state != 0) {
                if (!names.hasNext()) {
                    break;
                }

                state = 0;
                continue;
            }

            String name = (String) names.next();
            Iterator packIter = this.packs.iterator();
            int innerState;
            if (flag != 0) {
                innerState = 0;
            } else {
                innerState = 1;
            }

            inner:
            while (true) {
                if (innerState != 0) {
                    if (!packIter.hasNext()) {
                        state = 1;
                        continue outer;
                    }

                    innerState = 0;
                    continue;
                }

                PackHolder pack = (PackHolder) packIter.next();
                while (pack.getName().equals(name)) {
                    this.enabledPacks.add(pack);
                    if (flag == 0) {
                        if (flag != 0) {
                            innerState = 1;
                            continue inner;
                        }

                        state = 1;
                        continue outer;
                    }
                }

                innerState = 1;
            }
        }

    }

    /**
     * An existing directory is kept. Otherwise the path is deleted, then recreated with mkdirs
     * only if the delete returned true. A false result from either call writes the path to the
     * debug log rather than throwing.
     */
    private void ensureDirectory() {
        int flag = Config.mode;
        boolean ok = this.directory.isDirectory();
        if (flag == 0) {
            if (ok) {
                return;
            }

            ok = this.directory.delete();
        }

        check:
        {
            if (flag == 0) {
                if (!ok) {
                    break check;
                }

                ok = this.directory.mkdirs();
            }

            if (ok) {
                return;
            }
        }

        LOGGER.debug((new StringBuilder(strings[10])).append(this.directory).toString());
    }

    /**
     * A missing or non-directory folder gives an empty list, not an exception; otherwise the list
     * holds the files FILTER accepts, in listFiles order.
     */
    private List listPackFiles() {
        File dir = this.directory;
        if (Config.mode == 0) {
            if (!dir.isDirectory()) {
                return Collections.emptyList();
            }

            dir = this.directory;
        }

        return Arrays.asList(dir.listFiles(FILTER));
    }

    /**
     * Rebuilds packs from the folder. Each listed file becomes a PackHolder, which is checked
     * against the current list with PackHolder's equals. A known file keeps its existing holder. A
     * new file is kept only if load succeeds. Holders whose files are no longer listed are closed,
     * and then found replaces packs.
     */
    public void reloadPacks() {
        int flag = Config.mode;
        ArrayList found = Lists.newArrayList();
        Iterator files = this.listPackFiles().iterator();
        int state;
        if (flag != 0) {
            state = 0;
        } else {
            state = 1;
        }

        outer:
        while (true) {
            int cont;
            inner:
            {
                if (state != 0) {
                    cont = files.hasNext() ? 1 : 0;
                    break inner;
                }

                File file = (File) files.next();
                // This holder is only used for the contains and indexOf checks when the file is
                // already known; it is loaded only when it is new.
                PackHolder holder = new PackHolder(this, file, null);
                int existing = this.packs.contains(holder) ? 1 : 0;
                if (flag == 0) {
                    if (existing == 0) {
                        try {
                            holder.load();
                            found.add(holder);
                            state = 1;
                            continue;
                        } catch (Exception e) {
                            // A pack whose load throws is left out of this scan without any log
                            // entry, and the next file is tried.
                            found.remove(holder);
                            if (flag == 0) {
                                state = 1;
                                continue;
                            }
                        }
                    }

                    // Taking the instance already in packs means load is not called again for a
                    // known file.
                    existing = this.packs.indexOf(holder);
                }

                int index = existing;
                cont = index;
                int size = -1;

                while (cont > size) {
                    cont = index;
                    if (flag != 0) {
                        break inner;
                    }

                    size = this.packs.size();
                    if (flag == 0) {
                        if (cont < size) {
                            found.add(this.packs.get(index));
                            state = 1;
                            continue outer;
                        }

                        state = 1;
                        continue outer;
                    }
                }

                state = 1;
                continue;
            }

            if (cont == 0) {
                // Once every carried-over holder is removed, packs holds only holders whose files
                // were not listed this time, and each of them is closed.
                this.packs.removeAll(found);
                Iterator it = this.packs.iterator();
                int stateB;
                if (flag != 0) {
                    stateB = 0;
                } else {
                    stateB = 1;
                }

                while (true) {
                    Object target;
                    if (stateB != 0) {
                        if (it.hasNext()) {
                            stateB = 0;
                            continue;
                        }

                        target = this;
                        if (flag == 0) {
                            ((ResourcePackManager) target).packs = found;
                            return;
                        }
                    } else {
                        target = it.next();
                    }

                    ((PackHolder) target).close();
                    stateB = 1;
                }
            }

            state = 0;
        }
    }

    public List getPacks() {
        // An immutable copy, so a later reload does not change what a caller already holds.
        return ImmutableList.copyOf(this.packs);
    }

    public List getPackHolders() {
        return this.getEnabledPacks();
    }

    public List getEnabledPacks() {
        return ImmutableList.copyOf(this.enabledPacks);
    }

    /**
     * Clears the list and then copies in, so the argument can be a list returned by
     * getEnabledPacks, since that is a separate copy.
     */
    public void setEnabledPacks(List list) {
        this.enabledPacks.clear();
        this.enabledPacks.addAll(list);
    }

    public File getDirectory() {
        return this.directory;
    }

    /** The same as download(url, hash) (the name the play handler uses for a server's pack). */
    public ListenableFuture downloadServerPack(String url, String hash) {
        return this.download(url, hash);
    }

    /** The same as useFile(file) (a server pack that is a file of the world's folder). */
    public ListenableFuture loadServerPack(File file) {
        return this.useFile(file);
    }

    /**
     * Chooses a file name, reuses a cached file when its hash matches, and otherwise starts a new
     * download into downloadDir.
     */
    public ListenableFuture download(String url, String hash) {
        int flag = Config.mode;
        String candidate = hash;
        String pattern = strings[8];
        String fileName;
        outer:
        {
            // With Config.mode at 0, a hash that matches the regex in strings[8] is used as the
            // file name directly; otherwise the name is cut from the URL.
            if (flag == 0) {
                if (candidate.matches(pattern)) {
                    fileName = hash;
                    if (flag == 0) {
                        break outer;
                    }
                }

                candidate = url;
                pattern = url;
            }

            String baseName = candidate.substring(pattern.lastIndexOf("") + 1);
            boolean matched = baseName.contains("");
            String name;
            inner:
            {
                if (flag == 0) {
                    if (matched) {
                        baseName = baseName.substring(0, baseName.indexOf(""));
                    }

                    name = baseName;
                    if (flag != 0) {
                        break inner;
                    }

                    matched = name.endsWith(strings[6]);
                }

                // A URL-based name without the suffix in strings[6] fails at once with an
                // IllegalArgumentException, before the lock is taken or any file is touched.
                if (!matched) {
                    return Futures.immediateFailedFuture(new IllegalArgumentException(strings[2]));
                }

                // The URL-based file name is the prefix strings[9] followed by the base name, with
                // every match of the regex strings[4] removed.
                name = (new StringBuilder(strings[9])).append(baseName.replaceAll(strings[4], "")).toString();
            }

            fileName = name;
        }

        File file = new File(this.downloadDir, fileName);
        // Everything from here to the return runs under the lock, including the wait for the
        // submitted task below.
        this.lock.lock();

        try {
            // Cancels any download still running and clears the selected pack before this one
            // starts.
            this.reset();
            int existsFlag = file.exists() ? 1 : 0;
            check:
            {
                IOException ex;
                read:
                {
                    String actualHash;
                    compare:
                    {
                        if (flag == 0) {
                            if (existsFlag == 0) {
                                break check;
                            }

                            actualHash = hash;
                            if (flag != 0) {
                                break compare;
                            }

                            existsFlag = actualHash.length();
                        }

                        // A cached file is checked only when the expected hash is 40 characters
                        // long, the length of a SHA-1 hex string. A hash of any other length skips
                        // the check and downloads again.
                        if (existsFlag != 40) {
                            break check;
                        }

                        try {
                            // The whole file is read into memory and hashed with SHA-1. Guava's
                            // HashCode.toString gives lowercase hex and equals is case-sensitive,
                            // so an uppercase expected hash never matches.
                            actualHash = Hashing.sha1().hashBytes(Files.toByteArray(file)).toString();
                        } catch (IOException e1) {
                            ex = e1;
                            break read;
                        }
                    }

                    String computed = actualHash;
                    boolean matches = computed.equals(hash);
                    if (flag == 0) {
                        if (matches) {
                            // A cached file with a matching hash is loaded at once and no download
                            // starts.
                            return this.useFile(file);
                        }

                        LOGGER.warn((new StringBuilder(strings[7])).append(file).append(strings[0]).append(hash).append(strings[1]).append(computed).append(strings[3]).toString());
                        // A cached file with a mismatched hash is deleted before the download
                        // below; one that fails to read is deleted in the same way after the
                        // warning.
                        FileUtils.deleteQuietly(file);
                    }

                    break check;
                }

                LOGGER.warn((new StringBuilder(strings[7])).append(file).append(strings[5]).toString(), ex);
                FileUtils.deleteQuietly(file);
            }

            ProgressScreen progress = new ProgressScreen();
            Map headers = Minecraft2.getDownloadHeaders();
            Minecraft2 mc = Minecraft2.getInstance();
            // getUnchecked blocks this thread until the DeferredTask submitted to the client has
            // run, and rethrows any failure from it unchecked.
            Futures.getUnchecked(mc.submit(new DeferredTask(this, mc, progress)));
            SettableFuture result = SettableFuture.create();
            // Stored in the field so that reset can cancel it.
            this.downloadFuture = ExecutorHolder.download(file, url, headers, 52428800, progress, mc.getProxy());
            // DeleteCallback gets the file and the SettableFuture; the caller receives
            // downloadFuture itself, not that SettableFuture.
            Futures.addCallback(this.downloadFuture, new DeleteCallback(this, file, result));
            return this.downloadFuture;
        } finally {
            this.lock.unlock();
        }
    }

    /**
     * Does not take the lock: it points the selected pack at a zip loader for the file and returns
     * the future of a full resource reload.
     */
    public ListenableFuture useFile(File file) {
        this.selectedPack = new ZipResourceLoader(file);
        return Minecraft2.getInstance().reloadResources();
    }

    public ResourcePack getSelectedPack() {
        return this.selectedPack;
    }

    public void reset() {
        this.lock.lock();

        try {
            ResourcePackManager manager = this;
            if (Config.mode == 0) {
                if (manager.downloadFuture != null) {
                    // cancel(true) allows a running download to be interrupted; the field is
                    // cleared whether or not one was running.
                    this.downloadFuture.cancel(true);
                }

                this.downloadFuture = null;
                manager = this;
            }

            manager.selectedPack = null;
        } finally {
            this.lock.unlock();
        }

    }
}
