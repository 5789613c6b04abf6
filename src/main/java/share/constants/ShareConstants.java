/*
 * Declares an empty final class with no fields or methods.
 */
package share.constants;

public final class ShareConstants {

}
