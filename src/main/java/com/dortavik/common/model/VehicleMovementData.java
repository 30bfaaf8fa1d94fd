/*
 * Carries the trip progress of one vehicle: its route, previous and next hubs with times, pickup
 * and drop points, distances, and delay and turnaround figures. The class has no persistence
 * mapping. Lombok supplies the accessors, toString and the no-argument constructor.
 */
package com.dortavik.common.model;

import com.dortavik.common.enums.StoppageType;
import com.dortavik.common.enums.TripType;

import java.io.Serializable;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import org.joda.time.DateTime;

@Getter
@Setter
@ToString
@NoArgsConstructor
public class VehicleMovementData implements Serializable {
  private String tripCode;
  private TripType tripType;
  private String vehicleNumber;
  private String currentLocation;
  private String client;
  private String vehicleRoute;
  private String via;
  private String prevHub;
  private String nextHub;
  private DateTime prevHubOutTime;
  private DateTime nextHubEta;
  private String nearestHub;
  private DateTime arrivalDate;
  private DateTime dispatchTime;
  private DateTime eta;
  private StoppageType stoppageType;
  private String pickUpPoint;
  private String dropPoint;
  private Integer pickUpCWHId;
  private Integer dropCWHId;
  private Double totalDistance;
  private Double distanceCovered;
  private Double distanceToBeCovered;
  private Integer prevHubDelay;
  private Integer deltaDelay;
  private Integer tat;
  private Integer clientTat;

  /**
   * Sets only the vehicle number and the route. Every trip, hub, time, distance and delay field
   * stays null until it is set.
   */
  public VehicleMovementData(String vehicleNumber, String vehicleRoute) {
    this.vehicleNumber = vehicleNumber;
    this.vehicleRoute = vehicleRoute;
  }
}
