/*
 * Reads every vehicle position from Mongo and can index the positions by vehicle number for
 * lookup.
 */
package com.dortavik.common.service.impl;

import com.dortavik.common.model.VehiclePosition;
import com.dortavik.common.repository.mongo.VehiclePositionMongoRepository;
import com.dortavik.common.service.VehiclePositionService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class VehiclePositionServiceImpl implements VehiclePositionService {
	
	@Autowired
	private VehiclePositionMongoRepository vehiclePositionMongoRepository;

	@Override
	public List<VehiclePosition> getAllVehicles() {
		// The cast only succeeds if findAll hands back a List instance.
		return (List<VehiclePosition>) vehiclePositionMongoRepository.findAll();
	}

	@Override
	public Map<String, VehiclePosition> getAllVehiclesMap() {
		// Each call reloads every position, so the map is a fresh snapshot with no caching between
		// calls.
		List<VehiclePosition> vehiclePositionList = getAllVehicles();
		Map<String, VehiclePosition> vehiclePositionMap = new HashMap<>();
		for(VehiclePosition vehiclePosition: vehiclePositionList) {
			// Positions without a vehicle number are skipped, since they have no key.
			if(vehiclePosition.getVehicleNo() != null) {
				// If two positions share a number, the later one in the list replaces the earlier
				// one.
				vehiclePositionMap.put(vehiclePosition.getVehicleNo(), vehiclePosition);
			}
		}
		return vehiclePositionMap;
	}
}
