/*
 * Declares the reads and the single save for hop records. Lists come back by end-hub in-time
 * window, added-time window, trip status with end-hub window, or vehicle type within a window.
 * Single hops come back by trip code with a hub pair or a sequence number, or by vehicle number
 * within a window.
 */
package com.dortavik.common.service;

import com.dortavik.common.enums.VehiclePlanningStatus;
import com.dortavik.common.enums.VehicleType;
import com.dortavik.common.model.Hop;

import java.util.List;

import org.joda.time.DateTime;

public interface HopService {

	List<Hop> getByEndHubInTimeDateRange(DateTime startDate, DateTime endDate);

	List<Hop> getByAddedTimeDateRange(DateTime startDate, DateTime endDate);

	List<Hop> getByTripStatusAndEndHubInTimeDateRange(VehiclePlanningStatus status, DateTime startDate, DateTime endDate);

	Hop getByTripCodeAndHop(String planningCode, String startHub, String endHub);

	List<Hop> getByVehicleTypeAndDateRange(VehicleType vehicleType, DateTime startDate, DateTime endDate);

	Hop getByVehicleNumberAndDateRange(String vehicleNumber, DateTime startTime, DateTime endTime);

	Hop getByTripCodeAndSequence(String tripCode, Integer sequence);

	void save(Hop hop);
}
