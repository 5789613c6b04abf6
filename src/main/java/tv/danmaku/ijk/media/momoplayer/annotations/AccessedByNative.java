/*
 * Memberless marker for fields, kept in class files but invisible to runtime reflection.
 */
package tv.danmaku.ijk.media.momoplayer.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.CLASS)
public @interface AccessedByNative {
}
