/*
 * Keeps the latest values in a fixed-size ring buffer behind a read-write lock. add writes at head
 * and advances it modulo the capacity, overwriting the oldest value once count reaches the
 * capacity. toArray copies the stored values out oldest first into an array of the element type.
 */
package client;

import java.lang.reflect.Array;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class RecentLog {
   private final Class type;
   private final Object[] buffer;
   private final ReadWriteLock lock = new ReentrantReadWriteLock();
   private int head;
   private int count;

   /**
    * size must be positive, because add takes the next head modulo the capacity.
    */
   public RecentLog(Class elementType, int size) {
      this.type = elementType;
      this.buffer = (Object[])Array.newInstance(elementType, size);
   }

   public Object add(Object value) {
      this.lock.writeLock().lock();
      this.buffer[this.head] = value;
      this.head = (this.head + 1) % this.capacity();
      Object result = this;
      if (FlowGuard.state == 0) {
         if (this.count < this.capacity()) {
            ++this.count;
         }

         this.lock.writeLock().unlock();
         result = value;
      }

      return result;
   }

   public int capacity() {
      this.lock.readLock().lock();
      int length = this.buffer.length;
      this.lock.readLock().unlock();
      return length;
   }

   public Object[] toArray() {
      boolean skipCopy = FlowGuard.state != 0;
      this.lock.readLock().lock();
      Object[] result = (Object[])Array.newInstance(this.type, this.count);
      int index = 0;

      while(skipCopy || index < this.count) {
         // oldest stored entry comes first
         int slot = (this.head - this.count + index) % this.capacity();
         if (!skipCopy) {
            // Java's % keeps the sign of the dividend: with capacity 3, head 1 and count 3, index
            // 0 gives (1 - 3) % 3 = -2, which is corrected to slot 1.
            if (slot < 0) {
               slot += this.capacity();
            }

            result[index] = this.buffer[slot];
         }

         ++index;
      }

      this.lock.readLock().unlock();
      return result;
   }
}
