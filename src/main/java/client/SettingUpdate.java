/*
 * Record built either from explicit values or from a JsonObject. readKey supplies one string to
 * the base constructor, and serialize writes it back before the base fields.
 */
package client;

import com.google.gson.JsonObject;

import java.util.Date;

public class SettingUpdate extends BaseRecord
{
    public SettingUpdate(final String s, final Date date, final String s2, final Date date2, final String s3) {
        super(s, date, s2, date2, s3);
    }
    
    public SettingUpdate(final JsonObject jsonObject) {
        super(readKey(jsonObject), jsonObject);
    }
    
    private static String readKey(final JsonObject jsonObject) {
        // In mode 0, a missing property yields null instead of failing on the absent element.
        if (Config.mode == 0 && !jsonObject.has("")) {
            return null;
        }
        return jsonObject.get("").getAsString();
    }
    
    @Override
    protected void serialize(final JsonObject jsonObject) {
        if (Config.mode == 0) {
            // A null object returns early, so the base fields are not written either.
            if (this.getObject() == null) {
                return;
            }
            jsonObject.addProperty("", (String)this.getObject());
        }
        super.serialize(jsonObject);
    }
}
