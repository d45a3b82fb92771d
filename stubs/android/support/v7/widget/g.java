// Stand-in under the obfuscated name that b.java calls: hands on to the support library's
// AppCompatDrawableManager.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class g {
    private static final g INSTANCE = new g();

    public static g a() {
        return INSTANCE;
    }

    public Drawable a(Context context, int resId) {
        return AppCompatDrawableManager.get().getDrawable(context, resId);
    }
}
