// Stand-in for the device's screen that the wallpaper system hands an engine: a SurfaceHolder
// whose Canvas notes each bitmap drawn on it, as the bitmap's centre colour and the paint's alpha.
package host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.util.ArrayList;
import java.util.List;

public class Screen implements SurfaceHolder {
    public final List<String> drawn = new ArrayList<>();
    private final Rect frame;
    private final Canvas canvas = new Canvas() {
        @Override
        public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
            // Only this drawBitmap overload is recorded; the Canvas has no backing bitmap.
            drawn.add(colour(bitmap) + " alpha " + paint.getAlpha());
        }
    };

    public Screen(int width, int height) {
        frame = new Rect(0, 0, width, height);
    }

    public static String colour(Bitmap bitmap) {
        return String.format("#%06X", bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2) & 0xFFFFFF);
    }

    @Override
    public Canvas lockCanvas() {
        return canvas;
    }

    @Override
    public Canvas lockCanvas(Rect dirty) {
        return canvas;
    }

    @Override
    public void unlockCanvasAndPost(Canvas canvas) {
    }

    @Override
    public Rect getSurfaceFrame() {
        return frame;
    }

    @Override
    public Surface getSurface() {
        return null;
    }

    @Override
    public void addCallback(Callback callback) {
    }

    @Override
    public void removeCallback(Callback callback) {
    }

    @Override
    public boolean isCreating() {
        return false;
    }

    @Override
    public void setType(int type) {
    }

    @Override
    public void setFixedSize(int width, int height) {
    }

    @Override
    public void setSizeFromLayout() {
    }

    @Override
    public void setFormat(int format) {
    }

    @Override
    public void setKeepScreenOn(boolean screenOn) {
    }
}
