package client;

/**
 * Labelled object.
 *
 */
public interface Labeled {

  /**
   * @return The label
   */
  public String label();

}
