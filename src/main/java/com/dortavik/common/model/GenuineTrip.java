/*
 * Holds one trip record as a mutable bean that Spring Data MongoDB maps to documents in the
 * genuine_trip collection. Each private field is stored under its own Java name, read through its
 * getter and written through its setter, which assigns with no check, so any field may be null.
 * The trip code is also the document identifier, so saving two objects with the same code writes
 * to one document. toString reads every value through the getters to build one line of text.
 */
package com.dortavik.common.model;

import org.joda.time.DateTime;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * Changing this collection name points every read and write of the class at a different MongoDB
 * collection.
 */
@Document(collection = "genuine_trip")
public class GenuineTrip {

  /**
   * Stored as MongoDB's _id, so the trip code must be unique in the collection and is the key for
   * loading one trip.
   */
  @Id
  private String tripCode;

  @Field
  private String vehicleNumber;

  @Field
  private String client;

  @Field
  private String route;

  /**
   * Measures are boxed Double, so a key missing from a stored document reads back as null rather
   * than 0.0, and callers that unbox must check first.
   */
  @Field
  private Double mileage;

  @Field
  private Double distanceCovered;

  @Field
  private Double actualTat;

  @Field
  private Double waitingTime;

  @Field
  private Double cwhWaitingTime;

  @Field
  private Double delay;

  @Field
  private Double weight;

  @Field
  private Double totalExpense;

  @Field
  private Double totalTopUp;

  /**
   * Nothing here checks that tripStartTime comes before tripEndTime or actualEndTime; any
   * combination, nulls included, is kept exactly as set.
   */
  @Field
  private DateTime tripStartTime;

  @Field
  private DateTime tripEndTime;

  @Field
  private DateTime actualEndTime;

  @Field
  private String startedBy;

  /**
   * startTime is a separate field from tripStartTime and nothing here links them, so each must be
   * set on its own.
   */
  @Field
  private DateTime startTime;

  @Field
  private String closedBy;

  @Field
  private DateTime closeTime;

  public String getTripCode() {
    return tripCode;
  }

  public String getVehicleNumber() {
    return vehicleNumber;
  }

  public String getClient() {
    return client;
  }

  public String getRoute() {
    return route;
  }

  public Double getMileage() {
    return mileage;
  }

  public Double getDistanceCovered() {
    return distanceCovered;
  }

  public Double getActualTat() {
    return actualTat;
  }

  public Double getWaitingTime() {
    return waitingTime;
  }

  public Double getCwhWaitingTime() {
    return cwhWaitingTime;
  }

  public Double getDelay() {
    return delay;
  }

  public Double getWeight() {
    return weight;
  }

  public Double getTotalExpense() {
    return totalExpense;
  }

  public Double getTotalTopUp() {
    return totalTopUp;
  }

  public DateTime getTripStartTime() {
    return tripStartTime;
  }

  public DateTime getTripEndTime() {
    return tripEndTime;
  }

  public DateTime getActualEndTime() {
    return actualEndTime;
  }

  public String getStartedBy() {
    return startedBy;
  }

  public DateTime getStartTime() {
    return startTime;
  }

  public String getClosedBy() {
    return closedBy;
  }

  public DateTime getCloseTime() {
    return closeTime;
  }

  /**
   * The identifier can be changed after creation, which makes a later save write to a different
   * document.
   */
  public void setTripCode(String tripCode) {
    this.tripCode = tripCode;
  }

  public void setVehicleNumber(String vehicleNumber) {
    this.vehicleNumber = vehicleNumber;
  }

  public void setClient(String client) {
    this.client = client;
  }

  public void setRoute(String route) {
    this.route = route;
  }

  public void setMileage(Double mileage) {
    this.mileage = mileage;
  }

  public void setDistanceCovered(Double distanceCovered) {
    this.distanceCovered = distanceCovered;
  }

  public void setActualTat(Double actualTat) {
    this.actualTat = actualTat;
  }

  public void setWaitingTime(Double waitingTime) {
    this.waitingTime = waitingTime;
  }

  public void setCwhWaitingTime(Double cwhWaitingTime) {
    this.cwhWaitingTime = cwhWaitingTime;
  }

  public void setDelay(Double delay) {
    this.delay = delay;
  }

  public void setWeight(Double weight) {
    this.weight = weight;
  }

  public void setTotalExpense(Double totalExpense) {
    this.totalExpense = totalExpense;
  }

  public void setTotalTopUp(Double totalTopUp) {
    this.totalTopUp = totalTopUp;
  }

  public void setTripStartTime(DateTime tripStartTime) {
    this.tripStartTime = tripStartTime;
  }

  public void setTripEndTime(DateTime tripEndTime) {
    this.tripEndTime = tripEndTime;
  }

  public void setActualEndTime(DateTime actualEndTime) {
    this.actualEndTime = actualEndTime;
  }

  public void setStartedBy(String startedBy) {
    this.startedBy = startedBy;
  }

  public void setStartTime(DateTime startTime) {
    this.startTime = startTime;
  }

  public void setClosedBy(String closedBy) {
    this.closedBy = closedBy;
  }

  public void setCloseTime(DateTime closeTime) {
    this.closeTime = closeTime;
  }

  @Override
  public String toString() {
    // Concatenation prints unset fields as the text null, so a fresh object yields tripCode=null,
    // and DateTime values appear in their ISO-8601 toString form.
    return "GenuineTrip(tripCode=" + this.getTripCode() + ", vehicleNumber=" + this.getVehicleNumber() + ", client="
        + this.getClient() + ", route=" + this.getRoute() + ", mileage=" + this.getMileage() + ", distanceCovered="
        + this.getDistanceCovered() + ", actualTat=" + this.getActualTat() + ", waitingTime=" + this.getWaitingTime()
        + ", cwhWaitingTime=" + this.getCwhWaitingTime() + ", delay=" + this.getDelay() + ", weight=" + this.getWeight()
        + ", totalExpense=" + this.getTotalExpense() + ", totalTopUp=" + this.getTotalTopUp() + ", tripStartTime="
        + this.getTripStartTime() + ", tripEndTime=" + this.getTripEndTime() + ", actualEndTime="
        + this.getActualEndTime() + ", startedBy=" + this.getStartedBy() + ", startTime=" + this.getStartTime()
        + ", closedBy=" + this.getClosedBy() + ", closeTime=" + this.getCloseTime() + ")";
  }
}
