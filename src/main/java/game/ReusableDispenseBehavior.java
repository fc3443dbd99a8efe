/*
 * A base dispense behaviour that reports itself as reusable.
 */
package game;

public class ReusableDispenseBehavior extends DispenseBehaviorBase {
  @Override
  public boolean isReusable() {
    return true;
  }
}
