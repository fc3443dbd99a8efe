package Flycoder_fVL5nqU4op1FlWSmMvCXiBmq18g8qsCRRSH4bnw4v3Vv0FNk3IEltCT1j4KeQrIcX28QZejckOkKz8uHWnewq3w9sMxDCZEY7rlmcp8LvrNu24W05ejKW6aEgIlh5o7oHLNkCgxUSHxkEB3lK7PO7vrkiyhLrSMSM7QyA2MP0IbyggYjxlMVaafMYlf6KggDIRyqyou7LPUpk2Xno8JNIf1xRTNDADHqCPECNHgtiuQAUTqcMyt4Zb;

import java.util.ArrayList;
import client.BaseTask;
import client.Constants;

public class RangeSetting {
    private String name;
    private Constants constants;

    private double min, max, step;

    public BaseTask task;

    private static ArrayList<RangeSetting> settings = new ArrayList<>();

    public RangeSetting(BaseTask task, String name, double min, double max, double step,
            Constants constants) {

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

    public Constants getConstants() {
        return constants;
    }

    public void setConstants(Constants constants) {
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

    public BaseTask getTask() {
        return task;
    }

    public void setTask(BaseTask task) {
        this.task = task;
    }
}
