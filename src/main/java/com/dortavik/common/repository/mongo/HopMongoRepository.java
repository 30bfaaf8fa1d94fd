/*
 * Spring Data CRUD store for Hop entities in which each query is derived from its method name. The
 * queries match on trip code, hub codes, vehicle fields and hub arrival or departure time windows.
 */
package com.dortavik.common.repository.mongo;

import com.dortavik.common.enums.VehiclePlanningStatus;
import com.dortavik.common.enums.VehicleType;
import com.dortavik.common.model.Hop;

import java.util.List;

import org.joda.time.DateTime;
import org.springframework.data.repository.CrudRepository;

public interface HopMongoRepository extends CrudRepository<Hop, String> {

  public List<Hop> findByEndHubInTimeBetween(DateTime startTime, DateTime endTime);

  public List<Hop> findByAddedTimeBetween(DateTime startTime, DateTime endTime);

  public List<Hop> findByTripStatusAndEndHubInTimeBetween(VehiclePlanningStatus status,
      DateTime endHubInTimeStart,
      DateTime endHubInTimeEnd);

  public Hop findByTripCodeAndStartHubAndEndHub(String tripCode, String startHub, String endHub);

  /**
   * Finds hops of one vehicle type that lie wholly inside a window, arriving at the start hub at
   * or after the first time and leaving the end hub at or before the second.
   */
  public List<Hop> findByVehicleTypeAndStartHubInTimeGreaterThanEqualAndEndHubOutTimeLessThanEqual(
      VehicleType vehicleType,
      DateTime startHubInTime, DateTime endHubOutTime);

  /**
   * Passing the same instant for both times finds the hop a vehicle is on at that moment; a
   * single-result derived query fails if several hops match.
   */
  Hop findByVehicleNumberAndStartHubInTimeLessThanEqualAndEndHubOutTimeGreaterThanEqual(
      String vehicleNumber, DateTime timeLessThanEqual,
      DateTime timeGreaterThanEqual);

  Hop findByTripCodeAndSequence(String tripCode, Integer sequence);

}
