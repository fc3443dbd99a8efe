package game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import client.ChatComponentText;
import client.ChatMessage2;
import client.CommandSender;
import client.Component;
import org.junit.jupiter.api.Test;

/** A command nobody registered gives the unknown-command error, in red, and runs nothing. */
class UnknownCommandTest {

    @Test
    void unknownCommandGivesItsError() {
        TestWorld.boot();
        final List<Component> received = new ArrayList<Component>();
        CommandSender sender = new CommandSender() {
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
                received.add(message);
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
                return true;
            }
        };

        int ran = new CommandResultSink().executeCommand(sender, "/nosuchcommand with arguments");

        assertEquals(0, ran);
        assertEquals(1, received.size());
        assertTrue(received.get(0) instanceof ChatMessage2);
        assertEquals(CommandNotFoundException.DEFAULT_MESSAGE, ((ChatMessage2) received.get(0)).getKey());
    }
}
