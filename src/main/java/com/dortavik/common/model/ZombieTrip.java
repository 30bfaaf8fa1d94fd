/*
 * Maps one trip record to the MongoDB collection "zombie_trip" through Spring Data annotations,
 * with tripCode as the document id. A trip holds its distance, its start and end fuel, a driver
 * name, Joda start and end times, and the codes stored in lastTripCode and nextTripCode. The
 * getters and setters read and write the fields directly, with no checks or derived values.
 */
package com.dortavik.common.model;

import org.joda.time.DateTime;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

@Document(collection = "zombie_trip")
public class ZombieTrip {

	/**
	 * The trip code becomes the document's _id, so two trips that share a code map to the same
	 * stored document.
	 */
	@Id
	private String tripCode;

	/**
	 * The numeric and date fields are boxed or object types, so any of them may be null when a
	 * stored document lacks that field.
	 */
	@Field
	private Double distanceCovered;

	@Field
	private String lastTripCode;

	@Field
	private String nextTripCode;

	@Field
	private Double startFuel;

	@Field
	private Double endFuel;

	@Field
	private String driverName;

	@Field
	private DateTime startDate;

	@Field
	private DateTime endDate;

	public String getTripCode() {
		return tripCode;
	}

	public Double getDistanceCovered() {
		return distanceCovered;
	}

	public String getLastTripCode() {
		return lastTripCode;
	}

	public String getNextTripCode() {
		return nextTripCode;
	}

	public Double getStartFuel() {
		return startFuel;
	}

	public Double getEndFuel() {
		return endFuel;
	}

	public String getDriverName() {
		return driverName;
	}

	public DateTime getStartDate() {
		return startDate;
	}

	public DateTime getEndDate() {
		return endDate;
	}

	public void setTripCode(String tripCode) {
		this.tripCode = tripCode;
	}

	public void setDistanceCovered(Double distanceCovered) {
		this.distanceCovered = distanceCovered;
	}

	public void setLastTripCode(String lastTripCode) {
		this.lastTripCode = lastTripCode;
	}

	public void setNextTripCode(String nextTripCode) {
		this.nextTripCode = nextTripCode;
	}

	public void setStartFuel(Double startFuel) {
		this.startFuel = startFuel;
	}

	public void setEndFuel(Double endFuel) {
		this.endFuel = endFuel;
	}

	public void setDriverName(String driverName) {
		this.driverName = driverName;
	}

	public void setStartDate(DateTime startDate) {
		this.startDate = startDate;
	}

	public void setEndDate(DateTime endDate) {
		this.endDate = endDate;
	}
	
	/**
	 * Each field goes through its getter, so a field that is null prints as "null" rather than
	 * failing.
	 */
	public String toString() {
		return "ZombieTrip(tripCode=" + this.getTripCode() + ", distanceCovered=" + this.getDistanceCovered() + ", lastTripCode=" + this.getLastTripCode() + ", nextTripCode=" + this.getNextTripCode() + ", startFuel=" + this.getStartFuel() + ", endFuel=" + this.getEndFuel() + ", driverName=" + this.getDriverName() + ", startDate=" + this.getStartDate() + ", endDate=" + this.getEndDate() + ")";
	}
}
