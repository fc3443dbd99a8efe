package game;

import client.GuiScreen2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The screen that lists the sound files to play (drawn by SaveFileList) and keeps which one
 * is selected; a chosen file is played on its own thread by a FileLoaderTask.
 */
public class Loader extends GuiScreen2
{
    final List<File> files = new ArrayList<File>();

    /**
     * -1 means no file is selected; otherwise it is an index into files.
     */
    int selectedIndex = -1;
}
