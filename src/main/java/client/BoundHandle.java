package client;

import game.BaseItem;

/**
 * Handle for an item
 *
 */
public class BoundHandle extends SimpleOption {

  /**
   * The item being represented by the handle
   */
  private final BaseItem item;

  /**
   * Create a handle for an item
   *
   * @param aItem The item to represent
   */
  public BoundHandle(BaseItem aItem) {
    super(aItem.id);
    item = aItem;
  }

}
