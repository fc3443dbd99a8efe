/*
 * Wraps an entity as a Callable whose result is that entity's unique id in text form, built only
 * when call runs.
 */
package game;

import java.util.concurrent.Callable;
import client.Entity;

class EntityDescriptionCallable implements Callable<String> {
    final Entity entity;

    EntityDescriptionCallable(Entity entity) {
        this.entity = entity;
    }

    public String describe() {
        return this.entity.getUniqueId().toString();
    }

    @Override
    public String call() {
        return describe();
    }
}
