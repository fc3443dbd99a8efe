/*
 * A structure piece 9 wide, 5 high and 11 deep. It builds a room of randomized blocks from a
 * factory, with a door at the near end and an opening in the far wall. Inside, a partition along
 * local x 4 holds two iron doors and iron bars that form cells. It links onward through
 * buildForwardPiece and builds nothing when liquid is found in the box.
 */
package client;

import java.util.List;
import java.util.Random;
import Lorvilix.Blocks;
import game.StartPiece;
import game.StartPiece2;
import core.RegistryInitC;
import game.StructurePiece;
import game.Direction3;
import game.World;

import game.StructurePiece4;
public class HousePiece extends StructurePiece {
    public HousePiece() {}

    public HousePiece(int par1, Random par2Random, BoundingBox2 par3StructureBoundingBox, Direction3 par4) {
        super(par1);
        this.facing = par4;
        // The door type is rolled once here and reused by placeDoor in generate.
        this.doorType = this.randomDoor(par2Random);
        this.boundingBox = par3StructureBoundingBox;
    }
    
    @Override
    public void buildComponent(StructurePiece4 par1StructureComponent, List par2List, Random par3Random) {
        // The parent must be a StartPiece2, or the cast throws. The offsets 1 and 1 go unchanged
        // to buildForwardPiece.
        this.buildForwardPiece((StartPiece2)par1StructureComponent, par2List, par3Random, 1, 1);
    }
    
    public static HousePiece createPiece(List par0List, Random par1Random, int par2, int par3, int par4, Direction3 par5, int par6) {
        // The sizes 9, 5 and 11 match the local coordinates 0–8, 0–4 and 0–10 that generate uses.
        BoundingBox2 structureboundingbox = BoundingBox2.orient(par2, par3, par4, -1, -1, 0, 9, 5, 11, par5);
        // Returns null when isBoxAllowed rejects the box or a listed piece intersects it.
        return isBoxAllowed(structureboundingbox) && StructurePiece4.findIntersecting(par0List, structureboundingbox) == null ? new HousePiece(par6, par1Random, structureboundingbox, par5) : null;
    }
    
    @Override
    public boolean generate(World par1World, Random par2Random, BoundingBox2 par3StructureBoundingBox) {
        // Returns false without placing a single block when hasLiquid finds liquid in the box.
        if (this.hasLiquid(par1World, par3StructureBoundingBox)) {
            return false;
        } else {
            // The outer fill spans every local cell, and the calls that follow carve and refine
            // it.
            this.fillRandomized(par1World, par3StructureBoundingBox, 0, 0, 0, 8, 4, 10, true, par2Random, RegistryInitC.pieceFactory);
            this.placeDoor(par1World, par2Random, par3StructureBoundingBox, this.doorType, 1, 1, 0);
            // Opens a gap three wide and three high in the far wall at z 10.
            this.fillBox(par1World, par3StructureBoundingBox, 1, 1, 10, 3, 3, 10, Blocks.air.getDefaultState(), Blocks.air.getDefaultState(), false);
            // Pillars at z 1, 3, 7 and 9 on the x 4 line leave gaps at z 2 and 8 for the doors and
            // at z 4–6 for bars.
            this.fillRandomized(par1World, par3StructureBoundingBox, 4, 1, 1, 4, 3, 1, false, par2Random, RegistryInitC.pieceFactory);
            this.fillRandomized(par1World, par3StructureBoundingBox, 4, 1, 3, 4, 3, 3, false, par2Random, RegistryInitC.pieceFactory);
            this.fillRandomized(par1World, par3StructureBoundingBox, 4, 1, 7, 4, 3, 7, false, par2Random, RegistryInitC.pieceFactory);
            this.fillRandomized(par1World, par3StructureBoundingBox, 4, 1, 9, 4, 3, 9, false, par2Random, RegistryInitC.pieceFactory);
            this.fillBox(par1World, par3StructureBoundingBox, 4, 1, 4, 4, 3, 6, Blocks.ironBars.getDefaultState(), Blocks.ironBars.getDefaultState(), false);
            // Bars from x 5 to 7 at z 5 split the space beyond the partition into two cells.
            this.fillBox(par1World, par3StructureBoundingBox, 5, 1, 5, 7, 3, 5, Blocks.ironBars.getDefaultState(), Blocks.ironBars.getDefaultState(), false);
            // Bars fill the y 3 cell above each door gap.
            this.setBlock(par1World, Blocks.ironBars.getDefaultState(), 4, 3, 2, par3StructureBoundingBox);
            this.setBlock(par1World, Blocks.ironBars.getDefaultState(), 4, 3, 8, par3StructureBoundingBox);
            // lower and upper halves (+8) of the two doors
            this.setBlock(par1World, Blocks.ironDoor.stateFromMeta(this.rotatedMeta(Blocks.ironDoor, 3)), 4, 1, 2, par3StructureBoundingBox);
            // Both doors take the same rotated value, so they face the same way.
            this.setBlock(par1World, Blocks.ironDoor.stateFromMeta(this.rotatedMeta(Blocks.ironDoor, 3) + 8), 4, 2, 2, par3StructureBoundingBox);
            this.setBlock(par1World, Blocks.ironDoor.stateFromMeta(this.rotatedMeta(Blocks.ironDoor, 3)), 4, 1, 8, par3StructureBoundingBox);
            this.setBlock(par1World, Blocks.ironDoor.stateFromMeta(this.rotatedMeta(Blocks.ironDoor, 3) + 8), 4, 2, 8, par3StructureBoundingBox);
            // Success is reported only on the path where no liquid was found.
            return true;
        }
    }

    /** The name the stronghold's piece table uses for createPiece. */
    public static HousePiece create(List pieces, Random random, int x, int y, int z, Direction3 facing, int depth) {
        // Passes every argument through to createPiece unchanged.
        return createPiece(pieces, random, x, y, z, facing, depth);
    }
}
