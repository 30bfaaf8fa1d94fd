/*
 * Holds one document of the MongoDB trips collection: a reading for one vehicle at one moment,
 * with a coordinate pair, speed, ignition, fuel, coolant and pressure values, plus route, client,
 * nearest hub and current location as text. It is a plain holder with no checks. Spring Data maps
 * each field to a document key of the same name, and id becomes the document's _id.
 */
package com.dortavik.common.model;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.index.GeoSpatialIndexed;
import org.springframework.data.mongodb.core.mapping.Document;

@Document(collection = "trips")
public class TripTracking {

  /**
   * As a String mapped to _id, it gets a generated ObjectId-based value from Spring Data on insert
   * when it is null.
   */
  @Id private String id;

  /**
   * GeoSpatialIndexed asks for a geospatial index on this key, of the 2d type unless set
   * otherwise, which geo queries such as near rely on. The array is stored and returned as given,
   * with no check on its length or range.
   */
  @GeoSpatialIndexed private double[] location;

  private String vehicleNumber;

  /**
   * java.util.Date is mutable, and the getter returns this same instance.
   */
  private Date date;

  /**
   * Wrapper and BigDecimal types let a reading be absent (null), which stays distinct from a
   * reading of zero.
   */
  private Integer speed;

  private String ignition;

  private BigDecimal fuelValue;

  private Double coolantAnalog;

  private Integer engineOilPressure;

  private Integer airBrakePressure;

  private String route;

  private String client;

  private String nearestHub;

  private String currentLocation;

  public String getId() {
    return this.id;
  }

  /**
   * Returns the stored array itself, not a copy, so writing into it changes this object.
   */
  public double[] getLocation() {
    return this.location;
  }

  public String getVehicleNumber() {
    return this.vehicleNumber;
  }

  public Date getDate() {
    return this.date;
  }

  public Integer getSpeed() {
    return this.speed;
  }

  public String getIgnition() {
    return this.ignition;
  }

  public BigDecimal getFuelValue() {
    return this.fuelValue;
  }

  public Double getCoolantAnalog() {
    return this.coolantAnalog;
  }

  public Integer getEngineOilPressure() {
    return this.engineOilPressure;
  }

  public Integer getAirBrakePressure() {
    return this.airBrakePressure;
  }

  public String getRoute() {
    return this.route;
  }

  public String getClient() {
    return this.client;
  }

  public String getNearestHub() {
    return this.nearestHub;
  }

  public String getCurrentLocation() {
    return this.currentLocation;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setLocation(double[] location) {
    this.location = location;
  }

  public void setVehicleNumber(String vehicleNumber) {
    this.vehicleNumber = vehicleNumber;
  }

  public void setDate(Date date) {
    this.date = date;
  }

  public void setSpeed(Integer speed) {
    this.speed = speed;
  }

  public void setIgnition(String ignition) {
    this.ignition = ignition;
  }

  public void setFuelValue(BigDecimal fuelValue) {
    this.fuelValue = fuelValue;
  }

  public void setCoolantAnalog(Double coolantAnalog) {
    this.coolantAnalog = coolantAnalog;
  }

  public void setEngineOilPressure(Integer engineOilPressure) {
    this.engineOilPressure = engineOilPressure;
  }

  public void setAirBrakePressure(Integer airBrakePressure) {
    this.airBrakePressure = airBrakePressure;
  }

  public void setRoute(String route) {
    this.route = route;
  }

  public void setClient(String client) {
    this.client = client;
  }

  public void setNearestHub(String nearestHub) {
    this.nearestHub = nearestHub;
  }

  public void setCurrentLocation(String currentLocation) {
    this.currentLocation = currentLocation;
  }

  @Override
  public String toString() {
    // Arrays.toString prints the coordinates as a bracketed list, or null when no array is set;
    // the other fields go through their getters.
    return "TripTracking(id="
        + getId()
        + ", location="
        + Arrays.toString(getLocation())
        + ", vehicleNumber="
        + getVehicleNumber()
        + ", date="
        + getDate()
        + ", speed="
        + getSpeed()
        + ", ignition="
        + getIgnition()
        + ", fuelValue="
        + getFuelValue()
        + ", coolantAnalog="
        + getCoolantAnalog()
        + ", engineOilPressure="
        + getEngineOilPressure()
        + ", airBrakePressure="
        + getAirBrakePressure()
        + ", route="
        + getRoute()
        + ", client="
        + getClient()
        + ", nearestHub="
        + getNearestHub()
        + ", currentLocation="
        + getCurrentLocation()
        + ")";
  }
}
