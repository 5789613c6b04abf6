/*
 * Declares an empty class with no fields or methods.
 */
package app.splash.model;

public class SplashInfo {

}
