package client;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;

import game.PieceEntry;
public class BuildingStart extends StructureStartBase {
    public PieceEntry rootEntry;
    public List<PieceEntry> houses;
    public List<PieceEntry> streets;
    public List pieces = Lists.newArrayList();

    public BuildingStart() {
    }

    public BuildingStart(Random random, int x, int z) {
        super(random, x, z);

        houses = Lists.newArrayList();

        PieceEntry[] eligibleHouses = RegistryInitB.HOUSES;
        int housesLength = eligibleHouses.length;
        for (int i = 0; i < housesLength; ++i) {
            PieceEntry entry = eligibleHouses[i];
            entry.placedCount = 0;
            houses.add(entry);
        }

        streets = Lists.newArrayList();

        PieceEntry[] eligibleStreets = RegistryInitB.STREETS;
        int streetsLength = eligibleStreets.length;
        for (int i = 0; i < streetsLength; ++i) {
            PieceEntry entry = eligibleStreets[i];
            entry.placedCount = 0;
            streets.add(entry);
        }
    }

    @Override
    protected void writeToNbt(CompoundTag tagRoot) {
        super.writeToNbt(tagRoot);
    }

    @Override
    protected void readFromNbt(CompoundTag tag) {
        super.readFromNbt(tag);
    }
}
