/*
 * A helper for reading an array that should hold exactly one element.
 */
package collections;

/**
 * Array helpers.
 */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    /** The only element, or null when the array has none or more than one. */
    public static <T> T singleOrNull(T[] array) {
        // A null array throws. A one-element array holding null also returns null.
        return array.length == 1 ? array[0] : null;
    }
}
