/*
 * Holds one chat entry: the int type code picks text, image or voice content, and the matching
 * fields carry that content along with the sender's avatar, token and profile.
 */
package com.bravatra.xindui.model.custom;

import com.bravatra.xindui.model.response.Profile;

public class ChatModel {
    /**
     * The type codes come in pairs, even for the FROM side and odd for the TO side: text uses 0
     * and 1, images 2 and 3, voice 4 and 5.
     */
    public static final int FROM_TEXT = 0;
    public static final int TO_TEXT = 1;
    public static final int FROM_IMG = 2;
    public static final int TO_IMG = 3;
    public static final int FROM_VOICE = 4;
    public static final int TO_VOICE = 5;
    public int type;
    public String text;
    public String img_path;
    public String avatarUrl;
    public String voice_path;
    public long voice_duration;
    public String publicToken;
    public Profile profile;

    public ChatModel() {
    }

    /**
     * Sets only the type, so every content field stays null and voice_duration stays zero until
     * its setter is called.
     */
    public ChatModel(int type) {
        this.type = type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setImg_path(String img_path) {
        this.img_path = img_path;
    }

    public void setVoice_path(String voice_path) {
        this.voice_path = voice_path;
    }

    public void setVoice_duration(long voice_duration) {
        this.voice_duration = voice_duration;
    }


    public void setPublicToken(String publicToken) {
        this.publicToken = publicToken;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }
}
