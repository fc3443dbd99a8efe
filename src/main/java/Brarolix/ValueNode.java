/*
 * Base for named values that each report their own Tag.
 */
package Brarolix;

import client.Tag;

public abstract class ValueNode {
    
    public String name;
    
    public abstract Tag tag();
}
