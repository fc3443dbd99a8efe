package client;

import com.google.common.base.Predicate;
import game.BlockContext;

public class HolderPredicate implements Predicate {
    private final Predicate predicate;

    public HolderPredicate(Predicate predicate) {
        this.predicate = predicate;
    }

    public boolean matches(BlockContext blockContext) {
        return blockContext != null && predicate.apply(blockContext.getState());
    }

    @Override
    public boolean apply(Object object) {
  return  matches((BlockContext)object);
    }
}
