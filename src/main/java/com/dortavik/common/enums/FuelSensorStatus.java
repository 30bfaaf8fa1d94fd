/*
 * Lists nine fuel sensor states as plain constants without behaviour.
 */
package com.dortavik.common.enums;

public enum FuelSensorStatus {
  NOT_INSTALLED, INSUFFICIENT_DATA_TO_CLASSIFY, FLUCTUATING, ZERO_DROPPING, NULL_DROPPING, SINGLE_SENSORED,
  NOT_CALIBRATED, WORKING, NOT_WORKING
}
