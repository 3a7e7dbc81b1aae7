/*
 * Carries only mobile and mobile_uuid; unlike LoginMobileRequest, it has no code field.
 */
package com.bravatra.xindui.model.request;

/**
 * mobile、mobile-uuid
 */

public class LoginMobileAutoRequest {
    public String mobile;
    public String mobile_uuid;
}
