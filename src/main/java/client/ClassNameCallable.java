/*
 * Returns, when called, the canonical class name of the screen that the given Minecraft2 instance
 * is currently showing.
 */
package client;

import java.util.concurrent.Callable;

class ClassNameCallable implements Callable {
	final Minecraft2		minecraft;

	ClassNameCallable(Minecraft2 minecraft1) {
		minecraft = minecraft1;
	}

	public String getClassName() {
		// Throws NullPointerException if no current screen is set.
		return minecraft.currentScreen.getClass().getCanonicalName();
	}

	@Override
	public Object call() {
		return getClassName();
	}
}
