package client;

import java.util.List;
import chat.Style2;

/**
 * A piece of chat text: its own text, a style, and the pieces appended to it (its siblings), which
 * inherit its style. Iterating walks this piece and then all its siblings, depth first.
 */
public interface Component extends Iterable<Component> {
	Component setStyle(Style2 style);

	Style2 getStyle();

	Component appendText(String text);

	Component appendSibling(Component component);

	/** The text of this piece alone, without its siblings. */
	String getText();

	/** The text of this piece and its siblings, without formatting codes. */
	String getUnformattedText();

	/** The text of this piece and its siblings, each preceded by the formatting codes of its style. */
	String getFormattedText();

	List<Component> getSiblings();

	Component createCopy();

	// Other names its callers use for the members above.

	default String getRawText() {
		return this.getText();
	}

	default Component setChatStyle(Style2 style) {
		return this.setStyle(style);
	}

	default Style2 getChatStyle() {
		return this.getStyle();
	}

	default Component copy() {
		return this.createCopy();
	}

	default Component append(Component component) {
		return this.appendSibling(component);
	}

	/**
	 * build gives the formatted text, with the formatting codes, not the unformatted one.
	 */
	default String build() {
		return this.getFormattedText();
	}

	/**
	 * Of the two append overloads, a Component becomes a sibling, while a String goes through
	 * appendText.
	 */
	default Component append(String text) {
		return this.appendText(text);
	}
}
