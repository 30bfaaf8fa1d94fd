/*
 * Lists two stoppage kinds as plain constants, with no extra members.
 */
package com.dortavik.common.enums;

public enum StoppageType {
  HUB, CLIENT_WAREHOUSE
}
