/*
 * Routes resource lookups to one FallbackResourceManager per namespace, built up as packs are
 * added. Each pack is registered with the manager of every namespace it declares, in the order
 * packs arrive. A lookup picks the manager by the location's namespace and fails with
 * FileNotFoundException when none exists. A reload clears the map and the set, logs the joined
 * pack names, re-adds the packs in list order and then calls every registered listener. A listener
 * is also called once as soon as it registers.
 */
package client;

import com.google.common.base.Joiner;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.io.FileNotFoundException;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import game.ReloadListener;
import game.Resource;
import game.GsonRegistry;

public class MultiResourceManager implements EnchantmentListener {
    private static final Logger logger = LogManager.getLogger();
    /**
     * Joins the pack names, produced by NameFunction2 for each pack, into the single line logged
     * on reload.
     */
    private static final Joiner joiner = Joiner.on(decode(""));
    /**
     * One manager per namespace, created lazily by addPack and shared by every pack that names
     * that namespace.
     */
    private final Map<String, FallbackResourceManager> logsByNamespace = Maps.<String, FallbackResourceManager>newHashMap();
    private final List<ReloadListener> reloadListeners = Lists.<ReloadListener>newArrayList();
    /**
     * The linked set keeps first-seen order, and getResourceDomains returns this same set, so
     * callers see later additions and the clear on reload.
     */
    private final Set<String> namespaces = Sets.<String>newLinkedHashSet();
    private final GsonRegistry gsonRegistry;

    public MultiResourceManager(GsonRegistry gsonRegistryIn) {
        this.gsonRegistry = gsonRegistryIn;
    }

    public void addPack(ResourcePack resourcePack) {
        for (String s : resourcePack.getResourceDomains()) {
            this.namespaces.add(s);
            // This local named logger holds the namespace's manager and hides the static log field
            // inside the loop.
            FallbackResourceManager logger = this.logsByNamespace.get(s);

            if (logger == null) {
                logger = new FallbackResourceManager(this.gsonRegistry);
                this.logsByNamespace.put(s, logger);
            }

            // The pack is added after the lookup-or-create step, so a namespace's first pack goes
            // into a new, empty manager.
            logger.addResourcePack(resourcePack);
        }
    }

    @Override
    public Set<String> getResourceDomains() {
        return this.namespaces;
    }

    @Override
    public Resource getResource(ResourceLocation location) {
        try {
            ResourceManager imetadatasection = this.logsByNamespace.get(location.getNamespace());

            if (imetadatasection != null) {
                return imetadatasection.getResource(location);
            } else {
                throw new FileNotFoundException(location.toString());
            }
        } catch (Throwable thrown) {
            // Any Throwable, including the FileNotFoundException raised just above, is rethrown
            // unchanged through sneakyThrow even though this override declares no checked
            // exception.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public List<Resource> getAllResources(ResourceLocation location) throws FileNotFoundException {
        ResourceManager imetadatasection = this.logsByNamespace.get(location.getNamespace());

        if (imetadatasection != null) {
            return imetadatasection.getAllResources(location);
        } else {
            throw new FileNotFoundException(location.toString());
        }
    }

    private void clearAll() {
        this.logsByNamespace.clear();
        this.namespaces.clear();
    }

    @Override
    public void reloadResources(List<ResourcePack> packList) {
        // Clearing first drops every namespace and manager, so packs missing from the new list
        // stop serving resources, while registered listeners are kept.
        this.clearAll();
        logger.info(prefix + joiner.join(Iterables.transform(packList, new NameFunction2(this))));

        for (ResourcePack resourcepack : packList) {
            this.addPack(resourcepack);
        }

        // Listeners run only after every pack has been added, so each one sees the complete new
        // set.
        this.notifyListeners();
    }

    @Override
    public void registerReloadListener(ReloadListener reloadListener) {
        this.reloadListeners.add(reloadListener);
        // The new listener loads at once against the current packs instead of waiting for the next
        // reload.
        reloadListener.onResourceManagerReload(this);
    }

    private void notifyListeners() {
        for (ReloadListener ireloadableresourcemanager : this.reloadListeners) {
            ireloadableresourcemanager.onResourceManagerReload(this);
        }
    }

    private static final String prefix;

    static {
        prefix = decode("");
    }

    // Unmasks an encrypted string literal; a single character gets an extra mask first.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        if (chars.length == 1) {
            // A one-character literal is masked with 0x13 here and then with key 12 at index 0, so
            // its total mask is 0x13 ^ 12 = 0x1F.
            chars[0] ^= 0x13;
        }
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 12;
                    break;
                case 1:
                    key = 98;
                    break;
                case 2:
                    key = 83;
                    break;
                case 3:
                    key = 45;
                    break;
                default:
                    key = 19;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The method never returns normally; its RuntimeException return type lets callers write
        // throw sneakyThrow(...), so the compiler treats the call as ending the block.
        throw (T) thrown;
    }
}
