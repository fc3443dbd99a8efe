/*
 * Holds a cached record with a creation date, a name, an optional expiry date and a description,
 * and moves it to and from JSON. One constructor takes the values directly and the other reads
 * them from a JsonObject. writeJson writes them back with the shared dateFormat, and isExpired
 * compares the expiry with the current time. In mode 0, absent values fall back to defaults from
 * the strings table.
 */
package client;

import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import game.CacheEntry2;

public abstract class BaseRecord extends CacheEntry2
{
    /**
     * Used for both parsing and formatting, so every date field is read and written in the one
     * pattern taken from strings[7].
     */
    public static final SimpleDateFormat dateFormat;
    protected final Date createdDate;
    protected final String name;
    protected final Date expiresDate;
    protected final String description;
    private static final String[] strings;
    
    public BaseRecord(final Object object, final Date date, final String name, final Date expiresDate, final String description) {
        super(object);
        // In mode 0 a null creation date becomes the moment of construction, and a null name or
        // description becomes strings[0] or strings[1]. A null expiry stays null, meaning no
        // expiry.
        this.createdDate = ((date == null && Config.mode == 0) ? new Date() : date);
        this.name = ((name == null && Config.mode == 0) ? BaseRecord.strings[0] : name);
        this.expiresDate = expiresDate;
        this.description = ((description == null && Config.mode == 0) ? BaseRecord.strings[1] : description);
    }
    
    protected BaseRecord(final Object object, final JsonObject jsonObject) {
        super(object, jsonObject);
        Date createdDate;
        try {
            // A missing or unparseable creation date falls back to the current time instead of
            // failing the load.
            createdDate = jsonObject.has(BaseRecord.strings[3]) ? BaseRecord.dateFormat.parse(jsonObject.get(BaseRecord.strings[3]).getAsString()) : new Date();
        }
        catch (ParseException ex) {
            createdDate = new Date();
        }
        this.createdDate = createdDate;
        String name;
        // Outside mode 0 the name key is read without a presence check, so the JSON must contain
        // it; the description below follows the same rule.
        if (Config.mode != 0) {
            name = jsonObject.get(BaseRecord.strings[2]).getAsString();
        }
        else if (jsonObject.has(BaseRecord.strings[2])) {
            name = jsonObject.get(BaseRecord.strings[2]).getAsString();
        }
        else {
            name = BaseRecord.strings[0];
        }
        this.name = name;
        Date expiresDate;
        try {
            // Unlike the creation date, a missing or unparseable expiry becomes null, which
            // isExpired treats as never expiring in mode 0.
            expiresDate = jsonObject.has(BaseRecord.strings[5]) ? BaseRecord.dateFormat.parse(jsonObject.get(BaseRecord.strings[5]).getAsString()) : null;
        }
        catch (ParseException ex) {
            expiresDate = null;
        }
        this.expiresDate = expiresDate;
        String description;
        if (Config.mode != 0) {
            description = jsonObject.get(BaseRecord.strings[4]).getAsString();
        }
        else if (jsonObject.has(BaseRecord.strings[4])) {
            description = jsonObject.get(BaseRecord.strings[4]).getAsString();
        }
        else {
            description = BaseRecord.strings[1];
        }
        this.description = description;
    }
    
    public Date getExpiresDate() {
        return this.expiresDate;
    }
    
    public String getDescription() {
        return this.description;
    }
    
    @Override
    protected boolean isExpired() {
        // A record expires once its expiry lies strictly before now; e.g. an expiry one second ago
        // returns true, and one in the future returns false.
        if (this.expiresDate != null || Config.mode != 0) {
            return this.expiresDate.before(new Date());
        }
        return false;
    }
    
    @Override
    protected void writeJson(final JsonObject jsonObject) {
        if (Config.mode != 0) {
            jsonObject.addProperty(BaseRecord.strings[3], BaseRecord.dateFormat.format(this.createdDate));
        }
        else {
            jsonObject.addProperty(BaseRecord.strings[3], BaseRecord.dateFormat.format(this.createdDate));
            jsonObject.addProperty(BaseRecord.strings[2], this.name);
            // A null expiry is written as strings[6]; on reading back, a value dateFormat cannot
            // parse is caught and restored as null.
            jsonObject.addProperty(BaseRecord.strings[5], (this.expiresDate == null) ? BaseRecord.strings[6] : BaseRecord.dateFormat.format(this.expiresDate));
        }
        // Written in every mode; outside mode 0 only this and the creation date are written.
        jsonObject.addProperty(BaseRecord.strings[4], this.description);
    }
    
    static {
        strings = new String[] { decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode("") };
        // Must run after strings is filled, since the pattern comes from strings[7].
        dateFormat = new SimpleDateFormat(BaseRecord.strings[7]);
    }
    
    // XOR-decodes an obfuscated string constant with a repeating five-value key.
    private static String decode(final String encoded) {
        final char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            // The key cycles by index % 5; e.g. index 8 takes case 3 and XORs with 90.
            switch (index % 5) {
                case 0: {
                    key = 107;
                    break;
                }
                case 1: {
                    key = 112;
                    break;
                }
                case 2: {
                    key = 36;
                    break;
                }
                case 3: {
                    key = 90;
                    break;
                }
                default: {
                    key = 28;
                    break;
                }
            }
            chars[index] = (char)(chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * Returns the same value as getDescription, just as getExpiry returns getExpiresDate.
     */
    public String getReason() {
        return this.getDescription();
    }

    public Date getExpiry() {
        return this.getExpiresDate();
    }
}
