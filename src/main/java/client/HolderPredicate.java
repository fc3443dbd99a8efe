package client;

import com.google.common.base.Predicate;

class HolderPredicate implements Predicate {
    private final Predicate predicate;

    HolderPredicate(Predicate predicate) {
        this.predicate = predicate;
    }

    public boolean matches(BlockContext blockContext) {
        return blockContext != null && predicate.apply(blockContext.getValue());
    }

    @Override
    public boolean apply(Object object) {
  return  matches((BlockContext)object);
    }
}
