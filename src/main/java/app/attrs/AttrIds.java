package app.attrs;

import com.jhd.fmss.R;

/**
 * Attribute arrays read by custom views.
 */
public class AttrIds {
    /**
     * TextBannerView's attributes; their order gives the indexes 0 to 8 it reads.
     */
    public static final int[] textBannerViewAttrs = R.styleable.TextBannerView;
}
