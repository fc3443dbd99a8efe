/*
 * Looks up one declared method by name on the class a ClassHolder supplies, optionally narrowed by
 * parameter types, and caches it. The constructors run the lookup at once. After that, resolve,
 * exists and returnType share the cached method and the resolved flag, so the search runs only
 * once per instance. A failed lookup is logged and leaves the method null.
 */
package Brarolix;

import client.Log;

import java.lang.reflect.Method;
import client.ClassHolder;
import client.ReflectionUtil;

public class HookState {
    
    private ClassHolder holder = null;
    private String name = null;
    private Class[] parameterTypes = null;
    /**
     * Set before the search starts, so a lookup that fails, or finds no class, is not retried by
     * later resolve calls.
     */
    private boolean resolved = false;
    private Method method = null;
    
    private static final String prefix;
    
    static {
        char[] chars = "".toCharArray();
        int len = chars.length;
        int pos = 0;
        // each character is XOR-ed with a key that repeats every five positions
        while (len > pos) {
            char ch = chars[pos];
            int key;
            switch (pos % 5) {
            case 0:
                key = 75;
                break;
            case 1:
                key = 120;
                break;
            case 2:
                key = 89;
                break;
            case 3:
                key = 83;
                break;
            default:
                key = 72;
                break;
            }
            chars[pos] = (char) (ch ^ key);
            pos++;
        }
        prefix = new String(chars).intern();
    }
    
    public HookState(ClassHolder holder, String name) {
        this(holder, name, null);
    }
    
    public HookState(ClassHolder holder, String name, Class[] parameterTypes) {
        this.holder = holder;
        this.name = name;
        this.parameterTypes = parameterTypes;
        resolve();
    }
    
    /**
     * Only getDeclaredMethods is searched, so inherited methods are not found. The first method
     * whose name matches wins, provided its parameters also pass ReflectionUtil.matchParameters
     * when parameter types were given.
     */
    public Method resolve() {
        if (resolved)
            return method;
        resolved = true;
        // A null class returns null without a warning, and because resolved is already true, it
        // stays unresolved for this instance.
        Class ptr = holder.get();
        if (ptr == null)
            return null;
        Method[] methods = ptr.getDeclaredMethods();
        for (int i = 0; i < methods.length; i++) {
            Method m = methods[i];
            if (m.getName().equals(name)) {
                // With null parameter types any overload with the matching name is taken, in
                // whatever order getDeclaredMethods reports them.
                if (parameterTypes != null) {
                    Class[] argTypes = m.getParameterTypes();
                    if (!ReflectionUtil.matchParameters(parameterTypes, argTypes))
                        continue;
                }
                method = m;
                break;
            }
        }
        if (method == null) {
            Log.warn(prefix + ptr.getName() + "" + name);
            return null;
        }
        // Lets private or protected methods be called through Method.invoke.
        if (!method.isAccessible()) {
            method.setAccessible(true);
        }
        return method;
    }
    
    public boolean exists() {
        return resolved ? method != null : resolve() != null;
    }
    
    /**
     * Null when no method was found.
     */
    public Class returnType() {
        Method method = resolve();
        return method == null ? null : method.getReturnType();
    }
    
    public void reset() {
        resolved = true;
        method = null;
    }
}
