/*
 * Resolves color state lists and drawables by resource ID. On API 23 and later, colors come
 * straight from the Context. On older releases a per-Context cache keyed by resource ID is checked
 * first. A cached entry is valid only while the Context's Configuration still equals the one saved
 * with it. On a miss the XML is inflated and the result cached, and ContextCompat is the fallback
 * when nothing could be inflated. Drawables are handed to AppCompatDrawableManager.
 */
package android.support.v7.b.a;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ColorStateListInflaterCompat;
import android.support.v7.widget.AppCompatDrawableManager;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.WeakHashMap;

public final class b {
    /**
     * One TypedValue per thread, reused by isColorInt so lookups neither allocate each time nor
     * share a mutable value across threads.
     */
    private static final ThreadLocal<TypedValue> TL_TYPED_VALUE = new ThreadLocal<>();
    /**
     * Weak keys let a Context's cached entries be dropped once that Context is collected. Every
     * read and write goes through the lock sColorStateCacheLock.
     */
    private static final WeakHashMap<Context, SparseArray<ColorStateListCacheEntry>> sColorStateCaches = new WeakHashMap<>(0);
    private static final Object sColorStateCacheLock = new Object();

    /**
     * Pairs an inflated list with a copy of the Configuration it was inflated under, so a later
     * lookup can tell when the list is stale.
     */
    private static class ColorStateListCacheEntry {
        final ColorStateList value;
        final Configuration configuration;

        ColorStateListCacheEntry(ColorStateList colorStateList, Configuration configuration) {
            this.value = colorStateList;
            this.configuration = configuration;
        }
    }

    /**
     * Below API 23 the lookup order is cache, then XML inflation, then ContextCompat; only a
     * successful inflation is cached.
     */
    public static ColorStateList a(Context context, int resId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getColorStateList(resId);
        } else {
            ColorStateList colorStateList = getCachedColorStateList(context, resId);
            if (colorStateList == null) {
                colorStateList = inflateColorStateList(context, resId);
                if (colorStateList == null) {
                    // Reached when the resource is a plain color or inflation failed; this result
                    // is not cached, so every such call repeats the lookup.
                    colorStateList = ContextCompat.getColorStateList(context, resId);
                } else {
                    addColorStateListToCache(context, resId, colorStateList);
                }
            }

            return colorStateList;
        }
    }

    /**
     * Drawables have no local caching here; every call goes through the shared
     * AppCompatDrawableManager instance.
     */
    public static Drawable b(Context context, int resId) {
        return AppCompatDrawableManager.get().getDrawable(context, resId);
    }

    /**
     * Lazily creates the calling thread's TypedValue on its first use.
     */
    private static TypedValue getTypedValue() {
        TypedValue value = TL_TYPED_VALUE.get();
        if (value == null) {
            value = new TypedValue();
            TL_TYPED_VALUE.set(value);
        }

        return value;
    }

    private static ColorStateList inflateColorStateList(Context context, int resId) {
        ColorStateList colorStateList = null;
        // A plain color value has no XML to parse, so null is returned and the caller falls back
        // to ContextCompat.
        if (!isColorInt(context, resId)) {
            Resources resources = context.getResources();
            XmlResourceParser parser = resources.getXml(resId);

            try {
                // Any exception is logged and swallowed, leaving colorStateList null so the caller
                // hands the resource to the framework.
                colorStateList = ColorStateListInflaterCompat.createFromXml(resources, parser, context.getTheme());
            } catch (Exception e) {
                Log.e("AppCompatResources", "Failed to inflate ColorStateList, leaving it to the framework", e);
            } finally {
                // The parser is closed in the finally block on both the success and failure paths.
                parser.close();
            }
        }

        return colorStateList;
    }

    private static void addColorStateListToCache(Context context, int resId, ColorStateList colorStateList) {
        synchronized(sColorStateCacheLock) {
            SparseArray<ColorStateListCacheEntry> entries = sColorStateCaches.get(context);
            if (entries == null) {
                entries = new SparseArray<>();
                sColorStateCaches.put(context, entries);
            }

            // The Configuration is copied so the saved state does not follow later changes to the
            // live object. SparseArray.append is tuned for increasing keys but still accepts any
            // key.
            entries.append(resId, new ColorStateListCacheEntry(colorStateList, new Configuration(context.getResources().getConfiguration())));
        }
    }

    private static ColorStateList getCachedColorStateList(Context context, int resId) {
        synchronized(sColorStateCacheLock) {
            SparseArray<ColorStateListCacheEntry> entries = sColorStateCaches.get(context);
            if (entries != null && entries.size() > 0) {
                ColorStateListCacheEntry entry = entries.get(resId);
                if (entry != null) {
                    // Configuration.equals compares every field, so any change, such as rotation
                    // or a new locale, invalidates the entry.
                    if (entry.configuration.equals(context.getResources().getConfiguration())) {
                        return entry.value;
                    }

                    // The stale entry is dropped and null returned, so the caller inflates again
                    // and re-caches under the current Configuration.
                    entries.remove(resId);
                }
            }

            return null;
        }
    }

    // true when the resource is a color value (TYPE_FIRST_COLOR_INT..TYPE_LAST_COLOR_INT)
    private static boolean isColorInt(Context context, int resId) {
        Resources resources = context.getResources();
        TypedValue value = getTypedValue();
        // Passing true resolves references, so a resource that points at another color is judged
        // by its final type.
        resources.getValue(resId, value, true);
        return value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT;
    }
}
