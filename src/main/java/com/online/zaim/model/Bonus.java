/*
 * Holds a bonus document mapped by field name; value is an Integer, so a document without it
 * leaves null, which a row shows as empty text.
 */
package com.online.zaim.model;

/**
 * A bonus, read from the collection "lo_" + TAG.
 */
public class Bonus {

    public static final String TAG = "bonuses";

    public Integer value;
    public String image;

    public Integer getValue() {
        return value;
    }

    public String getImage() {
        return image;
    }
}
