package client;

import java.util.concurrent.Callable;

class ClassNameCallable implements Callable {
	final GameClient		minecraft;

	ClassNameCallable(GameClient minecraft1) {
		minecraft = minecraft1;
	}

	public String getClassName() {
		return minecraft.currentScreen.getClass().getCanonicalName();
	}

	@Override
	public Object call() {
		return getClassName();
	}
}
