/*
 * Checks that Style2's equality and hashing agree: bold set to false counts as bold left unset,
 * and hover events showing equal text hash alike.
 */
package chat;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The chat style: a field left unset takes the parent's value, or the root's.
 */
class StyleTest {

    @Test
    void stylesThatAreEqualHashAlike() {
        Style2 red = new Style2().setColor(ChatFormat.RED);
        Style2 redNotBold = new Style2().setColor(ChatFormat.RED).setBold(Boolean.FALSE);

        assertEquals(red, redNotBold);
        assertEquals(red.hashCode(), redNotBold.hashCode());
    }

    @Test
    void stylesShowingEqualTextOnHoverHashAlike() {
        Style2 one = new Style2().setHoverEvent(new client.ActionEvent(client.Messages.SHOW_TEXT, new client.ChatComponentText("tip")));
        // A separate text object with the same text, so the two hashes must not depend on object
        // identity.
        Style2 other = new Style2().setHoverEvent(new client.ActionEvent(client.Messages.SHOW_TEXT, new client.ChatComponentText("tip")));

        assertEquals(one.hashCode(), other.hashCode());
    }
}
