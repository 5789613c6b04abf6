/*
 * Declares an empty final class with no fields or methods.
 */
package app.logoff;

public final class LogoffUtils {
}
