/*
 * Builds a FileNotFoundException whose message comes from formatting a constant pattern with the
 * caller's message and then the file.
 */
package game;

import java.io.File;
import java.io.FileNotFoundException;

public class FormattedFileNotFoundException extends FileNotFoundException {
  private static final String MESSAGE_FORMAT = decode("".toCharArray());

  public FormattedFileNotFoundException(final File file, final String message) {
    super(String.format(MESSAGE_FORMAT, message, file));
  }

  // Restores an encoded string constant
  private static String decode(char[] cA) {
    // Each char is XORed in place with one of five keys, chosen by its index modulo 5, and the
    // resulting string is interned.
    for (int i = 0; i < cA.length; i++) {
      char c = cA[i];

      switch (i % 5) {
        case 0 -> cA[i] = (char) ((int) c ^ 78);
        case 1 -> cA[i] = (char) ((int) c ^ 94);
        case 2 -> cA[i] = (char) ((int) c ^ 29);
        case 3 -> cA[i] = (char) ((int) c ^ 49);
        default -> cA[i] = (char) ((int) c ^ 56);
      }
    }

    return new String(cA).intern();
  }
}
