/* Stand-in for Umeng share (a service that cannot be had here): an image given by its url; the text share of this stand-in carries no image. */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, String url) {
    }
}
