/*
 * MongoDB document in the vehicle_position collection holding a vehicle number under a String id;
 * vehicleNo may be left unset.
 */
package com.dortavik.common.model;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

@Document(collection = "vehicle_position")
@Getter
@Setter
@ToString
public class VehiclePosition {

  @Id
  private String id;

  @Field
  private String vehicleNo;
}
