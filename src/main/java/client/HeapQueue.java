/*
 * Keeps HeapNode objects in a binary min-heap ordered by fScore, stored in a growable array. Each
 * node records its own slot in heapIndex, and the sifts keep it current so updateCost can
 * re-position a node in place. A heapIndex of -1 means not queued, and add rejects any node whose
 * index is non-negative.
 */
package client;

import game.HeapNode;

public class HeapQueue
{
    private HeapNode[] items;
    private int size;
    private static final String ALREADY_ADDED_MESSAGE;

    public HeapQueue() {
        this.items = new HeapNode[1024];
    }

    public HeapNode add(final HeapNode node) {
        if (node.heapIndex >= 0) {
            throw new IllegalStateException(ALREADY_ADDED_MESSAGE);
        }
        // A full array doubles, from 1024 to 2048 and so on, copying only the used slots.
        if (this.size == this.items.length) {
            final HeapNode[] grown = new HeapNode[this.size << 1];
            System.arraycopy(this.items, 0, grown, 0, this.size);
            this.items = grown;
        }
        this.items[this.size] = node;
        node.heapIndex = this.size;
        this.siftUp(this.size++);
        return node;
    }

    public void clear() {
        // Only the count is reset; slots and the nodes' heapIndex values are left as they were.
        this.size = 0;
    }

    public HeapNode poll() {
        // Callers must check isEmpty first; on an empty queue the decrement reaches -1 and the
        // array access throws.
        final HeapNode heapNode = this.items[0];
        // The last node moves to the root and sinks; its old slot is nulled so the array keeps no
        // stale reference.
        this.items[0] = this.items[--this.size];
        this.items[this.size] = null;
        if (this.size > 0) {
            this.siftDown(0);
        }
        // Resetting heapIndex to -1 lets the node be added again later.
        heapNode.heapIndex = -1;
        return heapNode;
    }

    /**
     * The node must be in the queue; a lower cost can only move it toward the root, while an equal
     * or higher one can only move it toward the leaves.
     */
    public void updateCost(final HeapNode node, final float cost) {
        final float previous = node.fScore;
        node.fScore = cost;
        if (cost < previous) {
            this.siftUp(node.heapIndex);
        }
        else {
            this.siftDown(node.heapIndex);
        }
    }

    /**
     * The moving node is held aside while cheaper-than-parent checks shift larger parents down one
     * level each, then it is written once. The parent of slot i is (i-1)>>1, so a node at slot 5
     * rises to 2, then 0. An equal cost stops the climb.
     */
    private void siftUp(final int n) {
        final HeapNode heapNode = this.items[n];
        final float cost = heapNode.fScore;
        int i = n;
        while (i > 0) {
            final int n2 = i - 1 >> 1;
            final HeapNode heapNode2 = this.items[n2];
            if (cost >= heapNode2.fScore) {
                break;
            }
            this.items[i] = heapNode2;
            heapNode2.heapIndex = i;
            i = n2;
        }
        this.items[i] = heapNode;
        heapNode.heapIndex = i;
    }

    /**
     * The children of slot i are 2i+1 and 2i+2, so slot 1 compares slots 3 and 4. A missing right
     * child counts as +infinity, and when both children tie the right one is chosen. The node
     * stops once neither child is cheaper.
     */
    private void siftDown(final int n) {
        final HeapNode heapNode = this.items[n];
        final float cost = heapNode.fScore;
        int i = n;
        while (true) {
            final int n2 = 1 + (i << 1);
            final int n3 = n2 + 1;
            if (n2 >= this.size) {
                break;
            }
            final HeapNode heapNode2 = this.items[n2];
            final float cost2 = heapNode2.fScore;
            HeapNode heapNode3;
            float n4;
            if (n3 >= this.size) {
                heapNode3 = null;
                n4 = Float.POSITIVE_INFINITY;
            }
            else {
                heapNode3 = this.items[n3];
                n4 = heapNode3.fScore;
            }
            if (cost2 < n4) {
                if (cost2 >= cost) {
                    break;
                }
                this.items[i] = heapNode2;
                heapNode2.heapIndex = i;
                i = n2;
            }
            else {
                if (n4 >= cost) {
                    break;
                }
                this.items[i] = heapNode3;
                heapNode3.heapIndex = i;
                i = n3;
            }
        }
        this.items[i] = heapNode;
        heapNode.heapIndex = i;
    }

    public boolean isEmpty() {
        return this.size == 0;
    }

    static {
        // Decodes the message thrown when a node is added twice.
        final char[] charArray = "".toCharArray();
        for (int j = 0, length = charArray.length; j < length; ++j) {
            final char[] array = charArray;
            final int j2 = j;
            array[j2] ^= (char)(switch (j % 5) {
                case 0 -> 23;
                case 1 -> 8;
                case 2 -> 123;
                case 3 -> 34;
                default -> 115;
            });
        }
        ALREADY_ADDED_MESSAGE = new String(charArray).intern();
    }
}
