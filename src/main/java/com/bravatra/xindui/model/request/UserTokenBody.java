/*
 * Base request body holding the user token; because it is Serializable, every subclass is
 * Serializable too.
 */
package com.bravatra.xindui.model.request;

import java.io.Serializable;

public class UserTokenBody implements Serializable {
    public String token;

    public void setToken(String token) {
        this.token = token;
    }
}
