package game;

public class MaterialConfig extends BaseFilterRule {
    private final Formatter formatter;
    private final float first;
    private final float second;
    private final float third;

    public MaterialConfig(int id, String name, boolean monitor, Formatter formatter, float first, float second, float third) {
        super(id, name, monitor);
        this.formatter = formatter;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public Formatter getFormatter() {
        return this.formatter;
    }

    public float getFirst() {
        return this.first;
    }

    public float getSecond() {
        return this.second;
    }

    public float getThird() {
        return this.third;
    }
}
