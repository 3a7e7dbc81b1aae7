package com.bravatra.xindui.utils;

import android.support.v7.widget.RecyclerView;

public class RecyclerViewUtils {

    public interface OnShowToolbarListener {
        void show(int dy);

        void hide(int dy);
    }

    /**
     * Calls show once the list is scrolled away from its top, hide when it is back at the top.
     */
    public static void setOnShowToolbarListener(RecyclerView recyclerView, final OnShowToolbarListener listener) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (recyclerView.computeVerticalScrollOffset() > 0) {
                    listener.show(dy);
                } else {
                    listener.hide(dy);
                }
            }
        });
    }
}
