/*
 * Pairs an emoji string with the category it is grouped under.
 */
package com.bravatra.xindui.model.custom;

public class EmotionModel {
    public String emoji;
    public String category;
}
