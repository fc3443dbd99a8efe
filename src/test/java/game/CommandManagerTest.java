package game;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;


import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.CommandBase;
import Lanbelia.ActionHandler41;
import Lanbelia.ItemEntity3;
import Lorvilix.Blocks;
import chat.ChatFormat;
import client.ActionCommand;
import client.ActionHandler18;
import client.ChatComponentText;
import client.ChatMessage2;
import client.Command2;
import client.CommandSender;
import client.CommandTeleport;
import client.Component;
import client.World2;
import com.mojang.authlib.GameProfile;
import org.junit.jupiter.api.Test;

/**
 * The server's command manager: a typed line finds its command by the first word, runs it if the sender may use it,
 * and tells the sender in red what went wrong.
 */
class CommandManagerTest {

    /** A sender that keeps what it is told and may use the commands up to the given permission level. */
    private static final class Sender implements CommandSender {
        final List<Component> received = new ArrayList<Component>();
        private final int level;

        Sender(int level) {
            this.level = level;
        }

        @Override
        public String getName() {
            return "tester";
        }

        @Override
        public Component getDisplayName() {
            return new ChatComponentText("tester");
        }

        @Override
        public void sendMessage(Component message) {
            this.received.add(message);
        }

        @Override
        public BlockPos3 getBlockPosition() {
            return BlockPos3.ORIGIN;
        }

        @Override
        public World getWorld() {
            return null;
        }

        @Override
        public boolean hasPermission(int level, String command) {
            return level <= this.level;
        }
    }

    /**
     * The command names are hidden strings and come out empty, so every command is filed under the same empty name: a
     * manager that holds only the command under test lets it be typed by its name.
     */
    private static CommandResultSink typedOnly(Command2 command) {
        CommandResultSink manager = new CommandResultSink();
        manager.registerCommand(command);
        return manager;
    }

    private static Command2 find(CommandResultSink manager, CommandSender sender, Class<?> kind) {
        for (Command2 command : manager.getPossibleCommands(sender)) {
            if (kind.isInstance(command)) {
                return command;
            }
        }
        throw new AssertionError(kind);
    }

    @Test
    void unknownCommandGivesItsError() {
        TestWorld.boot();
        Sender sender = new Sender(4);

        int ran = new CommandResultSink().executeCommand(sender, "/nosuchcommand with arguments");

        assertEquals(0, ran);
        assertEquals(1, sender.received.size());
        ChatMessage2 error = (ChatMessage2) sender.received.get(0);
        assertEquals(CommandNotFoundException.DEFAULT_MESSAGE, error.getKey());
        assertEquals(ChatFormat.RED, error.getStyle().getColor());
    }

    @Test
    void helpListsOnlyTheCommandsTheSenderMayUse() throws Exception {
        TestWorld.boot();
        File saves = Files.createTempDirectory("saves").toFile();
        CommandResultSink manager = new FolderServer(saves, 1L).getCommandManager();
        // a sender of permission level 0 may use fewer commands than an operator, help among them
        Sender sender = new Sender(0);
        List<Command2> usable = manager.getPossibleCommands(sender);
        assertTrue(usable.size() < manager.getPossibleCommands(new Sender(4)).size());
        Command2 help = find(manager, sender, ActionHandler18.class);

        int ran = typedOnly(help).executeCommand(sender, "/" + help.getName());

        assertEquals(1, ran);
        // the page header (page 1 of n), then one line per command this sender may use, seven to a page
        int pages = (usable.size() + 6) / 7;
        assertEquals(1 + Math.min(7, usable.size()), sender.received.size());
        assertArrayEquals(new Object[] {1, pages}, ((ChatMessage2) sender.received.get(0)).getArgs());
        assertEquals(ChatFormat.DARK_GREEN, sender.received.get(0).getStyle().getColor());
    }

    @Test
    void helpPageOutOfRangeGivesAnError() throws Exception {
        TestWorld.boot();
        File saves = Files.createTempDirectory("saves").toFile();
        CommandResultSink manager = new FolderServer(saves, 1L).getCommandManager();
        Sender sender = new Sender(4);
        Command2 help = find(manager, sender, ActionHandler18.class);

        int ran = typedOnly(help).executeCommand(sender, "/" + help.getName() + " 99");

        assertEquals(0, ran);
        assertEquals(1, sender.received.size());
        assertEquals(ChatFormat.RED, sender.received.get(0).getStyle().getColor());
    }

    @Test
    void serverRunsTheFullCommandSetWorldBorderAmongThem() throws Exception {
        TestWorld.boot();
        FolderServer server = new FolderServer(Files.createTempDirectory("saves").toFile(), 5L);
        server.startServer();
        CommandResultSink manager = server.getCommandManager();
        Sender sender = new Sender(4);
        // the world border command: only the full command set (client.ActionRegistry) files it
        Command2 border = find(manager, sender, ActionHandler41.class);

        // its sub-command word is hidden too (empty): the empty name, the empty word, then the new width
        int ran = typedOnly(border).executeCommand(sender, "/" + border.getName() + "  100");

        assertEquals(1, ran);
        assertEquals(100.0D, server.getWorld(0).getBorderViewport().getSize());
        server.stopServer();
    }

    @Test
    void teleportMovesTheNamedEntityToTheTypedPosition() throws Exception {
        TestWorld.boot();
        FolderServer server = new FolderServer(Files.createTempDirectory("saves").toFile(), 5L);
        server.startServer();
        World2 world = server.getWorld(0);
        BlockPos3 spawn = world.getSpawnPoint();
        ItemEntity3 item = new ItemEntity3(world, spawn.getX(), 100.0D, spawn.getZ(), new ItemStack(Blocks.STONE));
        assertTrue(world.spawnEntityInWorld(item));
        CommandResultSink manager = server.getCommandManager();
        Sender sender = new Sender(4);
        Command2 teleport = find(manager, sender, CommandTeleport.class);

        // the entity by its id, then x y z
        int ran = typedOnly(teleport).executeCommand(sender, "/" + teleport.getName() + " " + item.getUniqueID() + " 20 90 -30");

        assertEquals(1, ran);
        assertEquals(20.0D, item.posX);
        assertEquals(90.0D, item.posY);
        assertEquals(-30.0D, item.posZ);
        server.stopServer();
    }

    @Test
    void setSpawnWithNoArgumentsSetsTheSendersOwnSpawn() throws Exception {
        TestWorld.boot();
        FolderServer server = new FolderServer(Files.createTempDirectory("saves").toFile(), 5L);
        server.startServer();
        Entity6 player = server.getPlayerList().getPlayerByProfile(new GameProfile(null, "Spawner"));
        Command2 setSpawn = find(server.getCommandManager(), new Sender(4), Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.ActionHandler22.class);

        // no player named, no position: the sender's own spawn, where it stands
        setSpawn.execute(player, new String[0]);

        assertEquals(player.getPosition(), player.getBedLocation());
        server.stopServer();
    }

    @Test
    void achievementCommandRefusesAnUnknownAchievementAndMissingArguments() throws Exception {
        TestWorld.boot();
        CommandResultSink manager = new FolderServer(Files.createTempDirectory("saves").toFile(), 1L).getCommandManager();
        Sender sender = new Sender(4);
        Command2 achievement = find(manager, sender, Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.ActionHandler32.class);
        CommandResultSink typed = typedOnly(achievement);

        // no achievement named: the usage goes back in red
        assertEquals(0, typed.executeCommand(sender, "/" + achievement.getName() + " give"));
        // an achievement no table holds
        assertEquals(0, typed.executeCommand(sender, "/" + achievement.getName() + " give no.such.achievement"));

        assertEquals(2, sender.received.size());
        assertEquals(ChatFormat.RED, sender.received.get(0).getStyle().getColor());
        assertEquals(ChatFormat.RED, sender.received.get(1).getStyle().getColor());
        assertArrayEquals(new Object[] {"no.such.achievement"}, ((ChatMessage2) sender.received.get(1)).getArgs());
    }

    @Test
    void scoreboardNameOfAnEntityIsItsId() throws Exception {
        TestWorld.boot();
        FolderServer server = new FolderServer(Files.createTempDirectory("saves").toFile(), 5L);
        server.startServer();
        World2 world = server.getWorld(0);
        BlockPos3 spawn = world.getSpawnPoint();
        ItemEntity3 item = new ItemEntity3(world, spawn.getX(), 100.0D, spawn.getZ(), new ItemStack(Blocks.STONE));
        assertTrue(world.spawnEntityInWorld(item));
        String id = item.getUniqueID().toString();

        // an entity that is no player is filed on the scoreboard under its id
        assertEquals(id, CommandBase.getEntityName(new Sender(4), id));
        server.stopServer();
    }

    @Test
    void addressUnbanFollowsTheBannedAddressList() throws Exception {
        TestWorld.boot();
        ParticleManager players = new FolderServer(Files.createTempDirectory("saves").toFile(), 1L).getPlayerList();
        players.getWhitelist().setEnabled(false);
        players.getBannedIps().setEnabled(true);

        // the banned addresses' list is on, so an operator may lift an address ban
        assertTrue(new ActionCommand().canCommandSenderUseCommand(new Sender(4)));
    }
}
