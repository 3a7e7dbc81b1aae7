/*
 * Adds a public_token string to the user token inherited from UserTokenBody.
 */
package com.bravatra.xindui.model.request;

public class AttentionBody extends UserTokenBody{
    public String public_token;
}
