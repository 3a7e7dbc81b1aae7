/*
 * Carries the mobile, code and mobile_uuid strings for a mobile login request.
 */
package com.bravatra.xindui.model.request;

public class LoginMobileRequest {
    public String mobile;
    public String code;
    public String mobile_uuid;
}
