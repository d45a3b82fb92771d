// Stand-in under the obfuscated name that b.java calls: hands on to the support library's
// ColorStateListInflaterCompat.
package android.support.v7.b.a;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.support.v4.content.res.ColorStateListInflaterCompat;

import org.xmlpull.v1.XmlPullParser;

public final class a {
    public static ColorStateList a(Resources resources, XmlPullParser parser, Resources.Theme theme) throws Exception {
        return ColorStateListInflaterCompat.createFromXml(resources, parser, theme);
    }
}
