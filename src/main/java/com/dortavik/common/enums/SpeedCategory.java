package com.dortavik.common.enums;

/**
 * Each band starts just above the previous band's top and includes its own top, so every speed
 * from 0 up falls in one band, e.g. 30 and 5.5 are BETWEEN_6_30.
 */
public enum SpeedCategory {

  BETWEEN_0_5, BETWEEN_6_30, BETWEEN_31_60, BETWEEN_61_65, BETWEEN_66_70, BETWEEN_71_75, BETWEEN_76_80, BETWEEN_81_85,
  BETWEEN_86_90, BETWEEN_91_95, BETWEEN_96_100, GREATER_THAN_100;

  public static SpeedCategory getSpeedCategoryFromSpeed(double speed) {
    if (0.0 <= speed && 5.0 >= speed) {
      return BETWEEN_0_5;
    } else if (5.0 < speed && 30.0 >= speed) {
      return BETWEEN_6_30;
    } else if (30.0 < speed && 60.0 >= speed) {
      return BETWEEN_31_60;
    } else if (60.0 < speed && 65.0 >= speed) {
      return BETWEEN_61_65;
    } else if (65.0 < speed && 70.0 >= speed) {
      return BETWEEN_66_70;
    } else if (70.0 < speed && 75.0 >= speed) {
      return BETWEEN_71_75;
    } else if (75.0 < speed && 80.0 >= speed) {
      return BETWEEN_76_80;
    } else if (80.0 < speed && 85.0 >= speed) {
      return BETWEEN_81_85;
    } else if (85.0 < speed && 90.0 >= speed) {
      return BETWEEN_86_90;
    } else if (90.0 < speed && 95.0 >= speed) {
      return BETWEEN_91_95;
    } else if (95.0 < speed && 100.0 >= speed) {
      return BETWEEN_96_100;
    } else if (100.0 < speed) {
      return GREATER_THAN_100;
    }
    // Negative speeds and NaN end here, so callers must handle null.
    return null;
  }

}
