package client;

/**
 * An element of the mod's panel that holds a number between a lowest and a highest value, moved in steps,
 * and shown as its value type says (the sliders; the progress entries).
 */
public interface PositionedEntity extends Component2 {
    double getValue();

    double getMin();

    double getMax();

    ValueType getValueType();

    /**
     * Whether a value outside min and max is clamped is left to each implementation.
     */
    void setValue(double value);

    void setMin(double min);

    void setMax(double max);

    void setStep(double step);

    void setValueType(ValueType type);
}
