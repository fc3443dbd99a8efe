/*
 * Initialises sound for a manager: installs a logger, creates the sound system, marks it loaded,
 * applies the master volume from options, then logs.
 */
package client;

import paulscode.sound.SoundSystemConfig;
import game.SoundSourceChecker;

class SoundInitTask implements Runnable {
	final SoundManager soundManager;

	SoundInitTask(SoundManager soundManager) {
		this.soundManager = soundManager;
	}

	@Override
	public void run() {
		SoundSystemConfig.setLogger(new SoundLogger(this));
		this.soundManager.soundSystem =
				new SoundSourceChecker(this.soundManager, (SoundSourceChecker) null);
		// Marked loaded before the volume is applied, so the flag reflects that the system exists.
		this.soundManager.loaded = true;
		this.soundManager.soundSystem
				.setMasterVolume(this.soundManager.options.getSoundLevel(ItemType3.MASTER));
		SoundManager.LOGGER.info(SoundManager.LOG_MARKER, "");
	}
}
