/*
 * Defines a BaseTask subclass whose no-argument constructor passes two strings, decoded once at
 * class load, to the BaseTask constructor, along with the BASE category and 47.
 */
package client;

public class BaseTaskImpl
  extends BaseTask
{
  /**
   * Filled during static initialization, so both entries are decoded before any constructor reads
   * them.
   */
  private static final String[] TEXTS = { decode(""), decode("") };

  // XOR-decodes an embedded string with a repeating five-value key.
  private static String decode(String s) {
    char[] cs = s.toCharArray();
    for (int i = 0; i < cs.length; ++i) {
      int key;
      switch (i % 5) {
        case 0:
          key = 13;
          break;
        case 1:
          key = 87;
          break;
        case 2:
          key = 34;
          break;
        case 3:
          key = 53;
          break;
        default:
          key = 67;
          break;
      }
      cs[i] = (char) (cs[i] ^ key);
    }
    return new String(cs).intern();
  }

  public BaseTaskImpl()
  {
    // The second entry is passed first and the first entry second.
    super(TEXTS[1], TEXTS[0], 
      Category.BASE, 47);
  }
}
