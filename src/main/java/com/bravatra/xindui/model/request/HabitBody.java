/*
 * Adds five lifestyle strings to the user token inherited from UserTokenBody.
 */
package com.bravatra.xindui.model.request;

public class HabitBody extends UserTokenBody {

    public String smoke;
    public String drink;
    public String work_rest;
    public String faith;
    public String exercise;
}
