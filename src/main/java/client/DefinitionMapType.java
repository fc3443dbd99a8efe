package client;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

/** The type Map<String, ListHolder> that the sound definition files are read as. */
class DefinitionMapType implements ParameterizedType {
	@Override
	public Type[] getActualTypeArguments() {
		// Key type first, then value type; Map is top-level, so there is no owner.
		return new Type[] {String.class, ListHolder.class};
	}

	@Override
	public Type getRawType() {
		return Map.class;
	}

	@Override
	public Type getOwnerType() {
		return null;
	}
}
