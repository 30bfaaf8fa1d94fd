/*
 * Looks up one vehicle planning record by its trip code.
 */
package com.dortavik.common.service;

import com.dortavik.common.model.VehiclePlanning;

public interface VehiclePlanningService {

	VehiclePlanning getByTripCode(String tripCode);
}
