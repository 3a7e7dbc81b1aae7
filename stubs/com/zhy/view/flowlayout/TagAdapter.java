/* Stand-in for flowlayout-lib (com.zhy, not served by any registry): gives TagFlowLayout one view per item of a list. */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

public abstract class TagAdapter<T> {
    private final List<T> mDatas;
    Runnable mOnDataChanged;

    /** The list is kept by reference: change it, then call notifyDataChanged(). */
    public TagAdapter(List<T> datas) {
        mDatas = datas;
    }

    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public T getItem(int position) {
        return mDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void notifyDataChanged() {
        if (mOnDataChanged != null) mOnDataChanged.run();
    }
}
