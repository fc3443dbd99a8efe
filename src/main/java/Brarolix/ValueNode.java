package Brarolix;

abstract class ValueNode {
    
    protected String name;
    
    public abstract Tag tag();
}
