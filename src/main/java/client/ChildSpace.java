/*
 * Runs a world beside a parent world. It wraps the parent's info in a DelegatingWrapper, hooks a
 * ChildSpaceSink onto the parent's notifier, reuses the parent's storage and shared state, and
 * keeps its village data under a key built from its own dimension id.
 */
package client;

import game.FileSystem;
import game.World;
import game.Server;

import game.VillageCollection;
public class ChildSpace extends World2 {

   private World2 parentWorld;


   public ChildSpace(Server server, FileSystem fileSystem, int dimensionId, World2 parentWorld, Profiler profiler) {
      super(server, fileSystem, new DelegatingWrapper(parentWorld.getInfo()), dimensionId, profiler);
      this.parentWorld = parentWorld;
      parentWorld.getNotifier().addListener(new ChildSpaceSink(this));
   }

   /**
    * Empty override, so this hook writes nothing for this world.
    */
   @Override
   protected void saveData() {}

   @Override
   public World init() {
      boolean normal = Config.mode == 0;
      // Storage has to be taken from the parent before the load below, which reads through it.
      this.storage = this.parentWorld.getStorage();
      this.sharedState = this.parentWorld.getSharedState();
      String dataKey = VillageCollection.keyFor(this.dimension);
      VillageCollection found = (VillageCollection)this.storage.load(VillageCollection.class, dataKey);
      // A new collection is created and saved only when none is stored; a loaded one skips this
      // branch and is rebound to this world.
      if(normal || found == null) {
         if(found == null) {
            this.storedData = new VillageCollection(this);
            this.storage.save(dataKey, this.storedData);
            return this;
         }
      }

      this.storedData = found;
      found.setWorld(this);
      return this;
   }
}
