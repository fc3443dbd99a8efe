package game;

import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.List;
import java.util.Random;
import Brarolix.Node;
import client.BoundingBox2;
import client.BlockState;
import client.ChunkProvider;
import client.PieceFactory;
import client.SpawnFilter;
import structure.NodeWalker;
import structure.SlotRule;

/**
 * The ocean monument as a whole: a building of prismarine 58 by 23 by 58 blocks standing on the sea floor, and the rooms
 * inside it. The rooms fill a grid of 5 by 3 by 5 cells (8 by 4 by 8 blocks each, StructurePiece5) in the middle of the
 * building: the entry room at the front of the ground layer, the core room (2 by 2 by 2 cells) in the middle, and the
 * rest fitted cell by cell by the room rules (Filter). Between cells the ways are opened at random, but every cell keeps
 * a way to the entry. On the roof stand a penthouse and two wings. The building builds its rooms itself (they are not
 * pieces of the structure start of their own).
 */
public class RoomLayout extends StructurePiece5 {
    /**
     * This is where the grid's corner sits in the building's own coordinates. Every grid room is
     * moved by it.
     */
    private static final int GRID_X = 9;
    private static final int GRID_Y = 1;
    private static final int GRID_Z = 9;
    private final List rooms = Lists.newArrayList();

    public RoomLayout() {
    }

    public RoomLayout(Random random, int x, int z, Direction3 facing) {
        super(0);
        this.facing = facing;
        // The building always stands at height 39 and is 58 by 23 by 58 blocks.
        this.boundingBox = new BoundingBox2(x, 39, z, x + 58 - 1, 39 + 23 - 1, z + 58 - 1);
        this.layOut(random);
    }

    /** Builds the grid of cells, opens the ways between them, and fits the rooms. */
    private void layOut(Random random) {
        // The grid has 5 by 3 by 5 = 75 cells.
        Node[] cells = new Node[75];
        for (int i = 0; i < cells.length; ++i) {
            cells[i] = new Node(i);
        }
        for (int y = 0; y < 3; ++y) {
            for (int z = 0; z < 5; ++z) {
                for (int x = 0; x < 5; ++x) {
                    Node cell = cells[index(x, y, z)];
                    if (x < 4) {
                        cell.link(Direction3.EAST, cells[index(x + 1, y, z)]);
                    }
                    if (z < 4) {
                        cell.link(Direction3.NORTH, cells[index(x, y, z + 1)]);
                    }
                    if (y < 2) {
                        cell.link(Direction3.UP, cells[index(x, y + 1, z)]);
                    }
                }
            }
        }
        for (Node cell : cells) {
            cell.updateVisited();
        }

        // The entry is the middle cell of the front row in the ground layer.
        Node entry = cells[index(2, 0, 0)];
        entry.mark();
        // Ways are closed before rooms are fitted, so the rules see the final openings.
        this.closeWays(cells, random);

        // the entry room and the core room take their cells first
        entry.claimed = true;
        this.addRoom(new HouseRoomPiece(this.facing, entry));
        Node core = cells[index(2, 1, 2)];
        // The core room covers x and z 2 to 3 and y 1 to 2, eight cells. They are claimed here so
        // no rule fits another room into them.
        for (int y = 1; y <= 2; ++y) {
            for (int z = 2; z <= 3; ++z) {
                for (int x = 2; x <= 3; ++x) {
                    cells[index(x, y, z)].claimed = true;
                }
            }
        }
        this.addRoom(new SmallHousePiece(this.facing, core, random));

        // The first rule that accepts a cell wins, so this order sets their priority.
        List rules = Lists.newArrayList(new SpawnFilter(null), new SlotRule(null), new NodeWalker(null), new DoubleEastRule(),
                new NodeFilter(null), new WallFrameFilter(null), new PieceFactory(null));
        List order = Lists.newArrayList(cells);
        // The random order varies which cell a multi-cell room starts from. Cells already taken by
        // such a room are skipped.
        Collections.shuffle(order, random);
        for (Object each : order) {
            Node cell = (Node) each;
            if (cell.claimed) {
                continue;
            }
            for (Object rule : rules) {
                Filter filter = (Filter) rule;
                // A cell that no rule accepts gets no room.
                if (filter.accepts(cell)) {
                    this.addRoom(filter.createPiece(this.facing, cell, random));
                    break;
                }
            }
        }

        // the penthouse and the two wings on the roof
        this.rooms.add(new TemplePiece(this.facing, this.localBox(22, 14, 22, 35, 17, 35)));
        this.rooms.add(new VariantStructurePiece(this.facing, this.localBox(0, 14, 18, 22, 21, 39), 0));
        this.rooms.add(new VariantStructurePiece(this.facing, this.localBox(35, 14, 18, 57, 21, 39), 1));
    }

    /**
     * Closes ways between cells at random; a way stays open where closing it would cut a cell off from the entry.
     */
    private void closeWays(Node[] cells, Random random) {
        // Each search gets a fresh number.
        int search = 1;
        List order = Lists.newArrayList(cells);
        Collections.shuffle(order, random);
        for (Object each : order) {
            Node cell = (Node) each;
            for (Direction3 side : Direction3.values()) {
                Node next = cell.neighbors[side.index()];
                // Whether or not a way exists or is already closed, one in three ways is kept open
                // without testing.
                if (next == null || !cell.openings[side.index()] || random.nextInt(3) == 0) {
                    continue;
                }
                cell.openings[side.index()] = false;
                // Both sides close together, so neighbouring cells always agree on a way.
                next.openings[side.opposite().index()] = false;
                // If either cell's search fails, both sides of the way are opened again.
                boolean reached = cell.search(search++) && next.search(search++);
                if (!reached) {
                    cell.openings[side.index()] = true;
                    next.openings[side.opposite().index()] = true;
                }
            }
        }
    }

    /** Adds a room of the grid, moved from the grid's own coordinates to where the grid stands in the world. */
    private void addRoom(StructurePiece5 room) {
        if (room == null) {
            return;
        }
        // Only grid rooms are moved here; they are placed in grid coordinates.
        room.getBoundingBox().offset(this.transformX(GRID_X, GRID_Z), this.transformY(GRID_Y), this.transformZ(GRID_X, GRID_Z));
        this.rooms.add(room);
    }

    /** The world box of a box given in this building's own coordinates. */
    private BoundingBox2 localBox(int x0, int y0, int z0, int x1, int y1, int z1) {
        // The corners are turned separately, then sorted with min and max, so the box stays
        // ordered whatever the facing.
        int ax = this.transformX(x0, z0);
        int az = this.transformZ(x0, z0);
        int bx = this.transformX(x1, z1);
        int bz = this.transformZ(x1, z1);
        return new BoundingBox2(Math.min(ax, bx), this.transformY(y0), Math.min(az, bz), Math.max(ax, bx), this.transformY(y1), Math.max(az, bz));
    }

    @Override
    public boolean build(World world, Random random, BoundingBox2 box) {
        // the floor of the whole building, and the piers that carry it down to the sea floor
        this.fillWithBlocks(world, box, 0, 0, 0, 57, 0, 57, WALL, WALL, false);
        // The piers stand every 7 blocks, at 0, 7 and so on up to 56, which gives 9 by 9 piers.
        for (int x = 0; x < 58; x += 7) {
            for (int z = 0; z < 58; z += 7) {
                this.fillColumnDownWith(world, WALL, x, -1, z, box);
            }
        }

        // the outer walls round the grid, with windows of water, and the roof over it
        for (int y = 1; y <= 13; ++y) {
            // The rows at heights 2, 6 and 10 take FILL; all others take INNER_WALL.
            BlockState wall = y % 4 == 2 ? FILL : INNER_WALL;
            this.fillWithBlocks(world, box, 8, y, 8, 49, y, 8, wall, wall, false);
            this.fillWithBlocks(world, box, 8, y, 49, 49, y, 49, wall, wall, false);
            this.fillWithBlocks(world, box, 8, y, 9, 8, y, 48, wall, wall, false);
            this.fillWithBlocks(world, box, 49, y, 9, 49, y, 48, wall, wall, false);
        }
        // The openings are at 12, 20, 28, 36 and 44, five to each wall, two blocks wide and two
        // high.
        for (int at = 12; at <= 44; at += 8) {
            this.fillWithBlocks(world, box, at, 6, 8, at + 1, 7, 8, CEILING, CEILING, false);
            this.fillWithBlocks(world, box, at, 6, 49, at + 1, 7, 49, CEILING, CEILING, false);
            this.fillWithBlocks(world, box, 8, 6, at, 8, 7, at + 1, CEILING, CEILING, false);
            this.fillWithBlocks(world, box, 49, 6, at, 49, 7, at + 1, CEILING, CEILING, false);
        }
        this.fillWithBlocks(world, box, 8, 13, 8, 49, 13, 49, FILL, FILL, false);

        // the way in: a gate in the front wall before the entry room, lit on both sides
        this.fillWithBlocks(world, box, 27, 1, 8, 30, 3, 8, CEILING, CEILING, false);
        this.setBlockState(world, FLOOR, 26, 2, 7, box);
        this.setBlockState(world, FLOOR, 31, 2, 7, box);

        // corner towers
        for (int x = 0; x <= 50; x += 50) {
            for (int z = 0; z <= 50; z += 50) {
                this.fillWithBlocks(world, box, x, 1, z, x + 7, 15, z + 7, INNER_WALL, CEILING, false);
                this.setBlockState(world, FLOOR, x + 3, 16, z + 3, box);
            }
        }

        // the rooms: the building builds them itself, each where it meets the area being built
        for (Object each : this.rooms) {
            StructurePiece5 room = (StructurePiece5) each;
            // A room is built only where its box meets the area being built, and only within that
            // area.
            if (room.getBoundingBox().intersects(box)) {
                room.build(world, random, box);
            }
        }
        return true;
    }

    /** The two-cell room along the east: fits where the way east is open and that cell is free. */
    private static final class DoubleEastRule implements Filter {
        @Override
        public boolean accepts(Node node) {
            return node.openings[Direction3.EAST.getIndex()] && !node.neighbors[Direction3.EAST.getIndex()].claimed;
        }

        @Override
        public StructurePiece5 createPiece(Direction3 facing, Node node, Random random) {
            // Both cells are claimed, so the layout loop skips the east one.
            node.claimed = true;
            node.neighbors[Direction3.EAST.getIndex()].claimed = true;
            return new ChunkProvider(facing, node, random);
        }
    }
}
