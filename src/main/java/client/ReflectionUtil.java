package client;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import Brarolix.HookState;
import game.FieldAccessor;

/**
 * Reflection helpers for optional hooks: methods and fields of classes that may be absent at run
 * time. A hook whose class or method is absent does nothing and gives null.
 */
public class ReflectionUtil {
	/** The class holding the optional texture-stitching hooks (its name is hidden, so it is absent here). */
	private static final ClassHolder HOOKS = new ClassHolder("");
	public static final HookState beforeStitch = new HookState(HOOKS, "");
	public static final HookState afterStitch = new HookState(HOOKS, "");
	public static final HookState spriteFactory = new HookState(HOOKS, "");

	/** Calls the static hook with the arguments; null when it is absent or fails. */
	public static Object call(HookState hook, Object[] args) {
		// A null target is how Method.invoke calls a static method.
		return invoke(null, hook, args);
	}

	public static void callVoid(HookState hook, Object[] args) {
		// The result is discarded. A failure is logged and swallowed, as in invoke.
		invoke(null, hook, args);
	}

	/** Calls the hook on the target with the arguments; null when it is absent or fails. */
	public static Object invoke(Object target, HookState hook, Object[] args) {
		Method method = hook.resolve();
		if (method == null) {
			return null;
		}
		try {
			return method.invoke(target, args);
		} catch (Throwable throwable) {
			Log.warn(throwable.getClass().getName() + ": " + method.getName());
			return null;
		}
	}

	/** The value of the field on the target; null when the field is absent or cannot be read. */
	public static Object getValue(Object target, FieldAccessor handle) {
		if (!handle.isPresent()) {
			return null;
		}
		try {
			// Only IllegalAccessException is caught. A target of the wrong type still throws.
			return handle.resolve().get(target);
		} catch (IllegalAccessException exception) {
			return null;
		}
	}

	/** The fields declared by the class whose type is exactly the given type, made accessible. */
	public static Field[] getFieldsOfType(Class owner, Class type) {
		List<Field> found = new ArrayList<Field>();
		for (Field field : owner.getDeclaredFields()) {
			// The type must match exactly: subtypes, and a wrapper such as Integer for int, are
			// left out.
			if (field.getType() == type) {
				// This changes the Field objects themselves, so callers can read private fields
				// through them.
				field.setAccessible(true);
				found.add(field);
			}
		}
		return found.toArray(new Field[found.size()]);
	}

	/** Whether the two lists of parameter types are the same, type by type. */
	public static boolean matchParameters(Class[] wanted, Class[] actual) {
		if (wanted.length != actual.length) {
			return false;
		}
		for (int i = 0; i < wanted.length; ++i) {
			// Classes are compared by identity. Each parameter must be the same class, not a
			// subtype.
			if (wanted[i] != actual[i]) {
				return false;
			}
		}
		return true;
	}

	public static boolean typesMatch(Class[] wanted, Class[] actual) {
		return matchParameters(wanted, actual);
	}
}
