package game;
import client.Minecraft2;

import Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb.MathHelper;

public class ScaledResolution {
	
	private final double scaledWidthD;
	private final double scaledHeightD;
	private static int windowWidth;
	private static int windowHeight;
	private int scaleFactor;

	public ScaledResolution(Minecraft2 minecraft, int width, int height) {
		windowWidth = width;
		windowHeight = height;
		this.scaleFactor = 1;
		boolean flag = minecraft.forcesEvenScale();
		int i = minecraft.gameSettings.guiScale;
		// A configured scale of 0 leaves the scale factor uncapped
		if (i == 0)
			i = 1000;
		
		// Raises the factor while the next one still leaves at least 320x240 scaled pixels;
		// uncapped 1920x1080 stops at 4, since 1080/5 is 216.
		while (scaleFactor < i
				&& windowWidth / (scaleFactor + 1) >= 320
				&& windowHeight / (scaleFactor + 1) >= 240) {
			scaleFactor++;
		}

		// With even scaling forced, odd factors above 1 drop by one, so 3 becomes 2.
		if (flag && scaleFactor % 2 != 0 && scaleFactor != 1)
			scaleFactor--;

		scaledWidthD = windowWidth / (double) scaleFactor;
		scaledHeightD = windowHeight / (double) scaleFactor;
		// The shared fields end up holding the floored scaled size from the latest construction.
		windowWidth = MathHelper.floor(scaledWidthD);
		windowHeight = MathHelper.floor(scaledHeightD);
	}

	/**
	 * Returns the scaled width
	 */
	public static int getWindowWidth() {
		return windowWidth;
	}

	/**
	 * Returns the scaled height
	 */
	public static int getWindowHeight() {
		return windowHeight;
	}

	/** The scaled width (as {@link #getWindowWidth()}). */
	public static int getScaledWidth() {
		return windowWidth;
	}

	/** The scaled height (as {@link #getWindowHeight()}). */
	public static int getScaledHeight() {
		return windowHeight;
	}

	/** The scaled size as a fraction (as {@link #getScaledWidthD()}, {@link #getScaledHeightD()}). */
	public double getScaledWidthDouble() {
		return scaledWidthD;
	}

	public double getScaledHeightDouble() {
		return scaledHeightD;
	}

	public double getScaledWidthD() {
		return scaledWidthD;
	}

	public double getScaledHeightD() {
		return scaledHeightD;
	}

	public int getScaleFactor() {
		return scaleFactor;
	}
	
}
