package client;

import java.util.Collections;
import java.util.Iterator;

public class ClassIterable implements Iterable {
  private final Class type;
  private final Iterable[] iterables;

  private ClassIterable(Class clazz, Iterable[] iterables) {
    this.type = clazz;
    this.iterables = iterables;
  }

  @Override
  public Iterator iterator() {
    Object[] targets = (iterables);
  if (targets.length > 0) {
      return new ClassArrayIterator(type, iterables);
  }
    // no iterables: yield a single empty array of the element type
    targets = (ArrayUtil.access$000(type, 0));
    return Collections.singletonList(targets).iterator();
  }

}
