package client;

import com.google.gson.JsonObject;

/**
 * An event marked in a broadcast: its name, an optional message, and its details, which the broadcast
 * sends along as JSON.
 */
public class StreamMetadata
{
    private final String name;
    private String message;
    /**
     * Starts empty, so getData gives {} when nothing was put.
     */
    private final JsonObject data = new JsonObject();

    public StreamMetadata(String name)
    {
        this.name = name;
    }

    protected void put(String key, String value)
    {
        // A key put twice keeps the last value.
        this.data.addProperty(key, value);
    }

    public String getName()
    {
        return this.name;
    }

    public String getMessage()
    {
        return this.message;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    public String getData()
    {
        // Written out again on each call, so later puts show up.
        return this.data.toString();
    }
}
