package com.dortavik.common.util;

public final class DistanceUtils {

  private static final double EARTH_RADIUS_KM = 6371.0;

  private DistanceUtils() {
    // no instance needed
  }

  /**
   * Great-circle (haversine) distance in kilometres between two points given in degrees.
   */
  public static double distance(final double lat1, final double lon1, final double lat2, final double lon2) {
    double dLat = Math.toRadians(lat2 - lat1);
    double dLon = Math.toRadians(lon2 - lon1);
    double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
        + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
    return 2 * EARTH_RADIUS_KM * Math.asin(Math.min(1.0, Math.sqrt(a)));
  }
}
