/*
 * Helpers over iterables and typed arrays. ofClass copies the input eagerly into an Iterable[] and
 * wraps it in a ClassIterable with the given class. flatten does the same with Object.class and
 * then maps each element with ArrayAsListFunction through Guava's Iterables.transform. newArray
 * and createArray build arrays of a runtime type by reflection.
 */
package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Iterator;
import client.ArrayAsListFunction;
import client.ClassIterable;

public class IterableUtil {
   public static Iterable ofClass(Class type, Iterable iterable) {
      // Every element must itself be an Iterable, or ArrayList.toArray throws ArrayStoreException.
      return new ClassIterable(type, (Iterable[])toArray(Iterable.class, iterable), null);
   }

   public static Iterable flatten(Iterable iterable) {
      return asLists(ofClass(Object.class, iterable));
   }

   private static Iterable asLists(Iterable iterable) {
      // Iterables.transform returns a lazy view, so the function runs again on each iteration.
      return Iterables.transform(iterable, new ArrayAsListFunction(null));
   }

   private static Object[] toArray(Class<?> type, Iterable<?> iterable) {
      ArrayList list = Lists.newArrayList();
      Iterator iterator = iterable.iterator();

      while(iterator.hasNext()) {
         Object element = iterator.next();
         list.add(element);
      }

      // An array of exactly the list's size is filled and returned by toArray, so the result's
      // runtime type is type[].
      return list.toArray(newArray(type, list.size()));
   }

   private static Object[] newArray(Class<?> type, int size) {
      // type must be a reference type: int.class makes an int[], and the cast to Object[] then
      // throws ClassCastException.
      return (Object[])Array.newInstance(type, size);
   }

   public static <T> T[] createArray(Class<T> type, int size) {
      return (T[])newArray(type, size);
   }
}
