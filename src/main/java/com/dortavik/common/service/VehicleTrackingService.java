/*
 * Looks up one tracking record by numeric planning id and hub code.
 */
package com.dortavik.common.service;

import com.dortavik.common.model.VehicleTracking;

import java.math.BigInteger;

public interface VehicleTrackingService {
	
    VehicleTracking getByPlanningIdAndHub(BigInteger planningId, String hub);
}
