package client;

import com.google.common.base.Predicate;
import game.TileEntity2;
import game.Animator;

public class EntityTypePredicate2 implements Predicate {
    final Animator animator;

    public EntityTypePredicate2(Animator animator) {
        this.animator = animator;
    }

    public boolean matches(Entity entity) {
        return entity instanceof TileEntity2;
    }

    @Override
    public boolean apply(Object object) {
        return  matches((Entity)object);
    }
}
