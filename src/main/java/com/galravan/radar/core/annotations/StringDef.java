/*
 * Meta-annotation kept only in source, placed on other annotation types to list the string values
 * they allow; the list defaults to empty.
 */
package com.galravan.radar.core.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @Description允许您向 String 或其他非基元类型绑定可用值
 */
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.ANNOTATION_TYPE})
public @interface StringDef {
    String[] value() default {};
}
