/*
 * Declares an empty final class with no members.
 */
package app.legal;

public final class LegalUtils {

}
