/*
 * Loads each string in the list as an avatar image into item_join_avatar rows.
 */
package com.bravatra.xindui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bravatra.xindui.R;
import com.bravatra.xindui.utils.ImageUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class JoinAvatarAdapter extends CommonAdapter<String> {
    public JoinAvatarAdapter(Context context, List<String> datas) {
        super(context, R.layout.item_join_avatar, datas);
    }

    @Override
    protected void convert(ViewHolder holder, String item, int position) {
        ImageView imageView = holder.getView(R.id.imageView);
        ImageUtils.loadAvatar(mContext, item, imageView);
    }

    // Shows at most 7 avatars
    @Override
    public int getItemCount() {
        // A null list counts as empty. With 10 URLs only positions 0 to 6 are bound, so the other
        // three are never loaded.
        return mDatas == null ? 0 : (mDatas.size() > 7 ? 7 : mDatas.size());
    }
}
