/*
 * JPA store for VehicleTracking rows, which are read by eta window or by a planning id combined
 * with a stop sequence or a hub.
 */
package com.dortavik.common.repository.mysql;

import com.dortavik.common.model.VehicleTracking;

import java.math.BigInteger;
import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;

public interface VehicleTrackingMySQLRepository extends CrudRepository<VehicleTracking, BigInteger> {

  /**
   * The times arrive as strings and are compared in SQL against eta; BETWEEN includes both ends,
   * and the rows come back in eta order.
   */
  @Query(nativeQuery = true, value = "SELECT * FROM Vehicle_Tracking WHERE eta BETWEEN ?1 AND ?2"
      + " ORDER BY eta")
  List<VehicleTracking> getHubToHubTrips(String startTime, String endTime);

  VehicleTracking findByVehiclePlanningIdAndSequence(BigInteger id, int sequence);

  VehicleTracking findByVehiclePlanningIdAndHub(BigInteger id, String hub);
}
