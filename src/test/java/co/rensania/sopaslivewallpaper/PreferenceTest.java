/*
 * Checks the settings rows. Preference inflates a row holding the standard title view only when
 * given an Activity, since with the application context getView throws ClassCastException.
 * liveWallpaperAds builds that row from the application context. A null convertView makes getView
 * create a new row instead of reusing one.
 */
package co.rensania.sopaslivewallpaper;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void preferenceBuildsItsRowOnlyInsideAnActivity() {
        Activity activity = Robolectric.setupActivity(Start.class);
        assertNotNull(new Preference(activity, null).getView(null, new FrameLayout(activity)).findViewById(android.R.id.title));
        assertThrows(ClassCastException.class, () -> new Preference(app, null).getView(null, new FrameLayout(app)));
    }

    @Test
    public void liveWallpaperAdsBuildsTheDefaultRow() {
        assertNotNull(new liveWallpaperAds(app).getView(null, new FrameLayout(app)).findViewById(android.R.id.title));
    }
}
