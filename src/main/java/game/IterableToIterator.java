/*
 * Guava Function that casts its input to Component and returns that component's own iterator.
 */
package game;

import com.google.common.base.Function;

import java.util.Iterator;
import client.Component;

class IterableToIterator implements Function
{
    public Iterator toIterator(Component component)
    {
        return component.iterator();
    }

    public Object apply(Object obj)
    {
        return toIterator((Component)obj);
    }
}
