/*
 * Holds a bookmaker document mapped by field name, keeping only name, bonus, rating and image;
 * other fields such as status are dropped, and a missing bonus or rating reads 0.
 */
package com.online.zaim.model;

/**
 * A bookmaker, read from the collection "lo_" + TAG.
 */
public class Bookmaker {

    public static final String TAG = "bookmakers";

    public String name;
    public int bonus;
    public double rating;
    public String image;

    public String getName() {
        return name;
    }

    public int getBonus() {
        return bonus;
    }

    public double getRating() {
        return rating;
    }

    public String getImage() {
        return image;
    }
}
