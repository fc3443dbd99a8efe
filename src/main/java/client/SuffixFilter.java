/*
 * A filename filter that accepts a name only when it ends with suffix, and ignores the directory.
 * suffix is computed once by the class's static block, and the FolderScanner that created the
 * filter is kept in owner.
 */
package client;

import java.io.File;
import java.io.FilenameFilter;

class SuffixFilter implements FilenameFilter {
  private static final String suffix;
  
  final FolderScanner owner;
  
  SuffixFilter(FolderScanner owner) {
    this.owner = owner;
  }
  
  @Override
  public boolean accept(File dir, String name) {
    // The match is case-sensitive and covers only the end of the name, so a name that merely
    // contains suffix elsewhere is rejected.
    return name.endsWith(suffix);
  }
  
  // Decodes the obfuscated suffix string.
  static {
    char[] chars = "".toCharArray();
    int length = chars.length;
    int pos = 0;
    int end = length;
    char[] buffer = chars;
    int state;
    if (length == 1) {
      state = 0;
    } else {
      state = 1;
    }
    while (true) {
      if (state == 0) {
        char[] work = buffer;
        int at = pos;
        while (true) {
          char c = work[at];
          int key;
          // The key is picked by pos modulo 5, so each character is XORed with one of five fixed
          // values according to its position.
          switch (pos % 5) {
            case 0:
              key = 57;
              break;
            case 1:
              key = 60;
              break;
            case 2:
              key = 44;
              break;
            case 3:
              key = 110;
              break;
            default:
              key = 119;
              break;
          }
          work[at] = (char) (c ^ key);
          pos++;
          if (end != 0)
            break;
          work = buffer;
          at = end;
        }
        state = 1;
        continue;
      }
      // After the last character the result is interned and stored as suffix.
      if (end <= pos) {
        suffix = new String(buffer).intern();
        break;
      }
      state = 0;
    }
  }
}
