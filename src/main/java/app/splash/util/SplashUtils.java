/*
 * Declares an empty final class with no members.
 */
package app.splash.util;

public final class SplashUtils {

}
