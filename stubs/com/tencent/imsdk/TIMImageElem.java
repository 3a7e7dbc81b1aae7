/* Stand-in for the Tencent IM SDK (not served by any registry; the IM service goes through the stand-in server, see stubs/IM_PROTOCOL.md): image element: the file path of a sent image, the stored file of a received one. */
package com.tencent.imsdk;

import java.util.ArrayList;

public class TIMImageElem extends TIMElem {
    private String path;
    private final ArrayList<TIMImage> imageList = new ArrayList<>();

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public ArrayList<TIMImage> getImageList() {
        return imageList;
    }

    void setReceived(String file) {
        path = file;
        imageList.add(new TIMImage(file));
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Image;
    }
}
