/*
 * Starts a fresh StandInServer, builds GuideActivity through setup and visible, and checks the
 * name text on the first guide page. It also prints the AppConfig.HOST used and the screen that
 * was shown.
 */
package com.bravatra.xindui;

import android.widget.TextView;

import com.bravatra.xindui.activities.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** The program starts: the stand-in server runs and the launcher activity shows the guide's first page. */
@RunWith(XinduiTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherShowsTheFirstGuidePage() {
        TestSupport.freshServer();
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().visible().get();
        TextView name = (TextView) guide.findViewById(R.id.tv_name);
        assertEquals("找对人", name.getText().toString());
        // The printed line only goes to the run's output; nothing is asserted on it.
        System.out.println("Started against " + com.bravatra.xindui.config.AppConfig.HOST + ": " + guide.getClass().getSimpleName() + " shows \"" + name.getText() + "\"");
    }
}
