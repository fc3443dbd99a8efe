/*
 * A plain mutable record whose two arrays each hold three ints, allocated per instance.
 */
package client;

class ChunkState {

   int x;
   int y;
   int z;
   int size;
   boolean enabled;
   int count;
   boolean active;
   int[] weights = new int[3];
   int[] offsets = new int[3];
   int first;
   int second;
   int third;
   int fourth;
   int fifth;
}
