/*
 * MongoDB store for TripTracking entries, with one query for entries in a date range whose vehicle
 * number is in the given list.
 */
package com.dortavik.common.repository.mongo;

import com.dortavik.common.model.TripTracking;

import java.util.Date;
import java.util.List;

import org.springframework.data.mongodb.repository.MongoRepository;

public interface TripTrackingMongoRepository extends MongoRepository<TripTracking, String> {

  public List<TripTracking> findByDateBetweenAndVehicleNumberIn(Date startDate, Date endDate, List<String> vehicles);

}
