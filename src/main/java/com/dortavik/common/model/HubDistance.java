/*
 * Maps one row of the Hub_Distances table, keyed by a generated id, that links a source and a
 * destination text with a vehicle type, a tat value and two parallel sets of nullable 22ft and
 * 32ft charge columns. The calculate methods read those columns and treat each null as zero, so
 * they return a number even when columns are empty. The plain getters return the stored values,
 * nulls included. No total is stored; each one is worked out again on every call.
 */
package com.dortavik.common.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/**
 * The named query HubDistance.findAll selects every row, with no filter or ordering.
 */
@Entity
@Table(name = "Hub_Distances")
@NamedQuery(name = "HubDistance.findAll", query = "SELECT h FROM HubDistance h")
public class HubDistance implements Serializable {

  private static final long serialVersionUID = 1L;

  /**
   * The persistence provider assigns this with the AUTO strategy on insert; because the field is a
   * primitive int, a new instance reads 0 until then.
   */
  @Id
  @GeneratedValue(strategy = GenerationType.AUTO)
  private int id;

  private Double tat;

  @Column(name = "vehicle_type")
  private int vehicleType;

  @Column(name = "destination")
  private String destination;

  @Column(name = "source")
  private String source;

  @Column(name = "22ft_toll")
  private Integer twentyTwoFtTollAmount;

  @Column(name = "22ft_behti")
  private Integer twentyTwoFtBehti;

  @Column(name = "22ft_border_tax")
  private Integer twentyTwoFtBorderTax;

  @Column(name = "22ft_load_unload")
  private Integer twentyTwoFtLoadUnload;

  @Column(name = "32ft_toll")
  private Integer thirtyTwoFtTollAmount;

  @Column(name = "32ft_behti")
  private Integer thirtyTwoFtBehti;

  @Column(name = "32ft_border_tax")
  private Integer thirtyTwoFtBorderTax;

  @Column(name = "32ft_load_unload")
  private Integer thirtyTwoFtLoadUnload;
  
  /**
   * Adds the 22ft toll, border tax and load/unload columns, counting each null as 0; the 22ft
   * behti column is not part of this sum and has its own method. Example: toll 500, border tax
   * null and load/unload 200 give 700. The sum uses int arithmetic after unboxing, so totals past
   * Integer.MAX_VALUE wrap around to negative values.
   */
  public Integer calculateTotalTwentyFtTollAmount() {
    Integer totalToll = 0;
    totalToll += (twentyTwoFtTollAmount != null ? twentyTwoFtTollAmount : 0);
    totalToll += (twentyTwoFtBorderTax != null ? twentyTwoFtBorderTax : 0);
    totalToll += (twentyTwoFtLoadUnload != null ? twentyTwoFtLoadUnload : 0);

    return totalToll;
  }

  /**
   * Works like the 22ft method but over the 32ft toll, border tax and load/unload columns, again
   * counting each null as 0 and leaving behti out.
   */
  public Integer calculateTotalThirtyFtTollAmount() {
    Integer totalToll = 0;
    totalToll += (thirtyTwoFtTollAmount != null ? thirtyTwoFtTollAmount : 0);
    totalToll += (thirtyTwoFtBorderTax != null ? thirtyTwoFtBorderTax : 0);
    totalToll += (thirtyTwoFtLoadUnload != null ? thirtyTwoFtLoadUnload : 0);

    return totalToll;
  }

  /**
   * Returns the 22ft behti value, or 0 when it is null, so the result is never null.
   */
  public Integer calculateTotalTwentyFtBehtiAmount() {
    Integer totalToll = 0;
    totalToll += (twentyTwoFtBehti != null ? twentyTwoFtBehti : 0);
    return totalToll;
  }

  /**
   * Returns the 32ft behti value, or 0 when it is null.
   */
  public Integer calculateTotalThirtyFtBehtiAmount() {
    Integer totalToll = 0;
    totalToll += (thirtyTwoFtBehti != null ? thirtyTwoFtBehti : 0);
    return totalToll;
  }

  public int getId() {
    return this.id;
  }

  public Double getTat() {
    return this.tat;
  }

  public int getVehicleType() {
    return this.vehicleType;
  }

  public String getDestination() {
    return this.destination;
  }

  public String getSource() {
    return this.source;
  }

  public Integer getTwentyTwoFtTollAmount() {
    return this.twentyTwoFtTollAmount;
  }

  public Integer getTwentyTwoFtBehti() {
    return this.twentyTwoFtBehti;
  }

  public Integer getTwentyTwoFtBorderTax() {
    return this.twentyTwoFtBorderTax;
  }

  public Integer getTwentyTwoFtLoadUnload() {
    return this.twentyTwoFtLoadUnload;
  }

  public Integer getThirtyTwoFtTollAmount() {
    return this.thirtyTwoFtTollAmount;
  }

  public Integer getThirtyTwoFtBehti() {
    return this.thirtyTwoFtBehti;
  }

  public Integer getThirtyTwoFtBorderTax() {
    return this.thirtyTwoFtBorderTax;
  }

  public Integer getThirtyTwoFtLoadUnload() {
    return this.thirtyTwoFtLoadUnload;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setTat(Double tat) {
    this.tat = tat;
  }

  public void setVehicleType(int vehicleType) {
    this.vehicleType = vehicleType;
  }

  public void setDestination(String destination) {
    this.destination = destination;
  }

  public void setSource(String source) {
    this.source = source;
  }

  public void setTwentyTwoFtTollAmount(Integer twentyTwoFtTollAmount) {
    this.twentyTwoFtTollAmount = twentyTwoFtTollAmount;
  }

  public void setTwentyTwoFtBehti(Integer twentyTwoFtBehti) {
    this.twentyTwoFtBehti = twentyTwoFtBehti;
  }

  public void setTwentyTwoFtBorderTax(Integer twentyTwoFtBorderTax) {
    this.twentyTwoFtBorderTax = twentyTwoFtBorderTax;
  }

  public void setTwentyTwoFtLoadUnload(Integer twentyTwoFtLoadUnload) {
    this.twentyTwoFtLoadUnload = twentyTwoFtLoadUnload;
  }

  public void setThirtyTwoFtTollAmount(Integer thirtyTwoFtTollAmount) {
    this.thirtyTwoFtTollAmount = thirtyTwoFtTollAmount;
  }

  public void setThirtyTwoFtBehti(Integer thirtyTwoFtBehti) {
    this.thirtyTwoFtBehti = thirtyTwoFtBehti;
  }

  public void setThirtyTwoFtBorderTax(Integer thirtyTwoFtBorderTax) {
    this.thirtyTwoFtBorderTax = thirtyTwoFtBorderTax;
  }

  public void setThirtyTwoFtLoadUnload(Integer thirtyTwoFtLoadUnload) {
    this.thirtyTwoFtLoadUnload = thirtyTwoFtLoadUnload;
  }

  @Override
  public String toString() {
    // Built through the getters; null fields print as the text null.
    return "HubDistance(id=" + getId() + ", tat=" + getTat() + ", vehicleType="
        + getVehicleType() + ", destination=" + getDestination() + ", source=" + getSource()
        + ", twentyTwoFtTollAmount=" + getTwentyTwoFtTollAmount() + ", twentyTwoFtBehti="
        + getTwentyTwoFtBehti() + ", twentyTwoFtBorderTax=" + getTwentyTwoFtBorderTax()
        + ", twentyTwoFtLoadUnload=" + getTwentyTwoFtLoadUnload() + ", thirtyTwoFtTollAmount="
        + getThirtyTwoFtTollAmount() + ", thirtyTwoFtBehti=" + getThirtyTwoFtBehti()
        + ", thirtyTwoFtBorderTax=" + getThirtyTwoFtBorderTax() + ", thirtyTwoFtLoadUnload="
        + getThirtyTwoFtLoadUnload() + ")";
  }
}
