/*
 * Maps one row of the Route table: a name, optional via text, a total distance kept as text, and
 * toll advance amounts for 22ft and 32ft vehicles. getDisplayName builds a label from routeName
 * and via on each call. The displayName field is @Transient, so it is never written to or read
 * from the table.
 */
package com.dortavik.common.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "Route")
public class Route implements Serializable {

  private static final long serialVersionUID = 1L;

  /**
   * Integer rather than int, so it stays null until the provider assigns it on insert with the
   * AUTO strategy.
   */
  @Id
  @GeneratedValue(strategy = GenerationType.AUTO)
  private Integer id;

  @Column(name = "route_name")
  private String routeName;

  /**
   * A primitive int, so an unset instance reads 0 and a null in this column can't be loaded into
   * it.
   */
  @Column(name = "tat")
  private int tat;

  @Column(name = "via")
  private String via;

  /**
   * Kept as a String, so no numeric check or arithmetic is applied to it here.
   */
  @Column(name = "total_distance")
  private String totalDistance;

  /**
   * Nullable toll advance amounts for the two vehicle sizes, stored in columns whose names begin
   * with a digit.
   */
  @Column(name = "22ft_toll_advance")
  private Integer twentyTwoFtTollAdv;

  @Column(name = "32ft_toll_advance")
  private Integer thirtyTwoFtTollAdv;

  @Transient
  private String displayName;

  /**
   * Builds the route name and adds the trimmed via text in parentheses. Example: routeName "A"
   * with via " B " gives "A(via B)". A null, empty or blank via is left out.
   */
  public String getDisplayName() {
    // A null routeName is added as the text null, because StringBuilder.append writes that for a
    // null String.
    StringBuilder str = new StringBuilder();
    str.append(routeName);
    if (via != null && !via.trim().isEmpty()) {
      str.append("(via ");
      str.append(via.trim());
      str.append(")");
    }

    return str.toString();
  }

  public Integer getId() {
    return this.id;
  }

  public String getRouteName() {
    return this.routeName;
  }

  public int getTat() {
    return this.tat;
  }

  public String getVia() {
    return this.via;
  }

  public String getTotalDistance() {
    return this.totalDistance;
  }

  public Integer getTwentyTwoFtTollAdv() {
    return this.twentyTwoFtTollAdv;
  }

  public Integer getThirtyTwoFtTollAdv() {
    return this.thirtyTwoFtTollAdv;
  }

  public void setId(Integer id) {
    this.id = id;
  }

  public void setRouteName(String routeName) {
    this.routeName = routeName;
  }

  public void setTat(int tat) {
    this.tat = tat;
  }

  public void setVia(String via) {
    this.via = via;
  }

  public void setTotalDistance(String totalDistance) {
    this.totalDistance = totalDistance;
  }

  public void setTwentyTwoFtTollAdv(Integer twentyTwoFtTollAdv) {
    this.twentyTwoFtTollAdv = twentyTwoFtTollAdv;
  }

  public void setThirtyTwoFtTollAdv(Integer thirtyTwoFtTollAdv) {
    this.thirtyTwoFtTollAdv = thirtyTwoFtTollAdv;
  }

  public void setDisplayName(String displayName) {
    this.displayName = displayName;
  }
}
