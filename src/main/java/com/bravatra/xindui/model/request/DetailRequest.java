/*
 * Carries profile detail strings plus a token declared directly here, not inherited from
 * UserTokenBody.
 */
package com.bravatra.xindui.model.request;

public class DetailRequest {
    public String home;
    public String nation;
    public String blood_type;
    public String sexual_orientation;// 性取向
    public String shape_type;
    public String token;
}
