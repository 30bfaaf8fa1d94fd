/*
 * JPA entity for the Route_Plan table, where each row is one stop. It links many-to-one to its
 * Route through the route_id column and is placed among that route's stops by stop_sequence.
 */
package com.dortavik.common.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * One stop of a Route, in the order given by stopSequence.
 */
@Getter
@Setter
@ToString
@Entity
@Table(name = "Route_Plan")
public class RoutePlan implements Serializable {

  private static final long serialVersionUID = 1L;

  /**
   * The persistence provider assigns the id under the AUTO strategy, so a new stop is saved
   * without setting one.
   */
  @Id
  @GeneratedValue(strategy = GenerationType.AUTO)
  private Integer id;

  @ManyToOne
  @JoinColumn(name = "route_id")
  private Route route;

  @Column(name = "stop_sequence")
  private Integer stopSequence;
}
