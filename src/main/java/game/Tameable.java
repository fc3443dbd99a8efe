/*
 * Marks a component that keeps an owner as a string, read by getOwner and replaced by setOwner.
 */
package game;

import client.Component2;

public interface Tameable extends Component2 {
    String getOwner();
    void setOwner(String s);
}
