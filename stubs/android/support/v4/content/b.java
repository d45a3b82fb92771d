// Stand-in under the obfuscated name that b.java calls: hands on to the support library's
// ContextCompat.
package android.support.v4.content;

import android.content.Context;
import android.content.res.ColorStateList;

public final class b {
    public static ColorStateList getColorStateList(Context context, int resId) {
        return ContextCompat.getColorStateList(context, resId);
    }
}
