/*
 * CRUD store for VehicleData that reads one vehicle's records over a time range or its latest
 * reading before a time.
 */
package com.dortavik.common.repository.mongo;

import com.dortavik.common.model.VehicleData;

import java.util.List;

import org.joda.time.DateTime;
import org.springframework.data.repository.CrudRepository;

public interface VehicleDataMongoRepository extends CrudRepository<VehicleData, String> {

  List<VehicleData> findByVehicleNumberAndTimestampBetween(String vehicleNumber, DateTime startTime,
      DateTime endTime);

  /**
   * Sorts descending and keeps the top row, giving the newest record strictly before the
   * timestamp, or null if there is none.
   */
  VehicleData findTopByVehicleNumberAndTimestampLessThanOrderByTimestampDesc(String vehicleNumber,
      DateTime timestamp);
}
