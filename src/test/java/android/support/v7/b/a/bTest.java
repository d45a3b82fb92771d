/*
 * Checks the colour and drawable lookups of b under Robolectric. b.a must agree with the
 * platform's getColorStateList, and b.b must return a drawable. Below API 23, b.a is expected to
 * return the same ColorStateList until the configuration changes, and to turn a plain colour
 * resource into a list whose default is that colour. Tests reach that level by rewriting the
 * static Build.VERSION.SDK_INT.
 */
package android.support.v7.b.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.support.v7.appcompat.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class bTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Read when JUnit builds this instance for a test, before any test rewrites it, so it holds
     * the real level.
     */
    private final int sdk = Build.VERSION.SDK_INT;

    @After
    public void restoreSdk() {
        // SDK_INT is static and shared by every test in the run, so without this a test left at 22
        // would change the branch that later tests take.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    @Test
    public void givesColorStateListAndDrawable() {
        assertEquals(context.getColorStateList(R.color.abc_primary_text_material_dark).getDefaultColor(),
                b.a(context, R.color.abc_primary_text_material_dark).getDefaultColor());
        assertNotNull(b.b(context, R.drawable.abc_list_divider_mtrl_alpha));
    }

    @Test
    public void belowApi23TheCacheHoldsUntilTheConfigurationChanges() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
        ColorStateList first = b.a(context, R.color.abc_primary_text_material_dark);
        assertSame(first, b.a(context, R.color.abc_primary_text_material_dark));
        RuntimeEnvironment.setQualifiers("+land");
        assertNotSame(first, b.a(context, R.color.abc_primary_text_material_dark));
    }

    @Test
    public void belowApi23APlainColourFallsBackToTheSupportLibrary() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
        assertEquals(context.getColor(R.color.primary_material_dark), b.a(context, R.color.primary_material_dark).getDefaultColor());
    }
}
