/*
 * Holds one raw telemetry reading for a vehicle, stored in the vehicle_audit_data MongoDB
 * collection and bound to JSON by Jackson. The VehicleData constructor copies these readings into
 * the derived vehicle_data record. Lombok generates the accessors, toString and the no-argument
 * constructor.
 */
package com.dortavik.common.model;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.dortavik.common.enums.EngineStatus;

import java.io.Serializable;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import org.joda.time.DateTime;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

@Document(collection = "vehicle_audit_data")
@Getter
@Setter
@ToString
@NoArgsConstructor
public class VehicleAuditData implements Serializable {

  @Id
  private String id;

  @Field
  @JsonProperty("vehicle-number")
  private String vehicleNumber;

  @Field
  private Double longitude, latitude;

  @Field
  private String location;

  @Field
  @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd HH:mm:ss.S")
  private DateTime date;

  @Field
  private Double speed;

  @Field
  private EngineStatus ignStatus;

  @Field
  private Double fuelValue;

  @Field
  private Double coolantAnalog;

  @Field
  private Double engineOilPressure;

  @Field
  private Double airBrakePressure;

  @Field
  private Double rpm;

  /**
   * Only these three values are set here. Coordinates, date, id and all engine readings stay null
   * until their setters are called.
   */
  public VehicleAuditData(String vehicleNumber, String location, Double speed) {
    this.vehicleNumber = vehicleNumber;
    this.location = location;
    this.speed = speed;
  }
}
