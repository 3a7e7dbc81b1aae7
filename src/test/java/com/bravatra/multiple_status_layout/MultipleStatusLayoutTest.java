/*
 * Builds a MultipleStatusLayout from an attribute set that carries custom loading, error and empty
 * texts, wraps one plain content view, and then calls showLoading, showError, showEmpty and
 * showContent in that order. Each overlay's text is found by id, and its parent is read for
 * visibility and size, so the test expects each text to sit directly inside the root of its
 * overlay. The retry button of the error overlay is clicked to check that the listener passed to
 * showError runs exactly once.
 */
package com.bravatra.multiple_status_layout;

import android.app.Activity;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MultipleStatusLayoutTest {

    @Test
    public void overlaysShowTheirTextsAndShowContentHidesThem() {
        // A fully set-up activity is the context for both the layout and the content view.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // These three attributes are the only inputs, and the assertions below compare against
        // these exact strings.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.loadingText, "Loading now")
                .addAttribute(R.attr.errorText, "Broken")
                .addAttribute(R.attr.emptyText, "Nothing here")
                .build();
        MultipleStatusLayout layout = new MultipleStatusLayout(activity, attrs);
        View content = new View(activity);
        // The content is added before any show call, so it is the child that showContent must make
        // visible again at the end.
        layout.addView(content);

        layout.showLoading();
        // The lookup comes after showLoading, when the loading text is expected to be in the
        // layout's tree.
        TextView loading = (TextView) layout.findViewById(R.id.tv_loadingText);
        assertEquals("Loading now", loading.getText().toString());

        // A one-element array lets the anonymous listener change a counter the test can read,
        // because captured locals must be effectively final.
        final int[] clicks = {0};
        layout.showError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicks[0]++;
            }
        });
        assertEquals("Broken", ((TextView) layout.findViewById(R.id.tv_errorText)).getText().toString());
        // Showing the error overlay is expected to hide the loading overlay, which is checked
        // through the loading text's parent.
        assertEquals(View.GONE, ((View) loading.getParent()).getVisibility());
        layout.findViewById(R.id.btn_again).performClick();
        assertEquals(1, clicks[0]);

        layout.showEmpty();
        TextView empty = (TextView) layout.findViewById(R.id.tv_emptyText);
        assertEquals("Nothing here", empty.getText().toString());
        // the empty overlay covers the content as the others do
        assertEquals(MultipleStatusLayout.LayoutParams.MATCH_PARENT, ((View) empty.getParent()).getLayoutParams().width);
        assertEquals(MultipleStatusLayout.LayoutParams.MATCH_PARENT, ((View) empty.getParent()).getLayoutParams().height);

        layout.showContent();
        // After showContent, every overlay shown earlier is GONE and only the content stays
        // VISIBLE.
        assertEquals(View.GONE, ((View) empty.getParent()).getVisibility());
        assertEquals(View.GONE, ((View) layout.findViewById(R.id.tv_errorText).getParent()).getVisibility());
        assertEquals(View.VISIBLE, content.getVisibility());
    }
}
