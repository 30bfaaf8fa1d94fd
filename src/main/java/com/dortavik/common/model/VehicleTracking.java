/*
 * Maps one row of the Vehicle_Tracking table as a JPA entity that records a vehicle at a hub, with
 * in and out times, location, ETA and hub status. Lombok generates every getter, setter and
 * toString, so the class holds only field mappings.
 */
package com.dortavik.common.model;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@Entity
@Table(name = "Vehicle_Tracking")
public class VehicleTracking implements Serializable {

  private static final long serialVersionUID = -7261016544224148292L;

  @Id
  @GeneratedValue(strategy = GenerationType.AUTO)
  private BigInteger id;

  @Column(name = "veh_number")
  private String vehicleNumber;

  /**
   * A plain BigInteger column with no join mapping, so loading this row loads no related entity.
   */
  @Column(name = "vehicle_planning_id")
  private BigInteger vehiclePlanningId;

  @Column(name = "hub")
  private String hub;

  @Column(name = "hub_in_time")
  @Temporal(TemporalType.TIMESTAMP)
  private Date hubInTime;

  @Column(name = "hub_out_time")
  @Temporal(TemporalType.TIMESTAMP)
  private Date hubOutTime;

  @Column
  private String remarks;

  @Column
  private String status;

  @Column(name = "location")
  private String location;

  /**
   * The field currentTime is stored in the column named time.
   */
  @Column(name = "time")
  @Temporal(TemporalType.TIMESTAMP)
  private Date currentTime;

  @Column(name = "eta")
  @Temporal(TemporalType.TIMESTAMP)
  private Date eta;

  /**
   * Column act_time_reached holds a timestamp, unlike VehiclePlanning.actualTime, which is a count
   * of hours.
   */
  @Column(name = "act_time_reached")
  @Temporal(TemporalType.TIMESTAMP)
  private Date actualTime;

  @Column(name = "hs_hub_in_time")
  private Date hsHubInTime;

  @Column(name = "hs_hub_out_time")
  private Date hsHubOutTime;

  /**
   * A primitive, so a new instance has sequence 0, while the Boolean flags below stay null until
   * set.
   */
  @Column
  private int sequence;

  @Column(name = "pilot_id")
  private Integer pilotId;

  @Column(name = "pilot_in_hub")
  private Boolean pilotInHub;

  @Column(name = "veh_in_hub")
  private Boolean vehicleInHub;

  @Column(name = "checklist")
  private Boolean checkList;

  @Column(name = "veh_hub_status")
  private String vehHubStatus;

  @Column(name = "hs_action")
  private String hsAction;

  @Column(name = "hs_emp_id")
  private String hsEmpId;
}
