/*
 * Declares an iterable key-value store whose get and put take and return untyped objects.
 */
package client;

public interface AdapterMap extends Iterable{
	public Object get(Object key);
	public void put(Object key, Object var);
}
