/*
 * Looks up a field by name among the fields declared directly on the class a ClassHolder supplies,
 * makes it accessible and caches it. The constructor resolves at once, and the resolved flag is
 * set before the lookup. A null class or a missing field is therefore tried only once, and later
 * calls return the cached field or null.
 */
package game;

import java.lang.reflect.Field;
import client.ClassHolder;
import client.Log;

public class FieldAccessor {

	private ClassHolder holder = null;
	private String fieldName = null;

	private boolean resolved = false;
	private Field field = null;

	public FieldAccessor(ClassHolder holder, String fieldName) {
		this.holder = holder;
		this.fieldName = fieldName;
		resolve();
	}

	@SuppressWarnings("rawtypes")
	public Field resolve() {
		if (resolved) 
		{
			return field;
		}

		resolved = true;

		Class clazz = holder.get();
		if (clazz == null) 
		{
			return null;
		}
		
		try 
		{
			field = clazz.getDeclaredField(fieldName);
			if (!field.isAccessible()) 
			{
				field.setAccessible(true);
			}
		} 
		catch (SecurityException e) 
		{
			e.printStackTrace();
		} 
		catch (NoSuchFieldException e) 
		{
			// A missing field is logged with the class and field names after the prefix, rather
			// than thrown.
			Log.glRenderer(prefix + clazz.getName() + "" + fieldName);
		}

		return field;
	}

	public boolean isPresent() {
		if (resolved) 
		{
			return field != null;
		} 
		else 
		{
			return resolve() != null;
		}
	}

	private static final String prefix = decode("");

	// Reverses the XOR encoding of string constants.
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) 
		{
			int key;
			// The key repeats every five characters, and XOR with the same key is its own inverse.
			switch (i % 5) 
			{
				case 0:
					key = 101;
					break;
				case 1:
					key = 39;
					break;
				case 2:
					key = 74;
					break;
				case 3:
					key = 64;
					break;
				default:
					key = 52;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

}
