package game;

import java.util.List;
import com.google.common.collect.Lists;
import client.SamplerBase;
import client.SpawnEntry;

/**
 * The ocean monument's structure generator. The monument's pieces are not part of this program yet (their classes do
 * not compile), so no monument is ever placed: canSpawnStructureAt is always false. Its spawn list (guardians, weight
 * 1, groups of 2 to 4) is what the overworld generator gives inside a monument.
 */
public class MonumentGenerator extends SamplerBase {

    private static final List SPAWN_LIST = Lists.newArrayList(new SpawnEntry(Actor.class, 1, 2, 4));

    @Override
    public String getStructureName() {
        return "Monument";
    }

    @Override
    protected boolean canSpawnStructureAt(int chunkX, int chunkZ) {
        return false;
    }

    @Override
    protected StructureStart getStructureStart(int chunkX, int chunkZ) {
        return null;
    }

    /** Whether the position is inside a monument of this world. */
    public boolean isInsideStructure(World world, BlockPos3 pos) {
        return this.isInsideStructure(pos);
    }

    /** The creatures that spawn inside a monument. */
    public List getSpawnList() {
        return SPAWN_LIST;
    }
}
