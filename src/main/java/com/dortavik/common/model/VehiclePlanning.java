/*
 * Maps one row of the Vehicle_Planning table as a JPA entity that records a vehicle's assignment
 * to a trip: who created, started and closed it, its planned and actual times, and its hub,
 * distance and delay figures. Three foreign key columns, route_id, vehicle_number and
 * schedule_plan_id, are each mapped twice. One mapping is a plain writable value and the other is
 * a read-only association, so the stored key changes only through the plain field. actualTime is
 * the only derived field, and the two actual time setters and the post-load callback keep it in
 * step with the actual start and end timestamps.
 */
package com.dortavik.common.model;

import java.io.Serializable;
import java.math.BigInteger;
import java.sql.Time;
import java.util.Date;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQuery;
import javax.persistence.OneToOne;
import javax.persistence.PostLoad;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import org.joda.time.DateTime;
import org.joda.time.Hours;

/**
 * The named query returns every row of the table with no filter and no ORDER BY, so the order of
 * the rows is not defined.
 */
@Entity
@Table(name = "Vehicle_Planning")
@NamedQuery(name = "Vehicle_Planning.findAll", query = "SELECT v FROM VehiclePlanning v")
public class VehiclePlanning implements Serializable {

  /**
   * Kept fixed so that serialized instances stay compatible while this class's serialized form is
   * unchanged.
   */
  private static final long serialVersionUID = -7445247229888778862L;

  /**
   * The persistence provider's AUTO strategy assigns this key, so a new instance has a null id
   * until the provider sets one.
   */
  @Id
  @GeneratedValue(strategy = GenerationType.AUTO)
  private BigInteger id;

  @Column(name = "client_code")
  private String clientCode;

  @Column(name = "trip_code")
  private String tripCode;

  @Column(name = "created_by")
  private String createdBy;

  @Column(name = "started_by")
  private String startedBy;

  @Column(name = "closed_by")
  private String closedBy;

  /**
   * java.sql.Time maps to a time-of-day value with no date part; dispatchTime uses the same type.
   */
  @Column(name = "placement_time")
  private Time placementTime;

  @Column(name = "available_since")
  private Date availableSince;

  @Column(name = "placement_date")
  private Date placementDate;

  @Column(name = "dispatch_time")
  private Time dispatchTime;

  @Column(name = "vehicle_type")
  private String vehicleType;

  private String remarks;

  /**
   * This field is the writable side of route_id. The column's stored value changes only through
   * this field, because the vehicleRoute mapping below is marked neither insertable nor updatable.
   */
  @Column(name = "route_id")
  private Integer routeId;

  /**
   * A read-only view of the same route_id column. Assigning it changes neither routeId nor the
   * stored key, and merging this entity cascades the merge to the referenced Route.
   */
  @ManyToOne(cascade = CascadeType.MERGE)
  @JoinColumn(name = "route_id", insertable = false, updatable = false)
  private Route vehicleRoute;

  private String status;

  /**
   * Primitive flags and counts such as this one default to false or 0 on a new instance, unlike
   * isActive, which can be null.
   */
  @Column(name = "recommended")
  private boolean recommended;

  @Column(name = "updated_time")
  @Temporal(TemporalType.TIMESTAMP)
  private Date updatedTime;

  @Column(name = "act_start_time")
  @Temporal(TemporalType.TIMESTAMP)
  private Date actualStartTime;

  @Column(name = "act_end_time")
  @Temporal(TemporalType.TIMESTAMP)
  private Date actualEndTime;

  @Column(name = "manual_start_time")
  @Temporal(TemporalType.TIMESTAMP)
  private Date manualStartTime;

  @Column(name = "manual_close_time")
  @Temporal(TemporalType.TIMESTAMP)
  private Date manualCloseTime;

  @Column
  private int tat;

  @Column(name = "in_hub")
  private boolean inHub;

  @Column(name = "start_time")
  @Temporal(TemporalType.TIMESTAMP)
  private Date startTime;

  @Column(name = "end_time")
  @Temporal(TemporalType.TIMESTAMP)
  private Date endTime;

  @Column(name = "act_placement_time")
  private Date actPlacementTime;

  /**
   * This field is the writable side of vehicle_number, which the vehicle association below reads
   * but never writes.
   */
  @Column(name = "vehicle_number")
  private String vehicleNo;

  /**
   * A one-to-one association that is read-only for vehicle_number; merging this entity cascades
   * the merge to the Vehicle.
   */
  @OneToOne(cascade = CascadeType.MERGE)
  @JoinColumn(name = "vehicle_number", insertable = false, updatable = false)
  private Vehicle vehicle;

  @Column(name = "total_distance")
  private double totalDistance;

  @Column(name = "delay_mins")
  private int delay;

  @Column(name = "updated_by")
  private String updatedBy;

  @Column(name = "in_cwh")
  private boolean inCwh;

  @Column(name = "cwh_waiting_time")
  private int cwhWaitingTime;

  /**
   * This field is the writable side of schedule_plan_id; the schedulePlan mapping below only reads
   * that column.
   */
  @Column(name = "schedule_plan_id")
  private Integer schedulePlanId;

  /**
   * Read-only for schedule_plan_id, with merges cascaded to the SchedulePlan.
   */
  @OneToOne(cascade = CascadeType.MERGE)
  @JoinColumn(name = "schedule_plan_id", insertable = false, updatable = false)
  private SchedulePlan schedulePlan;

  @Column(name = "pod_status")
  private boolean podStatus;

  @Column(name = "pod_number")
  private String podNumber;

  /**
   * A Boolean wrapper, so unlike the other flags it is null when unset.
   */
  @Column(name = "is_active")
  private Boolean isActive;
  
  /**
   * Not persisted; derived from the actual start and end times each time the entity is loaded or
   * either time is set, or set by setActualTime.
   */
  @Transient
  private int actualTime;

  /**
   * Neither this field nor updatedTimeView is persisted or filled on load, so both stay null until
   * a caller sets them.
   */
  @Transient
  private String clientRouteLabel;

  @Transient
  private Date updatedTimeView;

  /**
   * Derives actualTime in whole hours once the entity is loaded or either time is set, when both
   * actual start and end are set; otherwise actualTime keeps its value.
   */
  @PostLoad
  void deriveActualTime() {
    if ((actualStartTime != null) && (actualEndTime != null)) {
      // Hours.hoursBetween counts whole hours, drops the remainder and goes negative when the end
      // is before the start. For example, 08:00 to 10:59 gives 2, and 10:00 to 08:00 gives -2.
      this.actualTime = Hours.hoursBetween(new DateTime(actualStartTime), new DateTime(actualEndTime))
          .getHours();
    }
  }

  public BigInteger getId() {
    return this.id;
  }

  public String getClientCode() {
    return this.clientCode;
  }

  public String getTripCode() {
    return this.tripCode;
  }

  public String getCreatedBy() {
    return this.createdBy;
  }

  public String getStartedBy() {
    return this.startedBy;
  }

  public String getClosedBy() {
    return this.closedBy;
  }

  public Time getPlacementTime() {
    return this.placementTime;
  }

  public Date getAvailableSince() {
    return this.availableSince;
  }

  public Date getPlacementDate() {
    return this.placementDate;
  }

  public Time getDispatchTime() {
    return this.dispatchTime;
  }

  public String getVehicleType() {
    return this.vehicleType;
  }

  public String getRemarks() {
    return this.remarks;
  }

  public Integer getRouteId() {
    return this.routeId;
  }

  public Route getVehicleRoute() {
    return this.vehicleRoute;
  }

  public String getStatus() {
    return this.status;
  }

  public boolean isRecommended() {
    return this.recommended;
  }

  public Date getUpdatedTime() {
    return this.updatedTime;
  }

  public Date getActualStartTime() {
    return this.actualStartTime;
  }

  public Date getActualEndTime() {
    return this.actualEndTime;
  }

  public Date getManualStartTime() {
    return this.manualStartTime;
  }

  public Date getManualCloseTime() {
    return this.manualCloseTime;
  }

  public int getTat() {
    return this.tat;
  }

  public boolean isInHub() {
    return this.inHub;
  }

  public Date getStartTime() {
    return this.startTime;
  }

  public Date getEndTime() {
    return this.endTime;
  }

  public Date getActPlacementTime() {
    return this.actPlacementTime;
  }

  public String getVehicleNo() {
    return this.vehicleNo;
  }

  public Vehicle getVehicle() {
    return this.vehicle;
  }

  public double getTotalDistance() {
    return this.totalDistance;
  }

  public int getDelay() {
    return this.delay;
  }

  public String getUpdatedBy() {
    return this.updatedBy;
  }

  public boolean isInCwh() {
    return this.inCwh;
  }

  public int getCwhWaitingTime() {
    return this.cwhWaitingTime;
  }

  public Integer getSchedulePlanId() {
    return this.schedulePlanId;
  }

  public SchedulePlan getSchedulePlan() {
    return this.schedulePlan;
  }

  public boolean isPodStatus() {
    return this.podStatus;
  }

  public String getPodNumber() {
    return this.podNumber;
  }

  public Boolean getIsActive() {
    return this.isActive;
  }

  public int getActualTime() {
    return this.actualTime;
  }

  public String getClientRouteLabel() {
    return this.clientRouteLabel;
  }

  public Date getUpdatedTimeView() {
    return this.updatedTimeView;
  }

  public void setId(BigInteger id) {
    this.id = id;
  }

  public void setClientCode(String clientCode) {
    this.clientCode = clientCode;
  }

  public void setTripCode(String tripCode) {
    this.tripCode = tripCode;
  }

  public void setCreatedBy(String createdBy) {
    this.createdBy = createdBy;
  }

  public void setStartedBy(String startedBy) {
    this.startedBy = startedBy;
  }

  public void setClosedBy(String closedBy) {
    this.closedBy = closedBy;
  }

  public void setPlacementTime(Time placementTime) {
    this.placementTime = placementTime;
  }

  public void setAvailableSince(Date availableSince) {
    this.availableSince = availableSince;
  }

  public void setPlacementDate(Date placementDate) {
    this.placementDate = placementDate;
  }

  public void setDispatchTime(Time dispatchTime) {
    this.dispatchTime = dispatchTime;
  }

  public void setVehicleType(String vehicleType) {
    this.vehicleType = vehicleType;
  }

  public void setRemarks(String remarks) {
    this.remarks = remarks;
  }

  public void setRouteId(Integer routeId) {
    this.routeId = routeId;
  }

  /**
   * This setter does not change routeId. To point the row at another route, set routeId, because
   * this association is never written back to route_id.
   */
  public void setVehicleRoute(Route vehicleRoute) {
    this.vehicleRoute = vehicleRoute;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public void setRecommended(boolean recommended) {
    this.recommended = recommended;
  }

  public void setUpdatedTime(Date updatedTime) {
    this.updatedTime = updatedTime;
  }

  public void setActualStartTime(Date actualStartTime) {
    this.actualStartTime = actualStartTime;
    // The recount runs after the assignment, so start and end can be set in either order and the
    // hour count appears once both are present.
    deriveActualTime();
  }

  public void setActualEndTime(Date actualEndTime) {
    this.actualEndTime = actualEndTime;
    // Same recount as setActualStartTime. For example, setting start to 06:30 and then end to
    // 09:45 gives an actualTime of 3.
    deriveActualTime();
  }

  public void setManualStartTime(Date manualStartTime) {
    this.manualStartTime = manualStartTime;
  }

  public void setManualCloseTime(Date manualCloseTime) {
    this.manualCloseTime = manualCloseTime;
  }

  public void setTat(int tat) {
    this.tat = tat;
  }

  public void setInHub(boolean inHub) {
    this.inHub = inHub;
  }

  public void setStartTime(Date startTime) {
    this.startTime = startTime;
  }

  public void setEndTime(Date endTime) {
    this.endTime = endTime;
  }

  public void setActPlacementTime(Date actPlacementTime) {
    this.actPlacementTime = actPlacementTime;
  }

  public void setVehicleNo(String vehicleNo) {
    this.vehicleNo = vehicleNo;
  }

  /**
   * Does not change vehicleNo or the stored vehicle_number; set vehicleNo for that.
   */
  public void setVehicle(Vehicle vehicle) {
    this.vehicle = vehicle;
  }

  public void setTotalDistance(double totalDistance) {
    this.totalDistance = totalDistance;
  }

  public void setDelay(int delay) {
    this.delay = delay;
  }

  public void setUpdatedBy(String updatedBy) {
    this.updatedBy = updatedBy;
  }

  public void setInCwh(boolean inCwh) {
    this.inCwh = inCwh;
  }

  public void setCwhWaitingTime(int cwhWaitingTime) {
    this.cwhWaitingTime = cwhWaitingTime;
  }

  public void setSchedulePlanId(Integer schedulePlanId) {
    this.schedulePlanId = schedulePlanId;
  }

  /**
   * Does not change schedulePlanId or the stored schedule_plan_id.
   */
  public void setSchedulePlan(SchedulePlan schedulePlan) {
    this.schedulePlan = schedulePlan;
  }

  public void setPodStatus(boolean podStatus) {
    this.podStatus = podStatus;
  }

  public void setPodNumber(String podNumber) {
    this.podNumber = podNumber;
  }

  public void setIsActive(Boolean isActive) {
    this.isActive = isActive;
  }

  /**
   * The value given here lasts only until the next load or actual time setter call, which
   * recompute it whenever both timestamps are set.
   */
  public void setActualTime(int actualTime) {
    this.actualTime = actualTime;
  }

  /**
   * The value lives only on this instance and is never persisted.
   */
  public void setClientRouteLabel(String clientRouteLabel) {
    this.clientRouteLabel = clientRouteLabel;
  }

  /**
   * Like clientRouteLabel, this value is held only in memory and is gone when the entity is loaded
   * again.
   */
  public void setUpdatedTimeView(Date updatedTimeView) {
    this.updatedTimeView = updatedTimeView;
  }
}
