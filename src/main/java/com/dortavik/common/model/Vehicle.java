/*
 * Maps one row of the vehicle table, keyed by the vehicle number itself rather than a generated
 * id. Two fields are enums stored by name. The flags are Boolean wrappers, so each can be true,
 * false or null when the column is empty. Fields without @Column, such as model, owner, client and
 * route, map to columns of the same name by default.
 */
package com.dortavik.common.model;

import com.dortavik.common.enums.FuelSensorStatus;
import com.dortavik.common.enums.VehicleType;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "vehicle")
public class Vehicle {

  @Id
  @Column(name = "vehicle_number")
  private String vehicleNumber;

  private String model;

  private String owner;

  /**
   * EnumType.STRING stores the constant's name. If a VehicleType constant is renamed, loading rows
   * that hold the old name fails; reordering the constants has no effect on stored rows.
   */
  @Column(name = "vehicle_type")
  @Enumerated(EnumType.STRING)
  private VehicleType vehicleType;

  @Column(name = "created_by")
  private String createdBy;

  @Column(name = "updated_by")
  private String updatedBy;

  /**
   * Null here means no value was recorded, and unboxing it to a primitive boolean then throws a
   * NullPointerException.
   */
  @Column(name = "under_maintenance")
  private Boolean underMaintenance;

  private String client;

  @Column(name = "is_up_registered")
  private Boolean isUPRegistered;

  /**
   * The route is held as plain text here, not as a link to a Route entity.
   */
  private String route;

  /**
   * Stored by name like vehicleType, so renaming a FuelSensorStatus constant has the same effect
   * on existing rows.
   */
  @Column(name = "fuel_sensor_status")
  @Enumerated(EnumType.STRING)
  private FuelSensorStatus fuelSensorStatus;

  @Column(name = "is_active")
  private Boolean isActive;

  /**
   * A Boolean like the other flags, so a row can leave it null, which is distinct from false.
   */
  @Column(name = "is_valid")
  private Boolean isValid;

  @Column(name = "chassis_number")
  private String chassisNumber;

  @Column(name = "engine_number")
  private String engineNumber;

  public String getVehicleNumber() {
    return vehicleNumber;
  }

  public String getModel() {
    return model;
  }

  public String getOwner() {
    return owner;
  }

  public VehicleType getVehicleType() {
    return vehicleType;
  }

  public String getCreatedBy() {
    return createdBy;
  }

  public String getUpdatedBy() {
    return updatedBy;
  }

  public Boolean getUnderMaintenance() {
    return underMaintenance;
  }

  public String getClient() {
    return client;
  }

  public Boolean getIsUPRegistered() {
    return isUPRegistered;
  }

  public String getRoute() {
    return route;
  }

  public FuelSensorStatus getFuelSensorStatus() {
    return fuelSensorStatus;
  }

  public Boolean getIsActive() {
    return isActive;
  }

  public Boolean getIsValid() {
    return isValid;
  }

  public String getChassisNumber() {
    return chassisNumber;
  }

  public String getEngineNumber() {
    return engineNumber;
  }

  public void setVehicleNumber(String vehicleNumber) {
    this.vehicleNumber = vehicleNumber;
  }

  public void setModel(String model) {
    this.model = model;
  }

  public void setOwner(String owner) {
    this.owner = owner;
  }

  public void setVehicleType(VehicleType vehicleType) {
    this.vehicleType = vehicleType;
  }

  public void setCreatedBy(String createdBy) {
    this.createdBy = createdBy;
  }

  public void setUpdatedBy(String updatedBy) {
    this.updatedBy = updatedBy;
  }

  public void setUnderMaintenance(Boolean underMaintenance) {
    this.underMaintenance = underMaintenance;
  }

  public void setClient(String client) {
    this.client = client;
  }

  public void setIsUPRegistered(Boolean isUPRegistered) {
    this.isUPRegistered = isUPRegistered;
  }

  public void setRoute(String route) {
    this.route = route;
  }

  public void setFuelSensorStatus(FuelSensorStatus fuelSensorStatus) {
    this.fuelSensorStatus = fuelSensorStatus;
  }

  public void setIsActive(Boolean isActive) {
    this.isActive = isActive;
  }

  public void setIsValid(Boolean isValid) {
    this.isValid = isValid;
  }

  public void setChassisNumber(String chassisNumber) {
    this.chassisNumber = chassisNumber;
  }

  public void setEngineNumber(String engineNumber) {
    this.engineNumber = engineNumber;
  }

  @Override
  public String toString() {
    // Every field goes through its getter; null values print as null, and enums print through
    // their toString.
    return "Vehicle(vehicleNumber="
        + getVehicleNumber()
        + ", model="
        + getModel()
        + ", owner="
        + getOwner()
        + ", vehicleType="
        + getVehicleType()
        + ", createdBy="
        + getCreatedBy()
        + ", updatedBy="
        + getUpdatedBy()
        + ", underMaintenance="
        + getUnderMaintenance()
        + ", client="
        + getClient()
        + ", isUPRegistered="
        + getIsUPRegistered()
        + ", route="
        + getRoute()
        + ", fuelSensorStatus="
        + getFuelSensorStatus()
        + ", isActive="
        + getIsActive()
        + ", isValid="
        + getIsValid()
        + ", chassisNumber="
        + getChassisNumber()
        + ", engineNumber="
        + getEngineNumber()
        + ")";
  }
}
