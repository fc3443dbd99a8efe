/*
 * Finds and caches a declared constructor of the class supplied by a ClassHolder whose parameter
 * types match a given list, and makes it accessible for reflective use. The constructor runs the
 * first lookup right away. After that, resolve serves the cached result, while hasConstructor and
 * reset read or clear the same shared state. A failed lookup is logged once and afterwards
 * reported as null rather than retried.
 */
package game;

import client.Log;

import java.lang.reflect.Constructor;
import client.ClassHolder;
import client.Config;
import client.ReflectionUtil;

public class LazyConstructor
{
    private ClassHolder holder;
    private Class[] paramTypes;
    /**
     * Set before the class is fetched, so a null class or a missing constructor is remembered too
     * and never looked up again.
     */
    private boolean resolved;
    private Constructor constructor;
    private static final String[] strings;
    
    public LazyConstructor(final ClassHolder holder, final Class[] paramTypes) {
        super();
        this.holder = null;
        this.paramTypes = null;
        this.resolved = false;
        this.constructor = null;
        this.holder = holder;
        this.paramTypes = paramTypes;
        this.resolve();
    }
    
    public Constructor resolve() {
        if (this.resolved) {
            return this.constructor;
        }
        this.resolved = true;
        final Class clazz = this.holder.get();
        if (clazz == null) {
            return null;
        }
        this.constructor = findConstructor(clazz, this.paramTypes);
        if (this.constructor == null) {
            // The message joins two strings decoded at class load with the class name and the
            // requested parameter types.
            Log.log(LazyConstructor.strings[1] + clazz.getName() + LazyConstructor.strings[0] + Log.join(this.paramTypes));
        }
        // setAccessible lets constructors that are not public be invoked through the returned
        // object.
        if (this.constructor != null && !this.constructor.isAccessible()) {
            this.constructor.setAccessible(true);
        }
        return this.constructor;
    }
    
    /**
     * Returns the first declared constructor that ReflectionUtil.typesMatch accepts for the
     * requested types, in whatever order getDeclaredConstructors lists them, or null if none
     * match.
     */
    private static Constructor findConstructor(final Class clazz, final Class[] paramTypes) {
        final Constructor[] constructors = clazz.getDeclaredConstructors();
        for (int i = 0; i < constructors.length; ++i) {
            final Constructor constructor = constructors[i];
            if (ReflectionUtil.typesMatch(paramTypes, constructor.getParameterTypes())) {
                return constructor;
            }
        }
        return null;
    }
    
    public boolean hasConstructor() {
        // With mode 0 and a lookup already done, the cached result answers directly; otherwise
        // resolve runs, and it also returns the cache once resolved.
        if (Config.mode == 0 && this.resolved) {
            return this.constructor != null;
        }
        return this.resolve() != null;
    }
    
    /**
     * Marks the lookup as done with no result, so later resolve calls return null and
     * hasConstructor returns false without searching again.
     */
    public void reset() {
        this.resolved = true;
        this.constructor = null;
    }
    
    /**
     * Each character is XORed with one of five keys chosen by its position modulo 5, and the
     * result is interned.
     */
    private static String decode(final String s) {
        final char[] chars = s.toCharArray();
        for (int n = 0; n < chars.length; ++n) {
            int key;
            switch (n % 5) {
                case 0: {
                    key = 58;
                    break;
                }
                case 1: {
                    key = 45;
                    break;
                }
                case 2: {
                    key = 47;
                    break;
                }
                case 3: {
                    key = 92;
                    break;
                }
                default: {
                    key = 126;
                    break;
                }
            }
            chars[n] = (char)(chars[n] ^ key);
        }
        return new String(chars).intern();
    }
    
    static {
        strings = new String[2];
        strings[0] = decode("");
        strings[1] = decode("");
    }
}
