/*
 * Field annotation retained at runtime, so its property name can be read through reflection while
 * the app runs.
 */
package com.syvetor.basis.statistics;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标在神策事件的字段上：上报时以 value 为属性名带上该字段的值
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface AutoSensorsField {
    String value();
}
