/*
 * Saves vehicle audit points to Mongo, reads them back per vehicle and time window, and trims a
 * batch of points to a plausible track. The trim sorts the points by date and always keeps the
 * earliest one. Each later point is kept only if its jump from the last kept point is short or
 * slow enough. Rejected points are logged and dropped.
 */
package com.dortavik.common.service.impl;

import com.dortavik.common.model.VehicleAuditData;
import com.dortavik.common.repository.mongo.VehicleAuditDataMongoRepository;
import com.dortavik.common.service.VehicleAuditDataService;
import com.dortavik.common.util.DistanceUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Seconds;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class VehicleAuditDataServiceImpl implements VehicleAuditDataService{

	private static final Logger log = LoggerFactory.getLogger(VehicleAuditDataServiceImpl.class);
	
	@Autowired
	private VehicleAuditDataMongoRepository vehicleAuditDataMongoRepository;
	
	@Override
	public void addVehicleAuditData(VehicleAuditData data) {

		vehicleAuditDataMongoRepository.save(data);
	}

	@Override
	public void addVehicleAuditData(List<VehicleAuditData> list) {

		vehicleAuditDataMongoRepository.save(list); 
	}

	@Override
	public List<VehicleAuditData> getVehicleAuditDataByVehicleNumberAndDateBetween(String vehicleNumber,
			DateTime startTime, DateTime endTime) {

		return vehicleAuditDataMongoRepository.findByVehicleNumberAndDateBetween(vehicleNumber,startTime,endTime);
	}
	
	@Override
	public List<VehicleAuditData> sanitizeVehicleAuditDataSequence(List<VehicleAuditData> list) {

		// A fresh list is returned, so null or empty input gives an empty list rather than null.
		List<VehicleAuditData> result = new LinkedList<VehicleAuditData>();
		if(null != list && !list.isEmpty()) {

			// Sorts the caller's list in place, so the caller sees the new order afterwards.
			Collections.sort(list, new Comparator<VehicleAuditData>() {

				@Override
				public int compare(VehicleAuditData d1, VehicleAuditData d2) {
					
					return d1.getDate().compareTo(d2.getDate());
				}
			});

			// The earliest point is kept unconditionally and becomes the first reference point.
			VehicleAuditData previousData = list.get(0);
			result.add(previousData);

			for(int i = 1; i < list.size(); i++) {

				VehicleAuditData currentData = list.get(i);
				double deltaDistance = DistanceUtils.distance(previousData.getLatitude(), previousData.getLongitude(), currentData.getLatitude(), currentData.getLongitude());
				// Joda seconds are whole and signed; two points with equal dates give 0, which
				// makes the speed limit 0, so such a point survives only by moving under 2 units.
				double deltaSeconds = Seconds.secondsBetween(previousData.getDate(), currentData.getDate()).getSeconds();

				// keep points that moved less than 2 units, or no faster than 2 units per minute
				if(2.0 > deltaDistance || deltaDistance <= 2.0 * deltaSeconds/60) {
					result.add(currentData);
					// The reference advances only on kept points, so each point is measured
					// against the last accepted point, never against a rejected one. For example,
					// 5 units in 60 s exceeds the limit of 2.0 and is dropped, while 5 units in
					// 180 s is within the limit of 6 and is kept.
					previousData = currentData;	
				}else {
					
					log.info("Removing {} for deltaDistance : {} and deltaSeconds : {}", currentData, deltaDistance, deltaSeconds);
				}
			}
		}		
		return result;
	}
}
