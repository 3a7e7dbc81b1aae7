/*
 * Checks each finger-down touch against the on-screen bounds of the focused EditText and hides the
 * soft keyboard when the touch lands outside it. The event is then dispatched as usual either way,
 * so the touched view still receives it.
 */
package com.bravatra.xindui.activities;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.bravatra.xindui.utils.KeyBoardUtils;

/**
 * Screens with input fields: a touch outside the focused EditText hides the soft keyboard.
 */
public class DisPatchTouchActivity extends BaseActivity {

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View focus = getCurrentFocus();
            if (focus instanceof EditText) {
                int[] location = new int[2];
                focus.getLocationOnScreen(location);
                // Touch point relative to the field's top-left corner. For example, a field at
                // (100, 400) that is 300 wide, touched at raw x 50, gives x = -50, which counts as
                // outside.
                float x = ev.getRawX() - location[0];
                float y = ev.getRawY() - location[1];
                if (x < 0 || y < 0 || x > focus.getWidth() || y > focus.getHeight()) {
                    KeyBoardUtils.hideSoftInput(this, focus);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
