/*
 * Maps one row of Schedule_Plan, tying a client and a vehicle type to a route, a start warehouse
 * and an end warehouse, along with placement, std and sta times of day. Each link is held twice:
 * as a plain Integer id that writes the join column, and as a read-only @ManyToOne object loaded
 * from that same column. To change which row a plan points at, set the id; setting only the object
 * leaves the stored key unchanged.
 */
package com.dortavik.common.model;

import java.io.Serializable;
import java.sql.Time;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/**
 * The persistent class for the schedule_plan database table.
 */
@Entity
@Table(name = "Schedule_Plan")
@NamedQuery(name = "SchedulePlan.findAll", query = "SELECT sp FROM SchedulePlan sp")
public class SchedulePlan implements Serializable {

  private static final long serialVersionUID = 1L;

  /**
   * A primitive int assigned on insert with the AUTO strategy; it reads 0 before then.
   */
  @Id
  @GeneratedValue(strategy = GenerationType.AUTO)
  private int id;

  @Column(name = "client")
  private String client;

  @Column(name = "route_id")
  private Integer routeId;

  /**
   * Because insertable and updatable are false, only routeId writes route_id. After setRouteId,
   * this loaded object can still point at the old row until the entity is loaded again.
   * CascadeType.MERGE means that merging a plan also merges the Route held here.
   */
  @ManyToOne(cascade = CascadeType.MERGE)
  @JoinColumn(name = "route_id", insertable = false, updatable = false)
  private Route route;

  /**
   * java.sql.Time holds a time of day only; no date part is kept.
   */
  @Column(name = "placement_time")
  private Time placementTime;

  @Column(name = "std")
  private Time standaredTimeOfDipature;

  @Column(name = "sta")
  private Time standaredTimeOfArrival;

  /**
   * Stored in the tat column; as a primitive int it reads 0 when not set.
   */
  @Column(name = "tat")
  private int turnAroundTime;

  @Column(name = "vehicle_type")
  private String vehicleType;

  @Column(name = "start_point_id")
  private Integer startPointId;

  /**
   * Follows the same pattern as route: startPointId writes start_point_id, this object is only
   * read, and a merge of the plan cascades to it.
   */
  @ManyToOne(cascade = CascadeType.MERGE)
  @JoinColumn(name = "start_point_id", insertable = false, updatable = false)
  private ClientWareHouse startCWH;

  @Column(name = "end_point_id")
  private Integer endPointId;

  /**
   * Works like startCWH, but for end_point_id and endPointId.
   */
  @ManyToOne(cascade = CascadeType.MERGE)
  @JoinColumn(name = "end_point_id", insertable = false, updatable = false)
  private ClientWareHouse endCWH;

  @Column(name = "is_active")
  private boolean isActive;

  public int getId() {
    return this.id;
  }

  public String getClient() {
    return this.client;
  }

  public Integer getRouteId() {
    return this.routeId;
  }

  public Route getRoute() {
    return this.route;
  }

  public Time getPlacementTime() {
    return this.placementTime;
  }

  public Time getStandaredTimeOfDipature() {
    return this.standaredTimeOfDipature;
  }

  public Time getStandaredTimeOfArrival() {
    return this.standaredTimeOfArrival;
  }

  public int getTurnAroundTime() {
    return this.turnAroundTime;
  }

  public String getVehicleType() {
    return this.vehicleType;
  }

  public Integer getStartPointId() {
    return this.startPointId;
  }

  public ClientWareHouse getStartCWH() {
    return this.startCWH;
  }

  public Integer getEndPointId() {
    return this.endPointId;
  }

  public ClientWareHouse getEndCWH() {
    return this.endCWH;
  }

  public boolean isActive() {
    return this.isActive;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setClient(String client) {
    this.client = client;
  }

  public void setRouteId(Integer routeId) {
    this.routeId = routeId;
  }

  public void setRoute(Route route) {
    this.route = route;
  }

  public void setPlacementTime(Time placementTime) {
    this.placementTime = placementTime;
  }

  public void setStandaredTimeOfDipature(Time standaredTimeOfDipature) {
    this.standaredTimeOfDipature = standaredTimeOfDipature;
  }

  public void setStandaredTimeOfArrival(Time standaredTimeOfArrival) {
    this.standaredTimeOfArrival = standaredTimeOfArrival;
  }

  public void setTurnAroundTime(int turnAroundTime) {
    this.turnAroundTime = turnAroundTime;
  }

  public void setVehicleType(String vehicleType) {
    this.vehicleType = vehicleType;
  }

  public void setStartPointId(Integer startPointId) {
    this.startPointId = startPointId;
  }

  public void setStartCWH(ClientWareHouse startCWH) {
    this.startCWH = startCWH;
  }

  public void setEndPointId(Integer endPointId) {
    this.endPointId = endPointId;
  }

  public void setEndCWH(ClientWareHouse endCWH) {
    this.endCWH = endCWH;
  }

  public void setActive(boolean isActive) {
    this.isActive = isActive;
  }
}
