package client;

import java.util.ArrayList;
import java.util.List;

/** The ids of the blocks the mod picks out, toggled one by one with the block command (client/ToggleCommand). */
public class BlockSelection
{
    /**
     * With this List of Integer, remove(int) removes by position. To drop an id, pass an Integer
     * instead.
     */
    public static final List<Integer> ids = new ArrayList<Integer>();
}
