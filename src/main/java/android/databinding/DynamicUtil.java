/*
 * Unboxes a nullable Integer, giving 0 for null instead of throwing.
 */
package android.databinding;

public class DynamicUtil {
    public static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }
}
