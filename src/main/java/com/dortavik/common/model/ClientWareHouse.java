package com.dortavik.common.model;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * A client's warehouse, the start or end point of a SchedulePlan.
 */
@Getter
@Setter
@ToString
@Entity
@Table(name = "Client_Warehouse")
public class ClientWareHouse implements Serializable {

  private static final long serialVersionUID = 1L;

  @Id
  private String id;
}
