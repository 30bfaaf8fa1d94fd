/*
 * Declares one service for a vehicle's live and stored state. This covers current, last and
 * history telemetry snapshots, movement data, and the type, trip type, status and GPS status
 * values. It also covers trip codes, a registry of vehicle numbers, master vehicle records and
 * bulk telemetry saves, plus computing the next telemetry record from the previous one and a new
 * audit point.
 */
package com.dortavik.common.service;

import com.dortavik.common.enums.FuelSensorStatus;
import com.dortavik.common.enums.GPSStatus;
import com.dortavik.common.enums.TripType;
import com.dortavik.common.enums.VehicleStatus;
import com.dortavik.common.enums.VehicleType;
import com.dortavik.common.model.Vehicle;
import com.dortavik.common.model.VehicleAuditData;
import com.dortavik.common.model.VehicleData;
import com.dortavik.common.model.VehicleMovementData;

import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

public interface VehicleService {
	
	VehicleData getCurrentData(String vehicleNumber);

	void setCurrentData(VehicleData vehicleData);

	/**
	 * Gets the last VehicleMovementData for this vehicle, as stored in Redis.
	 */
	VehicleMovementData getVehicleMovementData(String vehicleNumber);

	void setVehicleMovementData(VehicleMovementData vehicleMovementData);

	/**
	 * Last data is the copy made by updateHistory, so it matches current data only right after
	 * that call.
	 */
	VehicleData getLastData(String vehicleNumber);

	List<VehicleData> getHistoryData(String vehicleNumber);

	List<VehicleData> getHistoryData(String vehicleNumber, DateTime startTime, DateTime endTime);

	/**
	 * Copies the current snapshot into last data and adds it to the history list, so it must run
	 * after setCurrentData for the newest point to be recorded.
	 */
	void updateHistory(String vehicleNumber);

	VehicleType getVehicleType(String vehicleNumber);

	void setVehicleType(String vehicleNumber, VehicleType vehicleType);

	TripType getTripType(String vehicleNumber);

	void setTripType(String vehicleNumber, TripType tripType);

	VehicleStatus getVehicleStatus(String vehicleNumber);

	void setVehicleStatus(String vehicleNumber, VehicleStatus vehicleStatus);

	GPSStatus getGPSStatus(String vehicleNumber);

	void setGPSStatus(String vehicleNumber, GPSStatus gpsStatus);

	/**
	 * Reads the same Redis key as getVehicleMovementData, but through the raw template instead of
	 * the repository.
	 */
	VehicleMovementData getCurrentVehicleMovementData(String vehicleNumber);

	void setCurrentVehicleMovementData(VehicleMovementData data);

	List<String> getTrips(String vehicleNumber);

	void addTrip(String vehicleNumber, String planningCode);

	List<VehicleData> getAllCurrentData();

	List<VehicleMovementData> getAllMovementData();

	void addVehicle(String vehicleNumber);

	Vehicle getVehicleDetail(String vehicleNumber);

	List<Vehicle> getVehicles();

	List<Vehicle> getVehiclesFilterByFuelSensorStatus(FuelSensorStatus fuelSensorStatus);

	void addVehicleData(VehicleData vehicleData);

	void addVehicleData(List<VehicleData> list);

	/**
	 * Returns null when the new point is rejected as a jump or carries the same whole-second
	 * timestamp as the previous record.
	 */
	VehicleData getComputedVehicleData(VehicleData previousVehicleData, VehicleAuditData currentVehicleAuditData);

	Map<String, Vehicle> getAllVehicleNumberToVehicleMap();

}
