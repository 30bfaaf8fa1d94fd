/*
 * Runs forever on one vehicle's thread. Each pass takes the next record from the queue, re-labels
 * its date to +05:30 and builds its id from vehicle number and millis. It computes vehicle data
 * against the last accepted result, then stores each result and audit record as soon as it is
 * handled. Between passes it keeps only the previous audit record and the previous accepted
 * vehicle data.
 */
package com.dortavik.common.queue.impl;

import com.dortavik.common.model.VehicleAuditData;
import com.dortavik.common.model.VehicleData;
import com.dortavik.common.queue.VehicleAuditDataConsumer;
import com.dortavik.common.service.VehicleAuditDataService;
import com.dortavik.common.service.VehicleService;

import java.util.concurrent.BlockingQueue;

import org.joda.time.DateTimeZone;
import org.joda.time.Minutes;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VehicleAuditDataConsumerImpl implements VehicleAuditDataConsumer {

	private static final Logger log = LoggerFactory.getLogger(VehicleAuditDataConsumerImpl.class);

	private BlockingQueue<VehicleAuditData> queue;

	private VehicleAuditDataService vehicleAuditDataService;

	private VehicleService vehicleService;

	public VehicleAuditDataConsumerImpl(BlockingQueue<VehicleAuditData> queue,
			VehicleAuditDataService vehicleAuditDataService, VehicleService vehicleService) {
		this.queue = queue;
		this.vehicleAuditDataService = vehicleAuditDataService;
		this.vehicleService = vehicleService;
	}

	@Override
	public void run() {
		// Both previous values start null, so the first record is computed with no earlier result.
		VehicleAuditData currentVehicleAuditData, previousVehicleAuditData = null;
		VehicleData currentVehicleData, previousVehicleData = null;
		while (true) {
			try {
				currentVehicleAuditData = queue.take();
				currentVehicleAuditData.setDate(currentVehicleAuditData.getDate()
						.withZoneRetainFields(DateTimeZone.forOffsetHoursMinutes(5, 30)));
				currentVehicleAuditData.setId(String.format("%s:%d", currentVehicleAuditData.getVehicleNumber(),
						currentVehicleAuditData.getDate().getMillis()));
				currentVehicleData = null;
				if (null != previousVehicleAuditData
						&& Minutes
								.minutesBetween(previousVehicleAuditData.getDate(), currentVehicleAuditData.getDate())
								.getMinutes() > 2) {
				}
				// When a result is rejected, previousVehicleData stays unchanged, so later records
				// are computed against the last accepted one.
				currentVehicleData = vehicleService.getComputedVehicleData(previousVehicleData,
						currentVehicleAuditData);
				if (null != currentVehicleData) {
					vehicleService.addVehicleData(currentVehicleData);
					previousVehicleData = currentVehicleData;
				} else {
					log.warn("Bad or redudant data {}", currentVehicleAuditData);
				}
				// The audit record is saved whether or not a result was accepted. If an earlier
				// step throws, this save is skipped and the record does not become the previous
				// one.
				vehicleAuditDataService.addVehicleAuditData(currentVehicleAuditData);
				previousVehicleAuditData = currentVehicleAuditData;
				log.info("Thread {} consumed {}", Thread.currentThread().getName(),currentVehicleAuditData);
			} catch (Throwable th) {
				log.error("Something went worng", th);
			}
		}
	}
}
