/*
 * Serves as a crafting handler around a fixed player and an optional display name, and owns a
 * result container created with itself as handler. The offer list is whatever setChunk last
 * stored. getTitle falls back to a chat message built from a decoded string when no display name
 * was given.
 */
package client;
import game.CraftingResultContainer;
import game.LootDrop;
import game.Player2;
import game.ItemStack;
import game.OfferList;

public class EntityController implements CraftingHandler {
    private CraftingResultContainer resultContainer;
    private Player2 player;
    private OfferList chunk;
    private Component displayName;

    private static final String MESSAGE = decode("");

    public EntityController(Player2 player, Component displayName) {
        this.player = player;
        this.displayName = displayName;
        // The fields are assigned before the container is built, so any callback into this handler
        // from the container's constructor sees the player and name already set.
        this.resultContainer = new CraftingResultContainer(player, this);
    }

    @Override
    public Player2 getPlayer() {
        return player;
    }

    @Override
    public void setPlayer(Player2 player) {
        // does nothing
    }

    @Override
    public OfferList findChunk(Player2 player) {
        // The argument is ignored, and the result is null until setChunk has been called.
        return chunk;
    }

    @Override
    public void setChunk(OfferList chunk) {
        this.chunk = chunk;
    }

    @Override
    public void addLoot(LootDrop loot) {
        // Only the loot's use count changes; the drop itself is not kept here.
        loot.incrementUses();
    }

    @Override
    public void addItem(ItemStack item) {
        // does nothing
    }

    @Override
    public Component getTitle() {
        Component title = this.displayName;
        // A null display name is replaced on each call by a new chat message with no format
        // arguments.
        if (this.displayName == null) {
            title = new ChatMessage2(MESSAGE, new Object[0]);
        }
        return title;
    }

    // XOR-decodes an embedded string
    private static String decode(String s) {
        // Uses a different five-key cycle from the other decode methods, so strings encoded for
        // one class do not decode in another.
        char[] cs = s.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 97;
                    break;
                case 1:
                    key = 15;
                    break;
                case 2:
                    key = 28;
                    break;
                case 3:
                    key = 44;
                    break;
                default:
                    key = 111;
                    break;
            }
            cs[i] = (char) (cs[i] ^ key);
        }
        return new String(cs).intern();
    }
}
