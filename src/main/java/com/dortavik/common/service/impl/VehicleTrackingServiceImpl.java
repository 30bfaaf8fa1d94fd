/*
 * Spring service that answers vehicle tracking lookups by handing the planning id and hub straight
 * to the MySQL repository, with no logic of its own.
 */
package com.dortavik.common.service.impl;

import com.dortavik.common.model.VehicleTracking;
import com.dortavik.common.repository.mysql.VehicleTrackingMySQLRepository;
import com.dortavik.common.service.VehicleTrackingService;

import java.math.BigInteger;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class VehicleTrackingServiceImpl implements VehicleTrackingService {

	/**
	 * Spring fills this field after construction, so an instance made with new outside the
	 * container has it null.
	 */
	@Autowired
	private VehicleTrackingMySQLRepository vehicleTrackingMySQLRepository;

	@Override
	public VehicleTracking getByPlanningIdAndHub(final BigInteger planningId, final String hub) {
		// The repository result goes back unchanged, with no null check or conversion.
		return vehicleTrackingMySQLRepository.findByVehiclePlanningIdAndHub(planningId, hub);
	}

}
