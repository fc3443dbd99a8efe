/*
 * Turns a named list of child nodes into one CompoundTag: tag() asks each child, in list order,
 * for its own tag and stores it under that child's name, so nested nodes convert recursively.
 */
package client;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;
import Brarolix.ValueNode;

class ArrayNode extends ValueNode
{
    /**
     * Raw list; each element must be a ValueNode, or tag() throws ClassCastException when it casts
     * it.
     */
    protected List elements = Lists.newArrayList();

    public ArrayNode(String name)
    {
        this.name = name;
    }

    @Override
    public Tag tag()
    {
        int mode = Config.mode;
        CompoundTag nbttagcompound = new CompoundTag();
        Iterator iterator = this.elements.iterator();
        boolean checkNext = mode == 0;

        while (true)
        {
            Object next;

            if (checkNext)
            {
                if (iterator.hasNext())
                {
                    checkNext = false;
                    continue;
                }

                // Once the iterator is exhausted the filled compound is returned; an empty list
                // gives an empty compound.
                next = nbttagcompound;

                if (mode == 0)
                {
                    return (Tag)next;
                }
            }
            else
            {
                next = iterator.next();
            }

            ValueNode valuenode = (ValueNode)next;
            nbttagcompound.setTag(valuenode.name, valuenode.tag());
            checkNext = true;
        }
    }
}
