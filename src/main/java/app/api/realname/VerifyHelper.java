/*
 * Declares a final class with no fields, constructors or methods.
 */
package app.api.realname;

public final class VerifyHelper {
}
