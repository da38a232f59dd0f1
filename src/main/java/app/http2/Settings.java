/*
 * Holds up to ten integer settings indexed by id, with a bitmask recording which ids hold a value,
 * so each getter can tell an unset id from a stored zero and return its own fallback instead. set
 * records a value and its bit, merge copies only the present entries of another instance over this
 * one, and size counts the present entries.
 */
package app.http2;

public final class Settings {
    // bit i is set when values[i] holds a value
    private int presentFlags;
    private final int[] values = new int[10];

    public static final class Defaults {
        private Defaults() {}
    }

    public final int get(int id) {
        return this.values[id];
    }

    public final int getHeaderTableSize() {
        return this.isSet(1) ? this.get(1) : -1;
    }

    public final int getInitialWindowSize() {
        return this.isSet(7) ? this.get(7) : 65535;
    }

    public final int getMaxConcurrentStreams() {
        return this.isSet(4) ? this.get(4) : Integer.MAX_VALUE;
    }

    public final int getMaxFrameSize(int defaultValue) {
        return this.isSet(5) ? this.get(5) : defaultValue;
    }

    public final boolean isSet(int id) {
        return (1 << id & this.presentFlags) != 0;
    }

    public final void merge(Settings other) {
        for (int i = 0; i < 10; i++) {
            if (other.isSet(i)) {
                this.set(i, other.get(i));
            }
        }
    }

    public final Settings set(int id, int value) {
        // Ids outside 0..9 are dropped without error, and the instance is still returned for
        // chaining.
        if (id >= 0 && id < this.values.length) {
            this.presentFlags = 1 << id | this.presentFlags;
            this.values[id] = value;
        }
        return this;
    }

    public final int size() {
        int result = Integer.bitCount(this.presentFlags);
        return result;
    }
}
