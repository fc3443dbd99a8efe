package game;

public class IntHolder2 implements Holder2
{
    public int value;
    
    public IntHolder2(final int value) {
        this.value = value;
    }
}
