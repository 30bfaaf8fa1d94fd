/*
 * Holds one leg of a vehicle trip as a MongoDB document: the hubs it runs between, the vehicle and
 * people on it, arrival and departure times at each end, and the distance, fuel, stoppage,
 * wait-time and driving-behaviour figures recorded for it. The class does no work of its own. Each
 * getter returns its field and each setter overwrites it with no check, so any rule tying fields
 * together has to be kept by the code that fills an instance. All fields use reference types, so
 * an unset figure reads back as null rather than zero. toString is the only method that reads more
 * than one field.
 */
package com.dortavik.common.model;

import com.dortavik.common.enums.FilledValueType;
import com.dortavik.common.enums.FuelSensorStatus;
import com.dortavik.common.enums.SpeedCategory;
import com.dortavik.common.enums.VehiclePlanningStatus;
import com.dortavik.common.enums.VehicleType;

import java.util.Map;

import org.joda.time.DateTime;
import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.index.Indexed;
import org.springframework.data.mongodb.core.mapping.Document;
import org.springframework.data.mongodb.core.mapping.Field;

/**
 * Spring Data maps instances to the "hop" collection. With no constructor declared, the implicit
 * no-argument one is what a mapper can use to create an instance before filling its fields. There
 * is no equals or hashCode override, so two Hop objects with the same id compare unequal unless
 * they are the same object, which matters if hops are put in sets or used as map keys.
 */
@Document(collection = "hop")
public class Hop {

	/**
	 * Maps to the document's _id. Left null on a new instance, it is filled with a generated key
	 * when the document is first stored. A non-null value makes a save replace the stored document
	 * that has that key.
	 */
	@Id
	private String id;

	@Field
	private String client;

	@Field
	private String route;

	@Field
	private String tripCode;

	/**
	 * The three hub fields are declared indexed, so queries filtering by start, end or home hub
	 * can use an index instead of scanning the whole collection.
	 */
	@Indexed
	private String startHub;

	@Indexed
	private String endHub;

	@Indexed
	private String homeHub;

	@Field
	private String vehicleNumber;

	@Field
	private String driverName;

	@Field
	private String driverCode;

	@Field
	private String hubSupervisorName;

	@Field
	private String hubSupervisorCode;

	/**
	 * Nothing here checks that tripStartTime comes before tripEndTime, or that either is set
	 * before the hub times below are filled.
	 */
	@Field
	private DateTime tripStartTime;

	@Field
	private DateTime tripEndTime;

	@Field
	private Integer sequence;

	/**
	 * The four hub timestamps are indexed so hops can be filtered by time window at either end. No
	 * order between them is enforced here, such as in before out or start hub before end hub, and
	 * any of them may be null.
	 */
	@Indexed
	private DateTime startHubInTime;

	@Indexed
	private DateTime startHubOutTime;

	@Indexed
	private DateTime endHubInTime;

	@Indexed
	private DateTime endHubOutTime;

	/**
	 * Each hub timestamp has a matching FilledValueType field recording how it was filled. The
	 * setters are independent, so code that changes a timestamp must also set its matching field,
	 * or the two will disagree in the stored document.
	 */
	@Field
	private FilledValueType startHubInTimeFilledBy;

	@Field
	private FilledValueType startHubOutTimeFilledBy;

	@Field
	private FilledValueType endHubInTimeFilledBy;

	@Field
	private FilledValueType endHubOutTimeFilledBy;

	/**
	 * Enum fields such as this one are stored by constant name, so renaming or removing a
	 * VehiclePlanningStatus, VehicleType, FuelSensorStatus or FilledValueType constant leaves
	 * older documents holding a name that no longer maps back.
	 */
	@Field
	private VehiclePlanningStatus tripStatus;

	/**
	 * actualTat, plannedTat, delay and tatAdherance are stored exactly as given. This class never
	 * derives delay or adherence from the two TAT values, so a caller that updates one must
	 * recompute the others itself.
	 */
	@Field
	private Double actualTat;

	@Field
	private Double plannedTat;

	@Field
	private Integer delay;

	@Field
	private Double kmCovered;

	@Field
	private VehicleType vehicleType;

	@Field
	private Double fuelConsumed;

	/**
	 * The six stoppage counts split stoppages by duration and by cause.
	 * totalUnscheduledStoppagesMins is a separate stored figure and is not summed from these
	 * counts anywhere in this class.
	 */
	@Field
	private Integer lessThanFiveMinsUnscheduledStoppages;

	@Field
	private Integer fiveToTenMinsUnscheduledStoppages;

	@Field
	private Integer greaterThanTenMinsUnscheduledStoppages;

	@Field
	private Integer breakDownUnscheduledStoppages;

	@Field
	private Integer trafficUnscheduledStoppages;

	@Field
	private Integer punctureUnscheduledStoppages;

	@Field
	private Integer totalUnscheduledStoppagesMins;

	@Field
	private Integer totalMajorAccidents;

	@Field
	private Integer totalMinorAccidents;

	/**
	 * The three wait times are plain stored integers with no unit or range enforced here. Negative
	 * values or null are accepted as given.
	 */
	@Field
	private Integer clientWarehouseWaitTime;

	@Field
	private Integer remoteWaitTime;

	@Field
	private Integer homeWaitTime;

	@Field
	private Integer tatAdherance;

	/**
	 * mileage is stored rather than computed from kmCovered and fuelConsumed, so it goes stale if
	 * either of those is changed without mileage being reset too.
	 */
	@Field
	private Double mileage;

	/**
	 * addedTime is set only through its setter. Nothing in this class stamps it when an instance
	 * is created or saved.
	 */
	@Field
	private DateTime addedTime;

	@Field
	private FuelSensorStatus fuelSensorStatus;

	/**
	 * averageSpeed, speedVolatality and the acceleration counts are stored results, not worked out
	 * from totalDataPoints or from any samples held in this class.
	 */
	@Field
	private Double speedVolatality;

	@Field
	private Double averageSpeed;

	@Field
	private Integer totalDataPoints;

	@Field
	private Integer highAccelerationCount;

	@Field
	private Integer highDecelerationCount;

	/**
	 * A Boolean here has three states: null for unset, true and false. A caller that unboxes the
	 * getter's result to boolean gets a NullPointerException when it is null.
	 */
	@Field
	private Boolean pressureDriving;

	/**
	 * Each SpeedCategory key maps to an Integer. The setter keeps the caller's map and the getter
	 * hands back that same object, so changes made through either reference show up in this hop.
	 */
	@Field
	private Map<SpeedCategory, Integer> speedDistributionMap;

	/**
	 * Getters return the stored references directly. Joda DateTime values are immutable, so
	 * sharing them cannot alter this hop, unlike the map returned further down.
	 */
	public String getId() {
		return id;
	}

	public String getClient() {
		return client;
	}

	public String getRoute() {
		return route;
	}

	public String getTripCode() {
		return tripCode;
	}

	public String getStartHub() {
		return startHub;
	}

	public String getEndHub() {
		return endHub;
	}

	public String getHomeHub() {
		return homeHub;
	}

	public String getVehicleNumber() {
		return vehicleNumber;
	}

	public String getDriverName() {
		return driverName;
	}

	public String getDriverCode() {
		return driverCode;
	}

	public String getHubSupervisorName() {
		return hubSupervisorName;
	}

	public String getHubSupervisorCode() {
		return hubSupervisorCode;
	}

	public DateTime getTripStartTime() {
		return tripStartTime;
	}

	public DateTime getTripEndTime() {
		return tripEndTime;
	}

	public Integer getSequence() {
		return sequence;
	}

	public DateTime getStartHubInTime() {
		return startHubInTime;
	}

	public DateTime getStartHubOutTime() {
		return startHubOutTime;
	}

	public DateTime getEndHubInTime() {
		return endHubInTime;
	}

	public DateTime getEndHubOutTime() {
		return endHubOutTime;
	}

	public FilledValueType getStartHubInTimeFilledBy() {
		return startHubInTimeFilledBy;
	}

	public FilledValueType getStartHubOutTimeFilledBy() {
		return startHubOutTimeFilledBy;
	}

	public FilledValueType getEndHubInTimeFilledBy() {
		return endHubInTimeFilledBy;
	}

	public FilledValueType getEndHubOutTimeFilledBy() {
		return endHubOutTimeFilledBy;
	}

	public VehiclePlanningStatus getTripStatus() {
		return tripStatus;
	}

	public Double getActualTat() {
		return actualTat;
	}

	public Double getPlannedTat() {
		return plannedTat;
	}

	public Integer getDelay() {
		return delay;
	}

	public Double getKmCovered() {
		return kmCovered;
	}

	public VehicleType getVehicleType() {
		return vehicleType;
	}

	public Double getFuelConsumed() {
		return fuelConsumed;
	}

	public Integer getLessThanFiveMinsUnscheduledStoppages() {
		return lessThanFiveMinsUnscheduledStoppages;
	}

	public Integer getFiveToTenMinsUnscheduledStoppages() {
		return fiveToTenMinsUnscheduledStoppages;
	}

	public Integer getGreaterThanTenMinsUnscheduledStoppages() {
		return greaterThanTenMinsUnscheduledStoppages;
	}

	public Integer getBreakDownUnscheduledStoppages() {
		return breakDownUnscheduledStoppages;
	}

	public Integer getTrafficUnscheduledStoppages() {
		return trafficUnscheduledStoppages;
	}

	public Integer getPunctureUnscheduledStoppages() {
		return punctureUnscheduledStoppages;
	}

	public Integer getTotalUnscheduledStoppagesMins() {
		return totalUnscheduledStoppagesMins;
	}

	public Integer getTotalMajorAccidents() {
		return totalMajorAccidents;
	}

	public Integer getTotalMinorAccidents() {
		return totalMinorAccidents;
	}

	public Integer getClientWarehouseWaitTime() {
		return clientWarehouseWaitTime;
	}

	public Integer getRemoteWaitTime() {
		return remoteWaitTime;
	}

	public Integer getHomeWaitTime() {
		return homeWaitTime;
	}

	public Integer getTatAdherance() {
		return tatAdherance;
	}

	public Double getMileage() {
		return mileage;
	}

	public DateTime getAddedTime() {
		return addedTime;
	}

	public FuelSensorStatus getFuelSensorStatus() {
		return fuelSensorStatus;
	}

	public Double getSpeedVolatality() {
		return speedVolatality;
	}

	public Double getAverageSpeed() {
		return averageSpeed;
	}

	public Integer getTotalDataPoints() {
		return totalDataPoints;
	}

	public Integer getHighAccelerationCount() {
		return highAccelerationCount;
	}

	public Integer getHighDecelerationCount() {
		return highDecelerationCount;
	}

	public Boolean getPressureDriving() {
		return pressureDriving;
	}

	public Map<SpeedCategory, Integer> getSpeedDistributionMap() {
		return speedDistributionMap;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setClient(String client) {
		this.client = client;
	}

	public void setRoute(String route) {
		this.route = route;
	}

	public void setTripCode(String tripCode) {
		this.tripCode = tripCode;
	}

	public void setStartHub(String startHub) {
		this.startHub = startHub;
	}

	public void setEndHub(String endHub) {
		this.endHub = endHub;
	}

	public void setHomeHub(String homeHub) {
		this.homeHub = homeHub;
	}

	public void setVehicleNumber(String vehicleNumber) {
		this.vehicleNumber = vehicleNumber;
	}

	public void setDriverName(String driverName) {
		this.driverName = driverName;
	}

	public void setDriverCode(String driverCode) {
		this.driverCode = driverCode;
	}

	public void setHubSupervisorName(String hubSupervisorName) {
		this.hubSupervisorName = hubSupervisorName;
	}

	public void setHubSupervisorCode(String hubSupervisorCode) {
		this.hubSupervisorCode = hubSupervisorCode;
	}

	/**
	 * Setters overwrite the field with no validation or null check. Passing null clears a value,
	 * and the next save writes whatever each setter last received.
	 */
	public void setTripStartTime(DateTime tripStartTime) {
		this.tripStartTime = tripStartTime;
	}

	public void setTripEndTime(DateTime tripEndTime) {
		this.tripEndTime = tripEndTime;
	}

	public void setSequence(Integer sequence) {
		this.sequence = sequence;
	}

	public void setStartHubInTime(DateTime startHubInTime) {
		this.startHubInTime = startHubInTime;
	}

	public void setStartHubOutTime(DateTime startHubOutTime) {
		this.startHubOutTime = startHubOutTime;
	}

	public void setEndHubInTime(DateTime endHubInTime) {
		this.endHubInTime = endHubInTime;
	}

	public void setEndHubOutTime(DateTime endHubOutTime) {
		this.endHubOutTime = endHubOutTime;
	}

	public void setStartHubInTimeFilledBy(FilledValueType startHubInTimeFilledBy) {
		this.startHubInTimeFilledBy = startHubInTimeFilledBy;
	}

	public void setStartHubOutTimeFilledBy(FilledValueType startHubOutTimeFilledBy) {
		this.startHubOutTimeFilledBy = startHubOutTimeFilledBy;
	}

	public void setEndHubInTimeFilledBy(FilledValueType endHubInTimeFilledBy) {
		this.endHubInTimeFilledBy = endHubInTimeFilledBy;
	}

	public void setEndHubOutTimeFilledBy(FilledValueType endHubOutTimeFilledBy) {
		this.endHubOutTimeFilledBy = endHubOutTimeFilledBy;
	}

	public void setTripStatus(VehiclePlanningStatus tripStatus) {
		this.tripStatus = tripStatus;
	}

	public void setActualTat(Double actualTat) {
		this.actualTat = actualTat;
	}

	public void setPlannedTat(Double plannedTat) {
		this.plannedTat = plannedTat;
	}

	public void setDelay(Integer delay) {
		this.delay = delay;
	}

	public void setKmCovered(Double kmCovered) {
		this.kmCovered = kmCovered;
	}

	public void setVehicleType(VehicleType vehicleType) {
		this.vehicleType = vehicleType;
	}

	public void setFuelConsumed(Double fuelConsumed) {
		this.fuelConsumed = fuelConsumed;
	}

	public void setLessThanFiveMinsUnscheduledStoppages(Integer lessThanFiveMinsUnscheduledStoppages) {
		this.lessThanFiveMinsUnscheduledStoppages = lessThanFiveMinsUnscheduledStoppages;
	}

	public void setFiveToTenMinsUnscheduledStoppages(Integer fiveToTenMinsUnscheduledStoppages) {
		this.fiveToTenMinsUnscheduledStoppages = fiveToTenMinsUnscheduledStoppages;
	}

	public void setGreaterThanTenMinsUnscheduledStoppages(Integer greaterThanTenMinsUnscheduledStoppages) {
		this.greaterThanTenMinsUnscheduledStoppages = greaterThanTenMinsUnscheduledStoppages;
	}

	public void setBreakDownUnscheduledStoppages(Integer breakDownUnscheduledStoppages) {
		this.breakDownUnscheduledStoppages = breakDownUnscheduledStoppages;
	}

	public void setTrafficUnscheduledStoppages(Integer trafficUnscheduledStoppages) {
		this.trafficUnscheduledStoppages = trafficUnscheduledStoppages;
	}

	public void setPunctureUnscheduledStoppages(Integer punctureUnscheduledStoppages) {
		this.punctureUnscheduledStoppages = punctureUnscheduledStoppages;
	}

	public void setTotalUnscheduledStoppagesMins(Integer totalUnscheduledStoppagesMins) {
		this.totalUnscheduledStoppagesMins = totalUnscheduledStoppagesMins;
	}

	public void setTotalMajorAccidents(Integer totalMajorAccidents) {
		this.totalMajorAccidents = totalMajorAccidents;
	}

	public void setTotalMinorAccidents(Integer totalMinorAccidents) {
		this.totalMinorAccidents = totalMinorAccidents;
	}

	public void setClientWarehouseWaitTime(Integer clientWarehouseWaitTime) {
		this.clientWarehouseWaitTime = clientWarehouseWaitTime;
	}

	public void setRemoteWaitTime(Integer remoteWaitTime) {
		this.remoteWaitTime = remoteWaitTime;
	}

	public void setHomeWaitTime(Integer homeWaitTime) {
		this.homeWaitTime = homeWaitTime;
	}

	public void setTatAdherance(Integer tatAdherance) {
		this.tatAdherance = tatAdherance;
	}

	public void setMileage(Double mileage) {
		this.mileage = mileage;
	}

	public void setAddedTime(DateTime addedTime) {
		this.addedTime = addedTime;
	}

	public void setFuelSensorStatus(FuelSensorStatus fuelSensorStatus) {
		this.fuelSensorStatus = fuelSensorStatus;
	}

	public void setSpeedVolatality(Double speedVolatality) {
		this.speedVolatality = speedVolatality;
	}

	public void setAverageSpeed(Double averageSpeed) {
		this.averageSpeed = averageSpeed;
	}

	public void setTotalDataPoints(Integer totalDataPoints) {
		this.totalDataPoints = totalDataPoints;
	}

	public void setHighAccelerationCount(Integer highAccelerationCount) {
		this.highAccelerationCount = highAccelerationCount;
	}

	public void setHighDecelerationCount(Integer highDecelerationCount) {
		this.highDecelerationCount = highDecelerationCount;
	}

	public void setPressureDriving(Boolean pressureDriving) {
		this.pressureDriving = pressureDriving;
	}

	public void setSpeedDistributionMap(Map<SpeedCategory, Integer> speedDistributionMap) {
		this.speedDistributionMap = speedDistributionMap;
	}

	@Override
	public String toString() {
		// Builds the text by reading every field through its getter. Null fields print as "null",
		// DateTime values print in ISO-8601 form, and the map prints through its own toString, so
		// the output lengthens with the number of speed categories present and includes driver and
		// supervisor names and codes.
		return "Hop(id=" + this.getId() + ", client=" + this.getClient() + ", route=" + this.getRoute() + ", tripCode="
				+ this.getTripCode() + ", startHub=" + this.getStartHub() + ", endHub=" + this.getEndHub()
				+ ", homeHub=" + this.getHomeHub() + ", vehicleNumber=" + this.getVehicleNumber() + ", driverName="
				+ this.getDriverName() + ", driverCode=" + this.getDriverCode() + ", hubSupervisorName="
				+ this.getHubSupervisorName() + ", hubSupervisorCode=" + this.getHubSupervisorCode()
				+ ", tripStartTime=" + this.getTripStartTime() + ", tripEndTime=" + this.getTripEndTime()
				+ ", sequence=" + this.getSequence() + ", startHubInTime=" + this.getStartHubInTime()
				+ ", startHubOutTime=" + this.getStartHubOutTime() + ", endHubInTime=" + this.getEndHubInTime()
				+ ", endHubOutTime=" + this.getEndHubOutTime() + ", startHubInTimeFilledBy="
				+ this.getStartHubInTimeFilledBy() + ", startHubOutTimeFilledBy=" + this.getStartHubOutTimeFilledBy()
				+ ", endHubInTimeFilledBy=" + this.getEndHubInTimeFilledBy() + ", endHubOutTimeFilledBy="
				+ this.getEndHubOutTimeFilledBy() + ", tripStatus=" + this.getTripStatus() + ", actualTat="
				+ this.getActualTat() + ", plannedTat=" + this.getPlannedTat() + ", delay=" + this.getDelay()
				+ ", kmCovered=" + this.getKmCovered() + ", vehicleType=" + this.getVehicleType() + ", fuelConsumed="
				+ this.getFuelConsumed() + ", lessThanFiveMinsUnscheduledStoppages="
				+ this.getLessThanFiveMinsUnscheduledStoppages() + ", fiveToTenMinsUnscheduledStoppages="
				+ this.getFiveToTenMinsUnscheduledStoppages() + ", greaterThanTenMinsUnscheduledStoppages="
				+ this.getGreaterThanTenMinsUnscheduledStoppages() + ", breakDownUnscheduledStoppages="
				+ this.getBreakDownUnscheduledStoppages() + ", trafficUnscheduledStoppages="
				+ this.getTrafficUnscheduledStoppages() + ", punctureUnscheduledStoppages="
				+ this.getPunctureUnscheduledStoppages() + ", totalUnscheduledStoppagesMins="
				+ this.getTotalUnscheduledStoppagesMins() + ", totalMajorAccidents=" + this.getTotalMajorAccidents()
				+ ", totalMinorAccidents=" + this.getTotalMinorAccidents() + ", clientWarehouseWaitTime="
				+ this.getClientWarehouseWaitTime() + ", remoteWaitTime=" + this.getRemoteWaitTime()
				+ ", homeWaitTime=" + this.getHomeWaitTime() + ", tatAdherance=" + this.getTatAdherance()
				+ ", mileage=" + this.getMileage() + ", addedTime=" + this.getAddedTime() + ", fuelSensorStatus="
				+ this.getFuelSensorStatus() + ", speedVolatality=" + this.getSpeedVolatality() + ", averageSpeed="
				+ this.getAverageSpeed() + ", totalDataPoints=" + this.getTotalDataPoints()
				+ ", highAccelerationCount=" + this.getHighAccelerationCount() + ", highDecelerationCount="
				+ this.getHighDecelerationCount() + ", pressureDriving=" + this.getPressureDriving()
				+ ", speedDistributionMap=" + this.getSpeedDistributionMap() + ")";
	}
}
