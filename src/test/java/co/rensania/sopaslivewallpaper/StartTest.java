/*
 * Covers the two screens. SplashActivity must start Start and finish itself, and Start must show
 * an AdView banner and a visible button. Clicking the button must request the live wallpaper
 * chooser with request code 1 and show a hint toast. When the chooser cannot be started, only a
 * failure toast may show. Start must finish once any result for that request comes back.
 */
package co.rensania.sopaslivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Shared setup for the click tests: creates Start, clicks the wallpaper button and returns the
     * activity so that its shadow can be inspected.
     */
    private Start clickedStart() {
        Start start = Robolectric.setupActivity(Start.class);
        start.findViewById(R.id.accionwallpaper).performClick();
        return start;
    }

    @Test
    public void splashOpensStartAndFinishes() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        assertEquals(Start.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void startShowsBannerAndButton() {
        Start start = Robolectric.setupActivity(Start.class);
        assertTrue(start.findViewById(R.id.adView) instanceof AdView);
        assertTrue(start.findViewById(R.id.accionwallpaper).isShown());
    }

    @Test
    public void buttonOpensChooserWithToast() {
        ShadowActivity.IntentForResult started = shadowOf(clickedStart()).getNextStartedActivityForResult();
        assertEquals("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER", started.intent.getAction());
        assertEquals(1, started.requestCode);
        assertEquals("Choose \"Live Wallpaper\" to start the Live Wallpaper!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutChooserOnlyTheFailureToastShows() {
        // Makes Robolectric throw ActivityNotFoundException for intents that no installed activity
        // handles, as on a device without the chooser; the click must survive that.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        clickedStart();
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Could not launch Live Wallpaper Chooser"));
    }

    @Test
    public void chooserResultFinishesStart() {
        Start start = clickedStart();
        // Robolectric matches this result to the pending request by its intent; even a cancelled
        // chooser is expected to finish Start.
        shadowOf(start).receiveResult(new Intent("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER"), Activity.RESULT_CANCELED, null);
        assertTrue(start.isFinishing());
    }
}
