/*
 * Sorts LWJGL display modes by width, widest first, then by height, tallest first; modes that
 * match in both compare as 0.
 */
package client;

import java.util.Comparator;

import org.lwjgl.opengl.DisplayMode;

class DisplayModeComparator
implements Comparator
{
  @Override
  public int compare(Object o1, Object o2)
  {
    DisplayMode mode1 = (DisplayMode)o1;
    DisplayMode mode2 = (DisplayMode)o2;

    if (mode1.getWidth() != mode2.getWidth()) {
      // Subtracting in reverse order puts larger values first, e.g. widths 1920 against 1280 give
      // -640, so 1920 sorts earlier.
      return mode2.getWidth() - mode1.getWidth();
    }
    if (mode1.getHeight() != mode2.getHeight()) {
      return mode2.getHeight() - mode1.getHeight();
    }
    return 0;
  }
}
