/*
 * Saves raw vehicle audit points one at a time or in bulk, reads them back by vehicle and time
 * window, and filters a sequence of them down to plausible moves.
 */
package com.dortavik.common.service;

import com.dortavik.common.model.VehicleAuditData;

import java.util.List;

import org.joda.time.DateTime;

public interface VehicleAuditDataService {
	
	void addVehicleAuditData(VehicleAuditData data);
	void addVehicleAuditData(List<VehicleAuditData> list);
	List<VehicleAuditData> getVehicleAuditDataByVehicleNumberAndDateBetween(String vehicleNumber, DateTime startTime, DateTime endTime);
	List<VehicleAuditData> sanitizeVehicleAuditDataSequence(List<VehicleAuditData> list);
}
