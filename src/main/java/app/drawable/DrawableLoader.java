package app.drawable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

/**
 * Compatible drawable loader.
 */
public final class DrawableLoader {

    /**
     * Whether the Context extension is available,
     * this option will be dynamically adjusted.
     */
    private static volatile boolean platformEnabled = true;

    /**
     * Loads drawable from Context
     *
     * @param id            resource id to be loaded
     * @param theme         a specify theme
     */
    public static Drawable loadDrawable(Context context,
                                        int id, Resources.Theme theme) {
        // Uses the same Context as both origin and target, so an IllegalStateException from the
        // context loader is always rethrown here.
        return loadDrawableWithFallback(context, context, id, theme);
    }

    /**
     * Loads drawable from external Context
     *
     * @param id            resource id to be loaded
     */
    public static Drawable loadDrawableForContext(Context originContext,
            Context usingContext, int id) {
        // No theme is passed, so the context loader gets usingContext unwrapped, and the resource
        // fallback uses usingContext's own theme.
        return loadDrawableWithFallback(originContext, usingContext, id, null);
    }

    /**
     * Tries the context loader first, then Resources. Once platformEnabled is false, every call
     * goes straight to Resources.
     */
    private static Drawable loadDrawableWithFallback(Context originContext,
            Context usingContext, int id, Resources.Theme theme) {
        try {
            if (platformEnabled) {
                return loadThemedDrawable(usingContext, id, theme);
            }
        } catch (NoClassDefFoundError e) {
            // The context loader classes are missing at runtime; switching the flag off stops
            // further attempts for the rest of the process.
            platformEnabled = false;
        } catch (IllegalStateException e) {
            // Rethrow for the own package, otherwise use the legacy loader
            if (originContext.getPackageName().equals(usingContext.getPackageName())) {
                throw e;
            } else
                return ContextCompat.getDrawable(usingContext, id);
        } catch (Resources.NotFoundException e) {
            // Not Found: fall back to loading from resources
        }
        // Without a theme, theme attributes in the drawable would not resolve, so the target
        // context's theme is used.
        if (theme == null) {
            theme = usingContext.getTheme();
        }
        return loadFromResources(usingContext, id, theme);
    }

    /**
     * Returns a new drawable from the specify resources
     */
    private static Drawable loadFromResources(Context context,
                                              int id, Resources.Theme theme) {
        return ResourcesCompat.getDrawable(context.getResources(), id, theme);
    }

    private static Drawable loadThemedDrawable(Context context,
                                               int id, Resources.Theme theme) {
        if (theme != null) {
            // The wrapper makes the context loader resolve attributes against the given theme
            // rather than the context's own.
            context = new ContextThemeWrapper(context, theme);
        }
        return AppCompatResources.getDrawable(context, id);
    }
}
