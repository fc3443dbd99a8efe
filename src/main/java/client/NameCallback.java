/*
 * Reports the outcome of a future for one name: success sends a NameEntry marked LOADED, failure
 * one marked FAILED, both over the static PacketSender2 connection.
 */
package client;

import com.google.common.util.concurrent.FutureCallback;

class NameCallback implements FutureCallback {
	final PacketSender2 sender;
	private final String name;


	NameCallback(PacketSender2 sender, String name2) {
		this.sender = sender;
		this.name = name2;
	}


	public void onSuccess(Object result) {
		PacketSender2.connection.sendPacket(new NameEntry(this.name, PackStatus.LOADED));
	}

	public void onFailure(Throwable error) {
		PacketSender2.connection.sendPacket(new NameEntry(this.name, PackStatus.FAILED));
	}
}
