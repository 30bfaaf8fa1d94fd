/*
 * Lists four planning states as plain constants in declared order.
 */
package com.dortavik.common.enums;

public enum VehiclePlanningStatus {

  PLANNED, PLACED, RUNNING, CLOSED;
}
