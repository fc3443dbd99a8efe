package game;

public class IntPair {

    public int[] first, second;

    public IntPair(int[] first, int[] second) {
        this.first = first;
        this.second = second;
    }
}
