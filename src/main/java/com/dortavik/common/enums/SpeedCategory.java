package com.dortavik.common.enums;

/**
 * Bands cover whole-number speeds and are inclusive at both ends, e.g. 30 is BETWEEN_6_30.
 */
public enum SpeedCategory {

  BETWEEN_0_5, BETWEEN_6_30, BETWEEN_31_60, BETWEEN_61_65, BETWEEN_66_70, BETWEEN_71_75, BETWEEN_76_80, BETWEEN_81_85,
  BETWEEN_86_90, BETWEEN_91_95, BETWEEN_96_100, GREATER_THAN_100;

  /**
   * Speeds between bands, such as 5.5 or 60.4, match no branch.
   */
  public static SpeedCategory getSpeedCategoryFromSpeed(double speed) {
    if (0.0 <= speed && 5.0 >= speed) {
      return BETWEEN_0_5;
    } else if (6.0 <= speed && 30.0 >= speed) {
      return BETWEEN_6_30;
    } else if (31.0 <= speed && 60.0 >= speed) {
      return BETWEEN_31_60;
    } else if (61.0 <= speed && 65.0 >= speed) {
      return BETWEEN_61_65;
    } else if (66.0 <= speed && 70.0 >= speed) {
      return BETWEEN_66_70;
    } else if (71.0 <= speed && 75.0 >= speed) {
      return BETWEEN_71_75;
    } else if (76.0 <= speed && 80.0 >= speed) {
      return BETWEEN_76_80;
    } else if (81.0 <= speed && 85.0 >= speed) {
      return BETWEEN_81_85;
    } else if (86.0 <= speed && 90.0 >= speed) {
      return BETWEEN_86_90;
    } else if (91.0 <= speed && 95.0 >= speed) {
      return BETWEEN_91_95;
    } else if (96.0 <= speed && 100.0 >= speed) {
      return BETWEEN_96_100;
    } else if (100.0 < speed) {
      return GREATER_THAN_100;
    }
    // Negative speeds, NaN and between-band values all end here, so callers must handle null.
    return null;
  }

}
