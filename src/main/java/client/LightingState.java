package client;

// Holder of the light-model state; nothing of it is cached yet.
class LightingState {
	/**
	 * The builder is accepted, but nothing is read from it.
	 */
	LightingState(ConfigBuilder builder) {
	}
}
