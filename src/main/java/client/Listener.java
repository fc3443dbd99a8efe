package client;

/**
 * Receives values of different types, each tagged with a numeric code.
 */
public interface Listener
{
    public void setInt(int code, boolean value);
    
    public void setFloat(int code, float value);
    
    public void setString(int code, String value);
    
}
