/*
 * Robolectric checks of the theme preview screen, each driven through the static
 * RAN_RADKY_FrameActivity.selected before the activity is built. They cover the looping video and
 * pulsing buttons, saving the theme to MyPrefs on apply, returning to the list on leaving, and
 * layout sizes on a fixed screen. Ads come from the stub InterstitialAd, which loads at once and
 * closes as soon as it is shown.
 */
package lanlaro.randy.rankin.heartcallerscreenphonecolorcallscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class RAN_RADKY_Theme_ActivityTest {

    /**
     * Index i holds the clip expected when selected is i, so theme 0 plays theme1 and theme 5
     * plays theme6.
     */
    static final int[] VIDEOS = {R.raw.theme1, R.raw.theme2, R.raw.theme3, R.raw.theme4, R.raw.theme5, R.raw.theme6};

    /**
     * Sets the shared static before setup, because the preview picks its video during creation;
     * the value stays for later tests.
     */
    static RAN_RADKY_Theme_Activity open(int theme) {
        RAN_RADKY_FrameActivity.selected = theme;
        return Robolectric.buildActivity(RAN_RADKY_Theme_Activity.class).setup().get();
    }

    /**
     * A result of -1 means the key was never written, which the leaving test uses to prove nothing
     * was saved.
     */
    static int storedTheme(Context context) {
        return context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getInt("pos_theme", -1);
    }

    static void assertBackToThemes(RAN_RADKY_Theme_Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RAN_RADKY_FrameActivity.class.getName(), next.getComponent().getClassName());
        // The whole flag set is compared, so adding or dropping any flag on that intent fails
        // every apply and leave test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags());
    }

    @Test
    public void previewLoopsEachThemeVideoWithPulsingCallButtons() {
        for (int theme = 0; theme < 6; theme++) {
            ShadowVideoView video = shadowOf(open(theme).img);
            assertEquals("android.resource://" + RAN_RADKY_Theme_Activity.class.getPackage().getName() + "/" + VIDEOS[theme],
                    video.getVideoPath());
            assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        }
        RAN_RADKY_Theme_Activity activity = open(0);
        // Pausing and then firing the completion callback checks that a finished clip starts again
        // rather than staying stopped.
        activity.img.pause();
        shadowOf(activity.img).getOnCompletionListener().onCompletion(null);
        assertEquals(ShadowVideoView.START, shadowOf(activity.img).getCurrentVideoState());
        assertEquals(View.VISIBLE, activity.callerImage.getVisibility());
        assertEquals(View.VISIBLE, activity.numberText.getVisibility());
        assertEquals(View.VISIBLE, activity.lay.getVisibility());
        Animation pulse = activity.answer.getAnimation();
        assertNotNull(pulse);
        // One Animation object drives both buttons and repeats without end.
        assertSame(pulse, activity.reject.getAnimation());
        assertEquals(Animation.INFINITE, pulse.getRepeatCount());
    }

    @Test
    public void themeOutsideTheSixSetsNoVideo() {
        // A value of 6 is past the six themes, so no path is set and getVideoPath stays null.
        assertNull(shadowOf(open(6).img).getVideoPath());
    }

    @Test
    public void applyStoresTheSelectedThemeWithOrWithoutAnAd() {
        RAN_RADKY_Theme_Activity activity = open(3);
        // Kept so the test can check that this ad was shown (show() clears the stub's loaded flag)
        // and then replaced by a newly loaded ad.
        InterstitialAd shown = activity.interstitialAd;
        activity.themeButton.performClick();
        assertEquals(3, storedTheme(activity));
        assertBackToThemes(activity);
        assertEquals("Theme Apply Successfully", ShadowToast.getTextOfLatestToast());
        assertFalse(shown.isLoaded());
        assertNotSame(shown, activity.interstitialAd);
        assertTrue(activity.interstitialAd.isLoaded());

        activity = open(1);
        // A fresh stub ad is never loaded, so the click takes the no-ad path.
        activity.interstitialAd = new InterstitialAd(activity);
        // Changed after creation, so storing 4 rather than 1 shows that apply reads selected at
        // click time.
        RAN_RADKY_FrameActivity.selected = 4;
        ShadowToast.reset();
        activity.themeButton.performClick();
        assertEquals(4, storedTheme(activity));
        assertBackToThemes(activity);
        assertEquals("Theme Apply Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingReturnsToThemesWithoutStoringOne() {
        RAN_RADKY_Theme_Activity activity = open(2);
        InterstitialAd shown = activity.interstitialAd;
        // Leaving with a loaded ad still finishes the activity, returns to the list and swaps in a
        // new ad.
        activity.back.performClick();
        assertTrue(activity.isFinishing());
        assertBackToThemes(activity);
        assertNotSame(shown, activity.interstitialAd);

        activity = open(5);
        activity.interstitialAd = new InterstitialAd(activity);
        // A down and then an up event act as one back press; the ad here is unloaded, so this
        // covers leaving without one.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        assertBackToThemes(activity);
        assertEquals(-1, storedTheme(activity));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void setlayoutScalesButtonsAndVideoToTheScreen() {
        RAN_RADKY_Theme_Activity activity = open(0);
        assertSize(activity.back, 40, 40);
        assertSize(activity.themeButton, 564, 226);
        // The video fills the whole screen; the button sizes are the pixel results the layout code
        // must keep for this screen.
        assertSize(activity.img, 720, 1280);
    }

    /**
     * Reads layout params, which hold pixels set in code, not sizes measured after layout.
     */
    static void assertSize(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        assertEquals(width, params.width);
        assertEquals(height, params.height);
    }
}
