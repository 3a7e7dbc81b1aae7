/*
 * Adds nickname, url, birthday, an int height and intro to the inherited token.
 */
package com.bravatra.xindui.model.request;

public class UserProfileBody extends UserTokenBody{
    public String nickname;
    public String url;
    public String birthday;
    public int height;
    public String intro;
}
