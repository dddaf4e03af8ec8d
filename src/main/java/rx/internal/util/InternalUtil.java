/*
 * Declares an empty public class with no fields or methods.
 */
package rx.internal.util;

public class InternalUtil {
}
