/*
 * Holds an offer mapped by field name: the top amount, the period and percent ranges, the utp text
 * and an image. Other fields such as avgRating are dropped; a missing number reads 0, and missing
 * text stays null and is shown as an empty view.
 */
package com.online.zaim.model;

/**
 * An "offers" document, shown as a loan.
 */
public class Loan {

    public int amount_max;
    public int period_min;
    public int period_max;
    public double percent_min;
    public double percent_max;
    public String utp;
    public String image;

    public int getAmount_max() {
        return amount_max;
    }

    public int getPeriod_min() {
        return period_min;
    }

    public int getPeriod_max() {
        return period_max;
    }

    public double getPercent_min() {
        return percent_min;
    }

    public double getPercent_max() {
        return percent_max;
    }

    public String getUtp() {
        return utp;
    }

    public String getImage() {
        return image;
    }
}
