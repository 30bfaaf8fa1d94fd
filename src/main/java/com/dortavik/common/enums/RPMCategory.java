/*
 * Declares an enum with no constants, so only null fits it.
 */
package com.dortavik.common.enums;

public enum RPMCategory {

  ;

}
