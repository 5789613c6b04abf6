/*
 * Declares an empty final class with no fields or methods.
 */
package app.auth.holder;

public final class AuthHolderA {
}
