package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import java.util.ArrayList;
import client.BaseTask;
import client.SettingType;

public class RangeSetting {
    private String name;
    private SettingType constants;

    private double min, max, step;

    public BaseTask task;

    private static ArrayList<RangeSetting> settings = new ArrayList<>();

    public RangeSetting(BaseTask task, String name, double min, double max, double step,
            SettingType constants) {

        setTask(task);
        setName(name);
        setMin(min);
        setMax(max);
        setStep(step);
        setConstants(constants);

        getSettings().add(this);
    }

    public static ArrayList<RangeSetting> getSettings() {
        return settings;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public SettingType getConstants() {
        return constants;
    }

    public void setConstants(SettingType constants) {
        this.constants = constants;
    }

    public double getMin() {
        return min;
    }

    public void setMin(double min) {
        this.min = min;
    }

    public double getMax() {
        return max;
    }

    public void setMax(double max) {
        this.max = max;
    }

    public double getStep() {
        return step;
    }

    public void setStep(double step) {
        this.step = step;
    }

    /*
     * A setting is made with its value, its lowest and its highest value, in this order (ItemSwitchTask:
     * a delay of 100 between 0 and 1000); the fields min, max and step hold these three.
     */

    /** The current value. */
    public double getValue() {
        return this.min;
    }

    public void setValue(double value) {
        this.min = value;
    }

    /** The lowest value. */
    public double getMinimum() {
        return this.max;
    }

    /** The highest value. */
    public double getMaximum() {
        return this.step;
    }

    /** The slider of the mod's panel moves in whole steps. */
    public double getIncrement() {
        return 1.0;
    }

    /** The task the setting belongs to. */
    public BaseTask getOwner() {
        return this.task;
    }

    /** Every setting made so far. */
    public static ArrayList<RangeSetting> all() {
        return getSettings();
    }

    public BaseTask getTask() {
        return task;
    }

    public void setTask(BaseTask task) {
        this.task = task;
    }
}
