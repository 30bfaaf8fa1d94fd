/*
 * Stores a vehicle's stop details as a MongoDB document in the vehiclesstopped collection: the
 * surrounding hubs and distance, the reason, comments and supervisor, and a list of speed
 * readings. The vehicle number is the document id, so the collection holds at most one document
 * per vehicle, and saving another with the same number replaces it. addVehicleSpeed and
 * removeVehicleSpeed change speedValues in place, while the other methods only get, set or print
 * fields.
 */
package com.dortavik.common.model;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

@Document(collection = "vehiclesstopped")
public class VehiclesStopped {

  @Id
  private String vehicleNo;

  @Field
  private Date date;

  @Field
  private int count;

  @Field
  private String prevHub;

  @Field
  private String via;

  @Field
  private String nextHub;

  @Field
  private String nearestHub;

  @Field
  private double distance;

  @Field
  private String client;

  /**
   * Stored under the key route rather than under the field name.
   */
  @Field("route")
  private String vehicleRoute;

  @Field
  private boolean inHub;

  /**
   * Each list element is a one-entry map from the list size at the moment of adding to that speed
   * reading.
   */
  @Field
  private List<Map<Integer, VehicleSpeed>> speedValues;

  @Field
  private String reason;

  @Field
  private String comments;

  @Field
  private String superVisor;

  @Field
  private String updatedBy;

  @Field
  private Date updatedDate;

  @Field
  private String tripCode;

  /**
   * Wraps the reading in a one-entry map keyed by the list size before appending, and creates the
   * list first when it is null. With three entries present, the new map is {3=reading} at index 3.
   * Removals shift later entries down, so keys can then repeat: removing the first of three
   * entries and adding again leaves key 2 twice.
   */
  public Map<Integer, VehicleSpeed> addVehicleSpeed(VehicleSpeed vehicleSpeed) {
    final Map<Integer, VehicleSpeed> map = new HashMap<Integer, VehicleSpeed>(1);

    if (this.getSpeedValues() != null) {
      final int size = this.getSpeedValues().size();
      map.put(size, vehicleSpeed);
    } else {
      this.setSpeedValues(new ArrayList<Map<Integer, VehicleSpeed>>());
      map.put(0, vehicleSpeed);
    }
    this.getSpeedValues().add(map);
    return map;
  }

  /**
   * List.remove(Object) compares with equals, and HashMap equality compares entries, so the first
   * map with equal entries is removed, not necessarily this instance. The argument is returned
   * whether or not anything matched. speedValues must be non-null here, or the call throws
   * NullPointerException.
   */
  public Map<Integer, VehicleSpeed> removeVehicleSpeed(Map<Integer, VehicleSpeed> vehicleSpeed) {
    this.getSpeedValues().remove(vehicleSpeed);
    return vehicleSpeed;
  }

  public String getVehicleNo() {
    return this.vehicleNo;
  }

  public Date getDate() {
    return this.date;
  }

  public int getCount() {
    return this.count;
  }

  public String getPrevHub() {
    return this.prevHub;
  }

  public String getVia() {
    return this.via;
  }

  public String getNextHub() {
    return this.nextHub;
  }

  public String getNearestHub() {
    return this.nearestHub;
  }

  public double getDistance() {
    return this.distance;
  }

  public String getClient() {
    return this.client;
  }

  public String getVehicleRoute() {
    return this.vehicleRoute;
  }

  public boolean isInHub() {
    return this.inHub;
  }

  public List<Map<Integer, VehicleSpeed>> getSpeedValues() {
    return this.speedValues;
  }

  public String getReason() {
    return this.reason;
  }

  public String getComments() {
    return this.comments;
  }

  public String getSuperVisor() {
    return this.superVisor;
  }

  public String getUpdatedBy() {
    return this.updatedBy;
  }

  public Date getUpdatedDate() {
    return this.updatedDate;
  }

  public String getTripCode() {
    return this.tripCode;
  }

  public void setVehicleNo(String vehicleNo) {
    this.vehicleNo = vehicleNo;
  }

  public void setDate(Date date) {
    this.date = date;
  }

  public void setCount(int count) {
    this.count = count;
  }

  public void setPrevHub(String prevHub) {
    this.prevHub = prevHub;
  }

  public void setVia(String via) {
    this.via = via;
  }

  public void setNextHub(String nextHub) {
    this.nextHub = nextHub;
  }

  public void setNearestHub(String nearestHub) {
    this.nearestHub = nearestHub;
  }

  public void setDistance(double distance) {
    this.distance = distance;
  }

  public void setClient(String client) {
    this.client = client;
  }

  public void setVehicleRoute(String vehicleRoute) {
    this.vehicleRoute = vehicleRoute;
  }

  public void setInHub(boolean inHub) {
    this.inHub = inHub;
  }

  public void setSpeedValues(List<Map<Integer, VehicleSpeed>> speedValues) {
    this.speedValues = speedValues;
  }

  public void setReason(String reason) {
    this.reason = reason;
  }

  public void setComments(String comments) {
    this.comments = comments;
  }

  public void setSuperVisor(String superVisor) {
    this.superVisor = superVisor;
  }

  public void setUpdatedBy(String updatedBy) {
    this.updatedBy = updatedBy;
  }

  public void setUpdatedDate(Date updatedDate) {
    this.updatedDate = updatedDate;
  }

  public void setTripCode(String tripCode) {
    this.tripCode = tripCode;
  }

  @Override
  public String toString() {
    // Prints every field through its getter. speedValues prints through the List and Map toString
    // methods, so each reading appears as VehicleSpeed's own toString renders it.
    return "VehiclesStopped(vehicleNo=" + this.getVehicleNo() + ", date=" + this.getDate() + ", count=" + this.getCount() +
        ", prevHub=" + this.getPrevHub() + ", via=" + this.getVia() + ", nextHub=" + this.getNextHub() + ", nearestHub=" +
        this.getNearestHub() + ", distance=" + this.getDistance() + ", client=" + this.getClient() + ", vehicleRoute=" + this.getVehicleRoute() +
        ", inHub=" + this.isInHub() + ", speedValues=" + this.getSpeedValues() + ", reason=" + this.getReason() + ", comments=" + this.getComments() +
        ", superVisor=" + this.getSuperVisor() + ", updatedBy=" + this.getUpdatedBy() + ", updatedDate=" + this.getUpdatedDate() +
        ", tripCode=" + this.getTripCode() + ")";
  }
}
