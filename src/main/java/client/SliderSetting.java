package client;

public class SliderSetting extends AbstractWidget implements Adjustable {
	private String name;
	private String tooltip;
	private double value;
	private double min, max, step;
	private ValueType valueType;
	private boolean dirty = false;
	private double savedValue;
	
	public SliderSetting() {
		this("");
	}

	public SliderSetting(String name) {
		this(name, 0);
	}

	public SliderSetting(String name, double value) {
		this(name, value, 0, 100);
	}

	public SliderSetting(String name, double value, double min, double max) {
		this(name, value, min, max, 1);
	}

	public SliderSetting(String name, double value, double min, double max, int step) {
		this(name, value, min, max, step, ValueType.DEFAULT);
	}

	/**
	 * 
	 * @param name      The slider setting's name.
	 * @param defaultV  The beginning value of the slider setting.
	 * @param minV      The minimum value of the slider setting.
	 * @param maxV      The maximum value of the slider setting.
	 * @param increment The incremental step to increase by when changing value.
	 * @param valueType The type that represents the slider setting.
	 */
	public SliderSetting(String name, double defaultV, double minV, double maxV, double increment, ValueType valueType) {
		this.name = name != null ? name : "";

		this.min = Math.max(0, Math.min(minV, maxV));
		this.max = Math.max(0, Math.max(minV, maxV));
		double defaultValue = Math.max(minV, Math.min(maxV, defaultV));
		value = defaultValue - (defaultValue % increment) + (Math.round((defaultValue % increment) / increment) * increment);
		step = Math.min(maxV, Math.max(0.0005, increment));
		this.valueType = valueType != null ? valueType : ValueType.DEFAULT;
	}

	@Override
	public String getOwner() {
		return name;
	}

	@Override
	public void setOwner(String name) {
		this.name = name != null ? name : "";
	}

	@Override
	public double getValue() {
		return value;
	}

	@Override
	public double getMin() {
		return min;
	}

	@Override
	public double getMax() {
		return max;
	}

	@Override
	public ValueType getValueType() {
		return valueType;
	}

	@Override
	public boolean isLabelled() {
		return dirty;
	}

	@Override
	public String getLabel() {
		return tooltip;
	}

	@Override
	public void setValue(double d) {
		double old = value;
		value = Math.max(min, Math.min(max, d));
		value = value - (value % step) + (Math.round((value % step) / step) * step);
		// listeners are only told about changes while the flag is not set
		if (!dirty && old != value) {
			notifyListeners();
		}
	}

	@Override
	public void setMin(double min) {
		this.min = Math.max(0, Math.min(max, min));
		setValue(value);
	}

	@Override
	public void setMax(double max) {
		this.max = Math.max(max, min);
		setValue(value);
	}

	@Override
	public void setStep(double d) {
		step = Math.min(max, Math.max(0.0005, d));
		setValue(value);
	}

	@Override
	public void setValueType(ValueType type) {
		valueType = type != null ? type : ValueType.DEFAULT;
	}

	@Override
	public void setLabelled(boolean b) {
		notifyListeners();
		if (b != dirty) {
			dirty = b;
			if (b) {
				savedValue = value;
			} else if (savedValue != value) {
				notifyListeners();
			}
		}
		notifyListeners();
	}

	@Override
	public void setCallback(ItemCallback callback) {
		addHandler((Handler) callback);
	}

	private void notifyListeners() {
		Handler[] toNotify;

		for (int length = (toNotify = getHandlers()).length, i = 0; i < length; ++i) {
			Handler listener;

			if (((listener = toNotify[i]) instanceof ItemCallback)) {
				((ItemCallback) listener).accept(this);
			}
		}
	}

}
