package app.ui.list;

import androidx.fragment.app.s_2;

public class BaseFragmentAdapter extends s_2 {

    /**
     * Only subclasses can construct this; the superclass always receives null.
     */
    protected BaseFragmentAdapter() {
        super(null);
    }

}
