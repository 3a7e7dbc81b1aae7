/*
 * Carries profile fields as strings, height included, together with its own token field.
 */
package com.bravatra.xindui.model.request;

public class ProfileRequest {
    public String nickname;
    public String url;
    public String birthday;
    public String sex;
    public String height;
    public String token;
}
