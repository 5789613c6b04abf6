/*
 * Declares a final class that has no fields or methods of its own.
 */
package app.common.util;

public final class UtilityHolder {

}
