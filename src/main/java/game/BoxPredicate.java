/*
 * Declares one yes-or-no test that is applied to a BoundingBox.
 */
package game;

public interface BoxPredicate {
    boolean test(BoundingBox box);
}
