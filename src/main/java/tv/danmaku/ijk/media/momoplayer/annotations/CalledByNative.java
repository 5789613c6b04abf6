/*
 * Method marker with an optional string value, kept in class files but hidden from runtime
 * reflection.
 */
package tv.danmaku.ijk.media.momoplayer.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface CalledByNative {
    String value() default "";
}
