package client;

import java.util.Collections;
import java.util.Iterator;
import core.CartesianProductIterator;
import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.IterableUtil;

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
      return new CartesianProductIterator(type, iterables, null);
  }
    // no iterables: yield a single empty array of the element type
    targets = (IterableUtil.createArray(type, 0));
    return Collections.singletonList(targets).iterator();
  }

  public ClassIterable(Class clazz, Iterable[] iterables, Object accessMarker) {
    this(clazz, iterables);
  }
}
