package client;

import java.util.Arrays;
import java.util.Iterator;
import game.BaseComponent;

/**
 * Chat text given by a translation key and the values put into the translated pattern; a value that
 * is itself chat text takes this text's style as the parent of its own.
 */
public class ChatMessage2 extends BaseComponent {
	private final String key;
	private final Object[] args;

	public ChatMessage2(String key, Object... args) {
		this.key = key;
		this.args = args;
		// A value that is chat text gets this text's style as its parent once, here, so it
		// inherits what its own style leaves unset.
		for (Object arg : args) {
			if (arg instanceof Component) {
				((Component) arg).getStyle().setParent(this.getStyle());
			}
		}
	}

	public String getKey() {
		return this.key;
	}

	public Object[] getArgs() {
		return this.args;
	}

	/** The translated pattern with the values put in; chat text values give their plain text. */
	@Override
	public String getText() {
		Object[] values = new Object[this.args.length];
		for (int i = 0; i < this.args.length; ++i) {
			// Chat text values are reduced to their plain text, so the translator only ever gets
			// strings or the raw values as given.
			values[i] = this.args[i] instanceof Component ? ((Component) this.args[i]).getUnformattedText() : this.args[i];
		}
		return Translator.translate(this.key, values);
	}

	@Override
	public ChatMessage2 createCopy() {
		Object[] copies = new Object[this.args.length];
		// Chat text values are deep-copied so the copy shares none of them; other values are
		// shared as they are.
		for (int i = 0; i < this.args.length; ++i) {
			copies[i] = this.args[i] instanceof Component ? ((Component) this.args[i]).createCopy() : this.args[i];
		}
		// Building through the constructor re-parents the copied values to the copy's own style.
		ChatMessage2 copy = new ChatMessage2(this.key, copies);
		copy.setStyle(this.getStyle().copy());
		Iterator iterator = this.getSiblings().iterator();
		while (iterator.hasNext()) {
			copy.appendSibling(((Component) iterator.next()).createCopy());
		}
		return copy;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof ChatMessage2)) {
			return false;
		}
		ChatMessage2 message = (ChatMessage2) other;
		// Values are compared element by element with their own equals; super.equals covers what
		// BaseComponent holds.
		return Arrays.equals(this.args, message.args) && this.key.equals(message.key) && super.equals(other);
	}

	@Override
	public int hashCode() {
		// Uses the same three parts as equals, so equal messages hash alike.
		return 31 * (31 * super.hashCode() + this.key.hashCode()) + Arrays.hashCode(this.args);
	}
}
