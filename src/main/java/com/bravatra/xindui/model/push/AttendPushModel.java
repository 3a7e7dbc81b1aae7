/*
 * Adds a user Profile to the type code inherited from PushTypeModel.
 */
package com.bravatra.xindui.model.push;

import com.bravatra.xindui.model.response.Profile;

public class AttendPushModel extends PushTypeModel {
    public Profile user;
}
