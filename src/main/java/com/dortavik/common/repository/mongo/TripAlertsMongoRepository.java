/*
 * MongoDB store for TripAlerts, queried per trip code within an alert start-time range and
 * optionally narrowed to one alert type.
 */
package com.dortavik.common.repository.mongo;

import com.dortavik.common.model.TripAlerts;

import java.util.Date;
import java.util.List;

import org.springframework.data.mongodb.repository.MongoRepository;

public interface TripAlertsMongoRepository extends MongoRepository<TripAlerts, String> {

  List<TripAlerts> findByTripCodeAndAlertStartTimeBetween(String tripCode, Date start,
      Date end);

  List<TripAlerts> findByTripCodeAndAlertTypeAndAlertStartTimeBetween(String tripCode,
      String alertType, Date start, Date end);

}
