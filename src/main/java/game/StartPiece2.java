package game;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;

public class StartPiece2 extends ForestHousePiece {
    public GoalEntry goal;
    public StructureStart2 structureStart;
    public List pieces = Lists.newArrayList();
    /** The names the stronghold routines use: the piece kind placed last, and the same list of pieces still to grow. */
    public GoalEntry lastEntry;
    public List children = this.pieces;
    public List pendingChildren = this.pieces;

    public StartPiece2() {
    }

    public StartPiece2(int type, Random random, int x, int z) {
        super(0, random, x, z);
    }

    @Override
    public BlockPos3 getCenter() {
        return this.structureStart != null ? this.structureStart.getPosition() : super.getCenter();
    }
}
