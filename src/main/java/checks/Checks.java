/*
 * Static guards that throw NullPointerException with a message built from a caller-supplied name,
 * plus an equality test that accepts nulls.
 */
package checks;

/**
 * Null and equality checks.
 */
public final class Checks {
    private Checks() {
    }

    /** Throws NullPointerException naming the parameter when value is null. */
    public static void checkParameterNotNull(Object value, String paramName) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + paramName);
        }
    }

    /** Throws NullPointerException naming the expression when value is null. */
    public static void checkExpressionNotNull(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    /** Null-safe equality. */
    public static boolean areEqual(Object first, Object second) {
        // The first argument's equals decides, so (null, null) gives true and (null, x) gives
        // false without calling any method.
        return first == null ? second == null : first.equals(second);
    }
}
