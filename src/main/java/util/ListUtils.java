/*
 * A null list counts as empty.
 */
package util;

import java.util.List;

/**
 * List checks.
 */
public class ListUtils {

    public static boolean isNotEmpty(List<?> list) {
        return list != null && !list.isEmpty();
    }
}
