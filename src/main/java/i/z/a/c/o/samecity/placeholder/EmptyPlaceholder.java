/*
 * Declares an empty final class with no members or behavior.
 */
package i.z.a.c.o.samecity.placeholder;

public final class EmptyPlaceholder {
}
