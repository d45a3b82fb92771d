/*
 * Runs the wallpaper engine on a 72 by 128 host Screen and checks the order and alpha of the
 * frames it draws from the Movie assets. Each test gets a new service, screen and engine whose
 * surface holder is that screen. Expected entries come from frame(), which formats an asset the
 * same way Screen records a draw. Time moves only through idle() on the paused main looper.
 */
package co.rensania.sopaslivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.view.SurfaceHolder;

import host.Screen;

import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class liveWallpaperServiceTest {
    private final liveWallpaperService service = Robolectric.setupService(liveWallpaperService.class);
    private final Screen screen = new Screen(72, 128);
    private final liveWallpaperService.ImageCycleEngine engine = service.new ImageCycleEngine() {
        @Override
        public SurfaceHolder getSurfaceHolder() {
            return screen;
        }
    };

    /**
     * The index is a position in the order getAssets().list returns the Movie folder, so
     * expectations follow that listing, not file names.
     */
    private String frame(int index, int alpha) throws IOException {
        try (InputStream in = service.getAssets().open("Movie/" + service.getAssets().list("Movie")[index])) {
            return Screen.colour(BitmapFactory.decodeStream(in)) + " alpha " + alpha;
        }
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void playsFromLoopStartFadesInTheFirstFramesAndWraps() throws IOException {
        assertTrue(service.onCreateEngine() instanceof liveWallpaperService.ImageCycleEngine);
        engine.onSurfaceCreated(screen);
        engine.onSurfaceChanged(screen, PixelFormat.RGBA_8888, 72, 128);
        engine.onVisibilityChanged(true);
        // This is 19 × 70 = 1330 ms of fake time. The 32 draws start at frame 10 and pass from
        // frame 19 to frame 0 at alpha 21. They end with frame 29, then frame 10 at 233 and again
        // at 255.
        idle(19 * 70);
        List<String> drawn = screen.drawn;
        assertEquals(32, drawn.size());
        assertEquals(List.of(frame(10, 255), frame(11, 255)), drawn.subList(0, 2));
        assertEquals(List.of(frame(18, 255), frame(19, 255), frame(0, 21)), drawn.subList(8, 11));
        assertEquals(List.of(frame(29, 255), frame(10, 233), frame(10, 255)), drawn.subList(29, 32));

        // After hiding, a further second must add no draw, so no frame callback may stay posted.
        engine.onVisibilityChanged(false);
        idle(1000);
        assertEquals(32, drawn.size());
    }

    @Test
    public void stopsOnceTheSurfaceIsDestroyedAndRedrawsOnScroll() {
        engine.onVisibilityChanged(true);
        // With the surface gone, only the draw made on becoming visible is recorded, yet a scroll
        // offset change still draws one frame.
        engine.onSurfaceDestroyed(screen);
        idle(1000);
        assertEquals(1, screen.drawn.size());
        engine.onOffsetsChanged(0.5f, 0, 0.25f, 0, 100, 0);
        assertEquals(2, screen.drawn.size());
    }

    @Test
    public void tooFewFramesStartHalfway() throws IOException {
        // Set before loadImages so the load sees it; the draws expected from the size change alone
        // are frame 15, then frame 1 at alpha 30.
        engine.loopStart = 40;
        engine.loadImages();
        engine.onSurfaceChanged(screen, PixelFormat.RGBA_8888, 72, 128);
        assertEquals(List.of(frame(15, 255), frame(1, 30)), screen.drawn);
    }

    @Test
    public void settingsChangeReloadsAndRestartsAtLoopStart() throws IOException {
        engine.onVisibilityChanged(true);
        idle(140);
        assertEquals(frame(12, 255), screen.drawn.get(2));
        // No idle follows the commit, so the draw at index 3 (frame 10 again) must come from the
        // change notification running during the write.
        service.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("orientation", "landscape").commit();
        assertEquals(frame(10, 255), screen.drawn.get(3));
    }
}
