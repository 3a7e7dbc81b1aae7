/*
 * Shows emotion models in item_emoji rows through BindingAdapter. A tapped row's model is handed
 * to an optional listener.
 */
package com.bravatra.xindui.adapter;

import android.content.Context;
import android.view.View;

import com.bravatra.xindui.R;
import com.bravatra.xindui.model.custom.EmotionModel;
import com.bravatra.xindui.utils.databinding.BindingAdapter;
import com.bravatra.xindui.utils.databinding.BindingViewHolder;

import java.util.List;

public class EmotionAdapter extends BindingAdapter<EmotionModel> {
    private OnItemClickListener mOnItemClickListener;

    public EmotionAdapter(Context context, List<EmotionModel> data) {
        super(context, R.layout.item_emoji, data);
    }

    @Override
    public void onBindViewHolder(final BindingViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The position is read when the click happens, not when the row is bound, so the model
        // still matches the row after items shift.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until a listener is set.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(mDatas.get(holder.getAdapterPosition()));
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(EmotionModel model);
    }
}
