/*
 * Shared constants: String.format templates whose %s takes a vehicle identifier, one fixed key, a
 * history size cap and a day in milliseconds.
 */
package com.dortavik.common.util;

public final class Constants {
  /**
   * For example, String.format with "V1" gives "vehicle:V1:currentData".
   */
  public static final String VEHICLE_CURRENT_DATA_KEY = "vehicle:%s:currentData";
  public static final String VEHICLE_LAST_DATA_KEY = "vehicle:%s:lastData";
  public static final String VEHICLE_HISTORY_DATA_KEY = "vehicle:%s:historyData";
  public static final String VEHICLE_MOVEMENT_DATA_KEY = "vehicle:%s:movementData";
  public static final String VEHICLE_TRIPS_KEY = "vehicle:%s:trips";
  public static final String VEHICLE_TYPE_KEY = "vehicle:%s:vehicleType";
  public static final String VEHICLE_TRIP_TYPE_KEY = "vehicle:%s:tripType";
  public static final String VEHICLE_STATUS_KEY = "vehicle:%s:vehicleStatus";
  public static final String VEHICLE_GPS_STATUS_KEY = "vehicle:%s:gpsStatus";
  public static final String VEHICLES_LIST_KEY = "vehicles";
  public static final Long MAX_VEHICLE_DATA_HISTORY_SIZE = 20L;
  /**
   * Here 24*60*60 is the int 86400, and multiplying by 1000L makes the result the long 86,400,000.
   */
  public static final long MILLISECS_IN_A_DAY = 24 * 60 * 60 * 1000L;
}
