/*
 * Parks a named thread in near-endless sleeps until the client's running flag clears. An interrupt
 * only rechecks the flag.
 */
package game;
import client.Minecraft2;

public class KeepAliveThread extends Thread {

	public KeepAliveThread(final Minecraft2 minecraft1, final String s) {
		super(s);
		this.minecraft = minecraft1;
	}

	@Override
	public void run() {
		while (minecraft.running) {
			try {
				Thread.sleep(0x7fffffffL);
			} catch (final InterruptedException interruptedexception) {
				;
			}
		}
	}

	final Minecraft2 minecraft;

}
