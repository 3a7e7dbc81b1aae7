/*
 * Shows the user-detail layout; it adds no behavior beyond binding that layout.
 */
package com.bravatra.xindui.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.bravatra.xindui.R;

public class ReplenishUserDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindContentView(this, R.layout.activity_replenish_user_detail);
    }
}
