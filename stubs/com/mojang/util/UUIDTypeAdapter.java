/*
 * Stand-in for a utility library that no package registry serves.
 * Here: reads a UUID from its text form, which profiles write as 32 hex digits without dashes
 * (the dashed form is read as well).
 */
package com.mojang.util;

import java.util.UUID;

public class UUIDTypeAdapter {
    /** Throws IllegalArgumentException when the text is no UUID. */
    public static UUID fromString(String text) {
        if (text.length() == 32 && text.indexOf('-') < 0) {
            text = text.substring(0, 8) + "-" + text.substring(8, 12) + "-" + text.substring(12, 16) + "-" + text.substring(16, 20) + "-" + text.substring(20);
        }
        return UUID.fromString(text);
    }
}
