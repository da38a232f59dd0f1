/*
 * A checkbox that builds its context through the Material theme overlay and reads two attributes,
 * buttonTint and useMaterialThemeColors. When the flag is set, the button is tinted with a
 * four-state list built from the theme's activated, on-surface and surface colors. That list is
 * applied on attach only if no tint was set already. setUseMaterialThemeColors can switch it on or
 * off later.
 */
package app.ui.material;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

/**
 * A checkbox whose button tint can follow theme colors, switched by the boolean at R.styleable.MaterialCheckBox_useMaterialThemeColors.
 */
public class MaterialThemeCheckBox extends AppCompatCheckBox {
    /**
     * Default style used both for wrapping the overlay context and for reading MaterialCheckBox
     * attributes.
     */
    private static final int defStyleRes = R.style.Widget_MaterialComponents_CompoundButton_CheckBox;

    /**
     * Each row lines up by index with checkBoxColorStates. A negative attribute means the state
     * must be absent, and ColorStateList takes the first matching row, so the order matters.
     */
    private static final int[][] checkedStates =
            new int[][]{
                    new int[]{android.R.attr.state_enabled, android.R.attr.state_checked},
                    new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked},
                    new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked},
                    new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}
            };

    private ColorStateList materialThemeColors;
    private boolean useMaterialThemeColors;

    public MaterialThemeCheckBox(Context context, AttributeSet attrs) {
        // Uses the theme's checkboxStyle attribute as the default style.
        this(context, attrs, R.attr.checkboxStyle);
    }

    public MaterialThemeCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        // Attributes are read from getContext() after super, so they come from the context
        // returned by MaterialThemeOverlay.wrap, not from the argument.
        super(MaterialThemeOverlay.wrap(context, attrs, defStyleAttr, defStyleRes), attrs, defStyleAttr);
        Context themedContext = getContext();

        TypedArray a =
                ThemeEnforcement.obtainStyledAttributes(
                        themedContext,
                        attrs,
                        R.styleable.MaterialCheckBox,
                        defStyleAttr,
                        defStyleRes);

        // A tint given here makes CompoundButtonCompat.getButtonTintList non-null later, so onAttachedToWindow leaves it alone.
        if (a.hasValue(R.styleable.MaterialCheckBox_buttonTint)) {
            CompoundButtonCompat.setButtonTintList(
                    this, MaterialResources.getColorStateList(themedContext, a, R.styleable.MaterialCheckBox_buttonTint));
        }

        // Defaults to false, so without the attribute no theme tint is applied on attach.
        useMaterialThemeColors = a.getBoolean(R.styleable.MaterialCheckBox_useMaterialThemeColors, false);
        // The TypedArray is recycled only after both attributes have been read.
        a.recycle();
    }

    /** Lazily builds the tint list, one theme color layered over the surface color per checked/enabled state. */
    private ColorStateList getMaterialThemeColorsTintList() {
        // Built once and then cached, so theme colors changed after the first call are not picked
        // up.
        if (materialThemeColors == null) {
            int materialColorPrimary = MaterialColors.getColor(this, R.attr.colorControlActivated);
            int materialColorOnSurface = MaterialColors.getColor(this, R.attr.colorOnSurface);
            int materialColorSurface = MaterialColors.getColor(this, R.attr.colorSurface);

            int[] checkBoxColorStates = new int[checkedStates.length];
            // Example: enabled and checked uses the activated color at full alpha, so it fully
            // covers the surface color. Enabled and unchecked blends on-surface at 0.54, and both
            // disabled states use 0.38.
            checkBoxColorStates[0] = MaterialColors.layer(materialColorSurface, materialColorPrimary, 1f);
            checkBoxColorStates[1] = MaterialColors.layer(materialColorSurface, materialColorOnSurface, 0.54f);
            checkBoxColorStates[2] = MaterialColors.layer(materialColorSurface, materialColorOnSurface, 0.38f);
            checkBoxColorStates[3] = MaterialColors.layer(materialColorSurface, materialColorOnSurface, 0.38f);
            materialThemeColors = new ColorStateList(checkedStates, checkBoxColorStates);
        }

        return materialThemeColors;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A tint already present, such as one from buttonTint in XML, is kept even when the flag
        // is true.
        if (useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    /** Sets whether this checkbox uses the Material theme colors as its button tint. */
    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        // Passing false sets the tint to null, which removes any tint, including one set from XML.
        CompoundButtonCompat.setButtonTintList(this, useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
    }
}
