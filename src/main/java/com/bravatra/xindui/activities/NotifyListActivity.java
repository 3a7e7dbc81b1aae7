/*
 * Displays a notification list filled with ten NotifyListModel objects made with their default
 * constructor, not loaded from anywhere. The list is filled before the adapter is built, and rows
 * are separated by a drawable divider inset 15dp on the left.
 */
package com.bravatra.xindui.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import com.bravatra.xindui.R;
import com.bravatra.xindui.adapter.NotifyListAdapter;
import com.bravatra.xindui.databinding.ActivityNotifyListBinding;
import com.bravatra.xindui.model.custom.NotifyListModel;
import com.bravatra.xindui.utils.DensityUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**系统通知列表*/
public class NotifyListActivity extends BaseActivity {
    private ActivityNotifyListBinding mBinding;

    // mock 数据
    private List<NotifyListModel> mDatas = new ArrayList<>();
    private NotifyListAdapter mAdapter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = bindContentView(this, R.layout.activity_notify_list);

        // 生成 mock
        for (int i = 0; i < 10; i++) {
            mDatas.add(new NotifyListModel());
        }

        mAdapter = new NotifyListAdapter(mContext,mDatas);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        HorizontalDividerItemDecoration hDivider = new HorizontalDividerItemDecoration
                .Builder(mContext)
                .margin(DensityUtils.dp2px(mContext,15.0F),0)
                .drawable(R.drawable.sp_black_line)
                .build();
        mBinding.recyclerView.addItemDecoration(hDivider);

        mBinding.recyclerView.setAdapter(mAdapter);


    }
}
