/*
 * MongoDB document in the trip_alerts collection. It records an alert of a given type on a trip
 * and the time the alert started.
 */
package com.dortavik.common.model;

import java.util.Date;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

@Document(collection = "trip_alerts")
@Getter
@Setter
@ToString
public class TripAlerts {

  @Id
  private String id;

  /**
   * The tests query alerts by this trip code together with a start-time window, optionally
   * narrowed by alertType.
   */
  @Field
  private String tripCode;

  @Field
  private String alertType;

  @Field
  private Date alertStartTime;
}
