/*
 * Adds a hook with no arguments that runs right after the framework's onActivityCreated has
 * finished.
 */
package core;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * The androidx Fragment base with a no-argument onActivityCreated hook.
 */
public abstract class CoreFragment extends Fragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onActivityCreated();
    }

    /**
     * Empty by default; subclasses override it.
     */
    public void onActivityCreated() {
    }
}
