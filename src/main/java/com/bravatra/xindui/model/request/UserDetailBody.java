/*
 * Adds profile details to the inherited token; here blood_type and shape_type are ints, whereas
 * DetailRequest holds them as strings.
 */
package com.bravatra.xindui.model.request;

public class UserDetailBody extends UserTokenBody {
    public int height;
    public int weight;
    public String home;
    public int blood_type;
    public int shape_type;
    public String intro;
    public String nickname;
    public String url;
    public String birthday;
}
