/*
 * Reads every vehicle position, either as a list or keyed by vehicle number.
 */
package com.dortavik.common.service;

import com.dortavik.common.model.VehiclePosition;

import java.util.List;
import java.util.Map;

public interface VehiclePositionService {

	List<VehiclePosition> getAllVehicles();

	Map<String, VehiclePosition> getAllVehiclesMap();

}
