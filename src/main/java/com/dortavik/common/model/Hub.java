/*
 * Maps one row of the Hub table through JPA, holding its codes, city, state, coordinates and an
 * availability flag, plus a sequence number that lives only in memory. Getters and setters are
 * plain field access with no checks, and the named query Hub.findAll returns every row with no
 * filter or order.
 */
package com.dortavik.common.model;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * The persistent class for the Hub database table.
 * 
 */
@Entity
@Table(name="Hub")
@NamedQuery(name="Hub.findAll", query="SELECT h FROM Hub h")
public class Hub implements Serializable {
	/**
	 * Fixed version number for Java serialization. Changing it makes previously serialized Hub
	 * objects fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * GenerationType.AUTO lets the JPA provider choose how ids are produced, so a new Hub should
	 * be persisted with id left null for the provider to assign.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.AUTO)
	private Integer id;	
	
	private String city;

	@Column(name="gps_code")
	private String gpsCode;


	@Column(name="hub_code")
	private String hubCode;


	private BigDecimal latitude;


	private BigDecimal longitude;

	@Column(name="hub_available")
	private Boolean hubAvailable;
	
	@Transient
	private int sequence;
	
	private String state;

	public Integer getId() {
		return id;
	}

	public String getCity() {
		return city;
	}

	public String getGpsCode() {
		return gpsCode;
	}

	public String getHubCode() {
		return hubCode;
	}

	public BigDecimal getLatitude() {
		return latitude;
	}

	public BigDecimal getLongitude() {
		return longitude;
	}

	public Boolean getHubAvailable() {
		return hubAvailable;
	}

	public int getSequence() {
		return sequence;
	}

	public String getState() {
		return state;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setGpsCode(String gpsCode) {
		this.gpsCode = gpsCode;
	}

	public void setHubCode(String hubCode) {
		this.hubCode = hubCode;
	}

	public void setLatitude(BigDecimal latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(BigDecimal longitude) {
		this.longitude = longitude;
	}

	public void setHubAvailable(Boolean hubAvailable) {
		this.hubAvailable = hubAvailable;
	}

	public void setSequence(int sequence) {
		this.sequence = sequence;
	}

	public void setState(String state) {
		this.state = state;
	}

	@Override
	public String toString() {
		return "Hub(id=" + this.getId() + ", city=" + this.getCity() + ", gpsCode=" + this.getGpsCode() + ", hubCode="
				+ this.getHubCode() + ", latitude=" + this.getLatitude() + ", longitude=" + this.getLongitude()
				+ ", hubAvailable=" + this.getHubAvailable() + ", sequence=" + this.getSequence() + ", state="
				+ this.getState() + ")";
	}

}
