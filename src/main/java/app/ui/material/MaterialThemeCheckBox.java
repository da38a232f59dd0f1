package app.ui.material;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.s_2;

import i4.b_2;
import i4.k_2;
import i4.l_2;

import v4.c_2;

/**
 * A checkbox whose button tint can follow theme colors, switched by the boolean at l_2.l2.
 */
public class MaterialThemeCheckBox extends s_2 {
    private static final int defStyleRes = k_2.o;

    /**
     * The row order must match the indices in checkBoxColorStates: 0 enabled checked, 1 enabled
     * unchecked, 2 disabled checked, 3 disabled unchecked.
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
        this(context, attrs, b_2.u);
    }

    public MaterialThemeCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        // Attributes are read from getContext() after super, so they come from the context
        // returned by a5.a_2.c, not from the argument.
        super(a5.a_2.c(context, attrs, defStyleAttr, defStyleRes), attrs, defStyleAttr);
        Context context2 = getContext();

        TypedArray a =
                com.google.android.material.internal.k_2.h(
                        context2,
                        attrs,
                        l_2.j2,
                        defStyleAttr,
                        defStyleRes);

        // A tint given here makes c_2.b non-null later, so onAttachedToWindow leaves it alone.
        if (a.hasValue(l_2.k2)) {
            androidx.core.widget.c_2.c(
                    this, c_2.a(context2, a, l_2.k2));
        }

        useMaterialThemeColors = a.getBoolean(l_2.l2, false);
        // Every read from the TypedArray must come before recycle.
        a.recycle();
    }

    /** Lazily builds the tint list, one theme color layered over the surface color per checked/enabled state. */
    private ColorStateList getMaterialThemeColorsTintList() {
        // Colors are resolved once, on first use, and the cached list is reused afterwards.
        if (materialThemeColors == null) {
            int materialColorPrimary = p4.a_2.c(this, b_2.h);
            int materialColorOnSurface = p4.a_2.c(this, b_2.j);
            int materialColorSurface = p4.a_2.c(this, b_2.m);

            int[] checkBoxColorStates = new int[checkedStates.length];
            // The last argument is 1 for enabled checked, 0.54 for enabled unchecked and 0.38 for
            // both disabled rows.
            checkBoxColorStates[0] = p4.a_2.f(materialColorSurface, materialColorPrimary, 1f);
            checkBoxColorStates[1] = p4.a_2.f(materialColorSurface, materialColorOnSurface, 0.54f);
            checkBoxColorStates[2] = p4.a_2.f(materialColorSurface, materialColorOnSurface, 0.38f);
            checkBoxColorStates[3] = p4.a_2.f(materialColorSurface, materialColorOnSurface, 0.38f);
            materialThemeColors = new ColorStateList(checkedStates, checkBoxColorStates);
        }

        return materialThemeColors;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Theme colors are applied at attach, and only when no tint has been set.
        if (useMaterialThemeColors && androidx.core.widget.c_2.b(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    /** Sets whether this checkbox uses the Material theme colors as its button tint. */
    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        // Passing false clears the tint to null and does not restore any earlier one.
        androidx.core.widget.c_2.c(this, useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
    }
}
