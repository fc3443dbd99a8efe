package client;

import java.io.File;

/**
 * Starts the client: {@code Main <game directory> <player name>}. The game directory holds the options
 * file, the saves and the resource packs; it is created when missing.
 */
public class Main
{
    public static void main(String[] args)
    {
        if (args.length < 2)
        {
            System.err.println("usage: Main <game directory> <player name>");
            // Exit status 2 marks a usage error; without the exit, args[0] or args[1] below would
            // throw instead.
            System.exit(2);
        }

        File gameDirectory = new File(args[0]);
        gameDirectory.mkdirs();
        new Minecraft2(gameDirectory, new Session(args[1]), 854, 480).run();
        System.exit(0);
    }
}
