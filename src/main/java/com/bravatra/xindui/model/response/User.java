/*
 * Serializable user entry with token, Profile, and match kept as a string, unlike the int match in
 * Profile.
 */
package com.bravatra.xindui.model.response;

import java.io.Serializable;

/**
 * 为我推荐用户
 */
public class User implements Serializable {
    public String public_token;// key
    public Profile profile;
    public String match;

}
