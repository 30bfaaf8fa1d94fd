package com.dortavik.common.queue;

import org.joda.time.DateTime;

/**
 * Produces data and adds to vehicleAuditDataQueue
 * 
 * 
 */
public interface VehicleAuditDataProducer {

	/**
	 * Pushes data to queue
	 */
	void produce();
	
	/**
	 * Re-fetches one day's audit data for every vehicle.
	 */
	void dailyBackfill(DateTime date);

	/**
	 * Recomputes vehicle data from stored audit data.
	 */
	void backfillVehicleData(DateTime startTime, DateTime endTime);
}
