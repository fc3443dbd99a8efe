/*
 * Keeps the Minecraft2 instance so the current language's text is only read when call runs.
 */
package client;

import java.util.concurrent.Callable;

class LazyDescriptor implements Callable {
	final Minecraft2 minecraft;
	
	LazyDescriptor(Minecraft2 minecraft) {
		this.minecraft = minecraft;
	}
	
	public String describe() {
		return minecraft.getLanguageManager().getLanguage().toString();
	}
	
	@Override
	public Object call() {
		return describe();
	}
	
}
