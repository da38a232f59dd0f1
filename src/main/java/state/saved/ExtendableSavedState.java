/*
 * Keeps a map from string keys to Bundles alongside a parent view's saved state, and turns it into
 * a Parcel and back. writeToParcel writes the superclass state, then the entry count, then every
 * key as one string array and every Bundle as one typed array, both in the same index order. The
 * private Parcel constructor reads these back in exactly that order and rebuilds the map pair by
 * pair. CREATOR sends both unparceling entry points to that constructor, passing a null loader
 * when none is given.
 */
package state.saved;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;

import androidx.customview.view.AbsSavedState;

public class ExtendableSavedState extends AbsSavedState {

    /**
     * Keys and values are written at matching indices, so position i of the key array always pairs
     * with position i of the Bundle array.
     */
    public final SimpleArrayMap<String, Bundle> states;


    public ExtendableSavedState(Parcelable superState) {
        super(superState);
        states = new SimpleArrayMap<>();
    }

    @Override public String toString() {
        return "ExtendableSavedState{"
                + Integer.toHexString(System.identityHashCode(this))
                + " states=" + states
                + "}";
    }

    @Override public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        int N = states.size();
        // The count goes first so the reader can size both arrays before reading them.
        out.writeInt(N);

        String[] sArr = new String[N];
        Bundle[] bArr = new Bundle[N];
        for (int i = 0; i < N; i++) {
            sArr[i] = states.keyAt(i);
            bArr[i] = states.valueAt(i);
        }
        out.writeStringArray(sArr);
        out.writeTypedArray(bArr, 0);


    }

    private ExtendableSavedState(Parcel in,
                                 ClassLoader loader) {
        // The superclass state was written first, so it must be read first or every later read
        // would be shifted.
        super(in, loader);

        int N = in.readInt();
        String[] sArr = new String[N];
        in.readStringArray(sArr);
        Bundle[] bArr = new Bundle[N];
        in.readTypedArray(bArr, Bundle.CREATOR);
        // Sized to N up front; a repeated key in the arrays would keep only its last Bundle.
        states = new SimpleArrayMap<>(N);

        for (int i = 0; i < N; i++) {
            states.put(sArr[i], bArr[i]);
        }


    }

    public static final Parcelable.Creator<ExtendableSavedState> CREATOR =
            new Parcelable.ClassLoaderCreator<ExtendableSavedState>() {
                @Override public ExtendableSavedState createFromParcel(Parcel in) {
                    return new ExtendableSavedState(in, null);
                }

                @Override
                public ExtendableSavedState createFromParcel(Parcel in,
                                                             ClassLoader loader) {
                    return new ExtendableSavedState(in, loader);
                }

                @Override public ExtendableSavedState[] newArray(int size) {
                    return new ExtendableSavedState[size];
                }
            };
}
