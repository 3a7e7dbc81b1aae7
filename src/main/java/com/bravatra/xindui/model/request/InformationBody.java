/*
 * Adds serial and public_token strings to the user token inherited from UserTokenBody.
 */
package com.bravatra.xindui.model.request;

public class InformationBody extends UserTokenBody{
    public String serial;
    public String public_token;
}
