/*
 * Holds a lesson's name, which LessonHolder shows in a row.
 */
package com.online.zaim.model;

public class Lesson {

    public String name;

    public String getName() {
        return name;
    }
}
