/*
 * Seeds a village-style structure start with its own lists of house and street entries from
 * RegistryInitB and zeroes each entry's placed count. It exposes those lists and the piece list
 * under a second set of field names.
 */
package client;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;

import game.PieceEntry;
public class BuildingStart extends VillageFarmPiece {
    public PieceEntry rootEntry;
    public List<PieceEntry> houses;
    public List<PieceEntry> streets;
    public List pieces = Lists.newArrayList();
    /** The names the fortress routines use: the entry placed last, the bridge and castle entries, the same list of pieces still to grow. */
    public PieceEntry lastEntry;
    public List<PieceEntry> primaryEntries;
    public List<PieceEntry> secondaryEntries;
    /**
     * Field initializers run in order, so this points at the very list object made for pieces;
     * adding through either name changes both.
     */
    public List pendingPieces = this.pieces;

    public BuildingStart() {
    }

    public BuildingStart(Random random, int x, int z) {
        super(random, x, z);

        houses = Lists.newArrayList();
        primaryEntries = houses;

        PieceEntry[] eligibleHouses = RegistryInitB.HOUSES;
        int housesLength = eligibleHouses.length;
        for (int i = 0; i < housesLength; ++i) {
            PieceEntry entry = eligibleHouses[i];
            // The entry is the same object held in the registry array, so this reset is shared
            // with any other start built from that array.
            entry.placedCount = 0;
            houses.add(entry);
        }

        streets = Lists.newArrayList();
        secondaryEntries = streets;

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
