/*
 * Holds one processed vehicle reading, stored in the vehicle_data MongoDB collection. The
 * VehicleAuditData constructor copies each raw value into its counterpart here, under new names
 * (ignStatus becomes engineStatus, fuelValue becomes fuel, location becomes locationDescription)
 * and with both coordinates merged into one array. The trip, delta, smoothing and category fields
 * are not derived here. They stay null until setters fill them, so code that reads them must allow
 * for null.
 */
package com.dortavik.common.model;

import com.dortavik.common.enums.EngineStatus;
import com.dortavik.common.enums.RPMCategory;
import com.dortavik.common.enums.SpeedCategory;

import java.io.Serializable;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import org.joda.time.DateTime;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.index.GeoSpatialIndexed;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

@Document(collection = "vehicle_data")
@Getter
@Setter
@ToString
@NoArgsConstructor
public class VehicleData implements Serializable {

  @Id
  private String id;

  @Field
  private String vehicleNumber;

  /**
   * A geospatial index is built on this field. The audit constructor fills it in the order
   * latitude, then longitude.
   */
  @GeoSpatialIndexed
  private Double[] position;

  @Field
  private String locationDescription;

  @Field
  private DateTime timestamp;

  @Field
  private Double speed;

  @Field
  private EngineStatus engineStatus;

  @Field
  private Double fuel;

  @Field
  private Double coolant;

  @Field
  private Double engineOilPressure;

  @Field
  private Double airBrakePressure;

  @Field
  private Double rpm;

  /**
   * Neither this field nor any field below it is set by the audit constructor.
   */
  @Field
  private String client;

  @Field
  private String tripCode;

  @Field
  private Double deltaDistance;

  @Field
  private Integer deltaSeconds;

  @Field
  private Boolean stationary;

  @Field
  private Double fuelSmooth;

  @Field
  private EngineStatus actualEngineStatus;

  @Field
  private Double speedComputed;

  @Field
  private RPMCategory rpmCategory;

  @Field
  private SpeedCategory speedCategory;

  /**
   * The argument must not be null, since every line dereferences it.
   */
  public VehicleData(VehicleAuditData vehicleAuditData) {
    this.vehicleNumber = vehicleAuditData.getVehicleNumber();
    // The array always has two elements, even when a coordinate is missing. For example, a
    // latitude of 12.9 with a null longitude gives [12.9, null].
    this.position = new Double[]{vehicleAuditData.getLatitude(), vehicleAuditData.getLongitude()};
    this.locationDescription = vehicleAuditData.getLocation();
    this.timestamp = vehicleAuditData.getDate();
    this.speed = vehicleAuditData.getSpeed();
    this.engineStatus = vehicleAuditData.getIgnStatus();
    this.fuel = vehicleAuditData.getFuelValue();
    this.coolant = vehicleAuditData.getCoolantAnalog();
    this.engineOilPressure = vehicleAuditData.getEngineOilPressure();
    this.airBrakePressure = vehicleAuditData.getAirBrakePressure();
    this.rpm = vehicleAuditData.getRpm();
    // The record takes the audit reading's id, so saving it reuses that id in vehicle_data. A null
    // id stays null, and MongoDB then assigns one on save.
    this.id = vehicleAuditData.getId();
  }
}
