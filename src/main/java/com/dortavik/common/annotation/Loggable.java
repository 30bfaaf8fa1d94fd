/*
 * Marker annotation; runtime retention lets the logging aspect's pointcut find it on methods when
 * they execute.
 */
package com.dortavik.common.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Loggable {
}
