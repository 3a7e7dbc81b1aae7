/*
 * Binds NotifyListModel items to item_notify_list rows through CommonAdapter. convert sets
 * nothing, so each row shows the layout as inflated.
 */
package com.bravatra.xindui.adapter;

import android.content.Context;

import com.bravatra.xindui.R;
import com.bravatra.xindui.model.custom.NotifyListModel;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class NotifyListAdapter extends CommonAdapter<NotifyListModel> {
    public NotifyListAdapter(Context context, List<NotifyListModel> datas) {
        super(context, R.layout.item_notify_list, datas);
    }

    @Override
    protected void convert(ViewHolder holder, NotifyListModel notifyListModel, int position) {


    }
}
