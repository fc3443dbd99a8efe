/*
 * Tracks message entries keyed by sender host and id, refreshing a known entry or adding a new one
 * each time a broadcast is handled. Callers poll isChanged and clear it with resetChanged. The
 * accessors and update synchronize on the handler, so list changes and the flag stay consistent
 * with each other.
 */
package client;

import com.google.common.collect.Lists;

import java.net.InetAddress;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class MessageHandler
{
	private List<MessageEntry> entries = Lists.<MessageEntry>newArrayList();

	boolean changed;

	public synchronized boolean isChanged() {
		return changed;
	}

	public synchronized void resetChanged() {
		changed = false;
	}

	/**
	 * Read-only view over the live list, so later additions show through it rather than being a
	 * snapshot.
	 */
	public synchronized List<MessageEntry> getEntries() {
		return Collections.<MessageEntry>unmodifiableList(entries);
	}

	public synchronized void update(String message, InetAddress server) {
		// In mode 0 a message without an id is dropped before any entry is touched.
		boolean orig = Config.mode==0;
		String msg = BroadcastThread.extractValue(message);
		String id = BroadcastThread.extractOther(message);
		String localId = id;
		boolean match = false;

		if (orig) {
			if (id==null) {
				return;
			}
			// Prefixing the host address keeps equal ids from different servers apart, giving keys
			// of the form host:id.
			localId = server.getHostAddress() + ":" + id;
		}
		// Refresh the first entry with the same id; if none matches, a new entry is added below.
		Iterator<MessageEntry> itr = entries.iterator();
		// Starting with checkNext true makes the loop test hasNext before each next call, and a
		// mismatch sets it again so the labeled continue moves to the following entry.
		boolean checkNext = orig;
		scan:
		while (true) {
			if (checkNext) {
				if (itr.hasNext()) {
					checkNext = false;
					continue;
				}
				break;
			}
			MessageEntry entry = itr.next();
			do {
				if (!entry.getId().equals(localId)) {
					checkNext = true;
					continue scan;
				}
				entry.refresh();
				match = true;
			} while (!orig);
			break;
		}
		boolean found = match;
		if (orig) {
			if (!found) {
				// Only a new entry sets changed in mode 0; a refresh alone leaves it false.
				entries.add(new MessageEntry(msg, localId));
				changed = true;
			}
		} else {
			changed = true;
		}
	}

	public void handleMessage(String message, InetAddress server) {
		this.update(message, server);
	}
}
