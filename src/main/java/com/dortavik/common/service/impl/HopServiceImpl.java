/*
 * Implements the hop service by passing each call, arguments unchanged, to the Mongo hop
 * repository. The repository's derived method names define every filter, so a query's meaning
 * lives in the method name called here. The bean keeps no state beyond the injected repository.
 */
package com.dortavik.common.service.impl;

import com.dortavik.common.enums.VehiclePlanningStatus;
import com.dortavik.common.enums.VehicleType;
import com.dortavik.common.model.Hop;
import com.dortavik.common.repository.mongo.HopMongoRepository;
import com.dortavik.common.service.HopService;

import java.util.List;

import org.joda.time.DateTime;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class HopServiceImpl implements HopService {

	@Autowired
	HopMongoRepository hopMongoRepository;

	@Override
	public List<Hop> getByEndHubInTimeDateRange(DateTime startDate, DateTime endDate) {
		return hopMongoRepository.findByEndHubInTimeBetween(startDate, endDate);
	}

	@Override
	public List<Hop> getByAddedTimeDateRange(DateTime startDate, DateTime endDate) {
		return hopMongoRepository.findByAddedTimeBetween(startDate, endDate);
	}

	@Override
	public List<Hop> getByTripStatusAndEndHubInTimeDateRange(VehiclePlanningStatus status, DateTime startDate, DateTime endDate) {
		return hopMongoRepository.findByTripStatusAndEndHubInTimeBetween(status, startDate, endDate);
	}

	/**
	 * The first argument is the trip code, matched together with both hub names.
	 */
	@Override
	public Hop getByTripCodeAndHop(String code, String startHub, String endHub) {
		return hopMongoRepository.findByTripCodeAndStartHubAndEndHub(code, startHub, endHub);
	}

	/**
	 * Containment test: a hop matches only if its start-hub in-time is at or after startdate and
	 * its end-hub out-time is at or before endDate. A hop that overlaps either edge of the window
	 * is left out.
	 */
	@Override
	public List<Hop> getByVehicleTypeAndDateRange(VehicleType vehicleType, DateTime startdate, DateTime endDate) {
		return hopMongoRepository.findByVehicleTypeAndStartHubInTimeGreaterThanEqualAndEndHubOutTimeLessThanEqual(vehicleType, startdate, endDate);
	}

	/**
	 * The opposite bounds of the type query: the hop must start at or before startTime and end at
	 * or after endTime, so it spans the whole window. One hop is returned, not a list.
	 */
	@Override
	public Hop getByVehicleNumberAndDateRange(String vehicleNumber, DateTime startTime, DateTime endTime) {
		return hopMongoRepository.findByVehicleNumberAndStartHubInTimeLessThanEqualAndEndHubOutTimeGreaterThanEqual(vehicleNumber, startTime, endTime);
	}

	@Override
	public Hop getByTripCodeAndSequence(String tripCode, Integer seq) {
		return hopMongoRepository.findByTripCodeAndSequence(tripCode, seq);
	}

	@Override
	public void save(Hop hop) {
		hopMongoRepository.save(hop);
	}
}
