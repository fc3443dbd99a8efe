package client;

/** Where an item model is being drawn, which picks the transform of the model that applies. */
public enum TransformType {
	/**
	 * NONE picks no view's transform; each other constant names one view.
	 */
	NONE,
	THIRD_PERSON,
	FIRST_PERSON,
	HEAD,
	GUI;
}
