package client;

/**
 * Receives values of different types, each tagged with a numeric code.
 */
public interface Listener
{
    public void setInt(int code, boolean value);
    
    public void setFloat(int code, float value);
    
    public void setString(int code, String value);

    /** A slider's new value (the name the sliders use). */
    default void onValueChanged(int code, float value)
    {
        this.setFloat(code, value);
    }

    /** A toggle's new state (the name the toggle buttons use). */
    default void onToggle(int code, boolean value)
    {
        this.setInt(code, value);
    }
    
}
