/*
 * Declares an empty final class with no fields or methods.
 */
package app.ui.avatar;

public final class AvatarUploadHelper {
}
