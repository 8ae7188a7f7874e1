/*
 * Robolectric check of the launch path. The app's launcher intent must resolve to the theme list,
 * the list must hold six rows, and tapping the third row must set selected to 2 and open a preview
 * playing theme3.
 */
package lanlaro.randy.rankin.heartcallerscreenphonecolorcallscreen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RAN_RADKY_FrameActivityTest {

    @Test
    public void launcherListsSixThemesAndTappingOneOpensItsPreview() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(RAN_RADKY_FrameActivity.class.getName(), launch.getComponent().getClassName());
        RAN_RADKY_FrameActivity frame = Robolectric.buildActivity(RAN_RADKY_FrameActivity.class, launch).setup().get();
        assertEquals(6, frame.list.getAdapter().getCount());

        // The arguments are view, position and id; position 2 is the third row, zero-based, which
        // maps to R.raw.theme3.
        frame.list.performItemClick(frame.list.getChildAt(2), 2, 2);
        assertEquals(2, RAN_RADKY_FrameActivity.selected);
        Intent next = shadowOf(frame).getNextStartedActivity();
        assertEquals(RAN_RADKY_Theme_Activity.class.getName(), next.getComponent().getClassName());
        RAN_RADKY_Theme_Activity preview = Robolectric.buildActivity(RAN_RADKY_Theme_Activity.class, next).setup().get();
        // The preview loads its clip as an android.resource URI built from the package name and
        // the raw resource id.
        assertEquals("android.resource://" + app.getPackageName() + "/" + R.raw.theme3,
                shadowOf(preview.img).getVideoPath());
    }
}
