package game;

import java.io.File;

import core.GameProfileList;

/**
 * The server's operators, filed by profile id.
 */
public class OpList extends GameProfileList {

    public OpList(File file) {
        super(file);
    }
}
