/*
 * Builds a list tag from child nodes, adding each child's tag in order, so a child whose tag type
 * differs from the first child's is dropped by the list.
 */
package client;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;
import Brarolix.ValueNode;

class ObjectNode extends ValueNode {

    protected List children = Lists.newArrayList();

    public ObjectNode(String s) {
        this.name = s;
    }

    @Override
    public Tag tag() {
        NbtList nbttaglist = new NbtList();

        for (Iterator iterator = this.children.iterator(); iterator.hasNext(); ) {
            ValueNode valuenode = (ValueNode) iterator.next();
            nbttaglist.add(valuenode.tag());
        }

        return nbttaglist;
    }
}
