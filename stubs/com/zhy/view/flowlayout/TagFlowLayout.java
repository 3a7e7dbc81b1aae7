/* Stand-in for flowlayout-lib (com.zhy, not served by any registry): a FlowLayout filled with the tag views of a TagAdapter. */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TagFlowLayout extends FlowLayout {
    private TagAdapter<?> mAdapter;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        if (mAdapter != null) mAdapter.mOnDataChanged = null;
        mAdapter = adapter;
        adapter.mOnDataChanged = new Runnable() {
            @Override
            public void run() {
                fill(mAdapter);
            }
        };
        fill(adapter);
    }

    /** Tag views without layout params (inflated without a parent) get a 5dp margin all round. */
    private <T> void fill(TagAdapter<T> adapter) {
        removeAllViews();
        int margin = (int) (5 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            if (tag.getLayoutParams() == null) {
                MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                lp.setMargins(margin, margin, margin, margin);
                addView(tag, lp);
            } else {
                addView(tag);
            }
        }
    }
}
