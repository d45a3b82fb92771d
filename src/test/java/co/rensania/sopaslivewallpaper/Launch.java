/*
 * The launcher step is reproduced by taking the Intent that SplashActivity started from its shadow
 * and building Start with it. The wallpaper runs in an engine subclass whose getSurfaceHolder
 * returns a host Screen, so frames are recorded rather than shown. The engine gets the surface
 * calls in the system's order: created, sized, then made visible. It runs for one second of fake
 * main-looper time and is hidden before the frames are printed.
 */
package co.rensania.sopaslivewallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.PixelFormat;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.widget.Button;

import host.Screen;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: plays the Android host's part. It launches the app as the launcher does, shows the
 * screen it opens, then binds the live wallpaper and prints the frames that it draws for a second.
 * Run with: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        Start start = Robolectric.buildActivity(Start.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        Button button = start.findViewById(R.id.accionwallpaper);
        System.out.println("Screen: " + start.getTitle() + ", button: " + button.getText());

        liveWallpaperService service = Robolectric.setupService(liveWallpaperService.class);
        Screen screen = new Screen(1080, 1920);
        // ImageCycleEngine is an inner class, so it is created through the service instance; the
        // override is needed because no real wallpaper surface exists here.
        liveWallpaperService.ImageCycleEngine engine = service.new ImageCycleEngine() {
            @Override
            public SurfaceHolder getSurfaceHolder() {
                return screen;
            }
        };
        engine.onSurfaceCreated(screen);
        engine.onSurfaceChanged(screen, PixelFormat.RGBA_8888, 1080, 1920);
        engine.onVisibilityChanged(true);
        // Advances the paused main looper's clock by a second, running every callback that falls
        // due in that span, with no real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        engine.onVisibilityChanged(false);
        System.out.println("Wallpaper frames drawn (frame colour, alpha):");
        screen.drawn.forEach(System.out::println);
    }
}
