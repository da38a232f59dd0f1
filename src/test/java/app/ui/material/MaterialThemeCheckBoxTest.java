/*
 * Checks that MaterialThemeCheckBox applies a button tint built from theme colors only when
 * useMaterialThemeColors is on. With the attribute set to false, no tint appears after attach.
 * With the default, the enabled and checked color equals colorControlActivated, and turning the
 * option off later clears the tint.
 */
package app.ui.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.view.ContextThemeWrapper;

import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MaterialThemeCheckBoxTest {
    @Test
    public void takesThemeColorsOnlyWhenAsked() {
        // A Material Components theme is needed so that colorControlActivated and the
        // useMaterialThemeColors attribute resolve.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents_Light);
        MaterialThemeCheckBox plain = new MaterialThemeCheckBox(context,
                Robolectric.buildAttributeSet().addAttribute(R.attr.useMaterialThemeColors, "false").build());
        // The tint is applied when the view is attached, and with no window the test calls
        // onAttachedToWindow itself.
        plain.onAttachedToWindow();
        assertNull(CompoundButtonCompat.getButtonTintList(plain));

        MaterialThemeCheckBox themed = new MaterialThemeCheckBox(context, null);
        themed.onAttachedToWindow();
        // The color is read for the enabled and checked state, with 0 as the fallback if that
        // state has no entry.
        int checked = CompoundButtonCompat.getButtonTintList(themed).getColorForState(
                new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, 0);
        assertEquals(MaterialColors.getColor(themed, R.attr.colorControlActivated), checked);
        themed.setUseMaterialThemeColors(false);
        assertNull(CompoundButtonCompat.getButtonTintList(themed));
    }
}
