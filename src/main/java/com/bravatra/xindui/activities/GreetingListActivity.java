/*
 * Inflates the activity_greeting_list layout through data binding and keeps the binding in
 * mBinding; no other behavior is attached.
 */
package com.bravatra.xindui.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.bravatra.xindui.R;
import com.bravatra.xindui.databinding.ActivityGreetingListBinding;

public class GreetingListActivity extends BaseActivity {

    private ActivityGreetingListBinding mBinding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = bindContentView(this, R.layout.activity_greeting_list);
    }
}
