package com.dortavik.common.annotation;

/**
 * Marker for MethodLogger. Only calls made through a Spring proxy of a bean are timed and logged.
 */
public @interface Loggable {
}
