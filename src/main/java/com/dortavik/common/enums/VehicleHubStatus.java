/*
 * Lists three hub states as plain constants in declared order.
 */
package com.dortavik.common.enums;

public enum VehicleHubStatus {

  NOT_REACHED, REACHED, LEFT;
}
