/*
 * Resolves a vehicle planning record by trip code through the MySQL planning repository. The code
 * is passed through unchanged and whatever the repository finds is returned.
 */
package com.dortavik.common.service.impl;

import com.dortavik.common.model.VehiclePlanning;
import com.dortavik.common.repository.mysql.VehiclePlanningMySQLRepository;
import com.dortavik.common.service.VehiclePlanningService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class VehiclePlanningServiceImpl implements VehiclePlanningService {

	@Autowired
	VehiclePlanningMySQLRepository vehiclePlanningMySQLRepository;

	@Override
	public VehiclePlanning getByTripCode(String tripCode) {
		return vehiclePlanningMySQLRepository.findByTripCode(tripCode);
	}
}
