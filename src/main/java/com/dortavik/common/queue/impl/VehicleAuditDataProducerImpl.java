/*
 * Offers three ways to feed audit data into processing. produce() pulls the latest records from
 * the client and hands each one to the per-vehicle queue. dailyBackfill submits one backfiller
 * task per vehicle for a date to a shared pool. backfillVehicleData reads stored audit records for
 * each vehicle over a time range and starts one thread per vehicle to rebuild the vehicle data.
 * The two backfill methods return without waiting for their work to finish.
 */
package com.dortavik.common.queue.impl;

import com.dortavik.common.client.TrimbleClient;
import com.dortavik.common.model.Vehicle;
import com.dortavik.common.model.VehicleAuditData;
import com.dortavik.common.queue.VehicleAuditDataBackfiller;
import com.dortavik.common.queue.VehicleAuditDataProducer;
import com.dortavik.common.queue.VehicleAuditDataQueue;
import com.dortavik.common.queue.VehicleDataBackfiller;
import com.dortavik.common.service.VehicleAuditDataService;
import com.dortavik.common.service.VehicleService;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.joda.time.DateTime;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class VehicleAuditDataProducerImpl implements VehicleAuditDataProducer {

	private static final Logger log = LoggerFactory.getLogger(VehicleAuditDataProducerImpl.class);

	@Autowired
	private TrimbleClient trimbleClient;

	@Autowired
	private VehicleAuditDataQueue queue;

	@Autowired
	private VehicleService vehicleService;

	@Autowired
	private VehicleAuditDataService vehicleAuditDataService;
	
	/**
	 * At most 50 vehicles are backfilled at once; further tasks wait in the pool's queue. The pool
	 * lasts as long as this bean.
	 */
	private ExecutorService dailyBackfillExecutorService = Executors.newFixedThreadPool(50); 

	@Override
	public void produce() {
		// A put blocks while that vehicle's queue is full, so one slow consumer can stall the
		// whole loop.
		for (VehicleAuditData data : trimbleClient.getVehicleAuditData()) {
			queue.put(data);
		}
	}

	@Override
	public void dailyBackfill(DateTime date) {
		List<Vehicle> vehicles = vehicleService.getVehicles();
		for(Vehicle vehicle : vehicles){			
			// Every task gets the same date, so all vehicles are backfilled for that one day.
			dailyBackfillExecutorService.execute(new VehicleAuditDataBackfiller(vehicleAuditDataService, vehicleService,
					vehicle, date, trimbleClient));
		}		
	}

	@Override
	public void backfillVehicleData(DateTime startTime, DateTime endTime) {
		for (Vehicle vehicle : vehicleService.getVehicles()) {
			// All records in the range for a vehicle are loaded into memory on the calling thread
			// before its worker thread starts.
			List<VehicleAuditData> vehicleAuditDataList = vehicleAuditDataService
					.getVehicleAuditDataByVehicleNumberAndDateBetween(vehicle.getVehicleNumber(), startTime, endTime);
			// These threads are created directly rather than pooled, so the number running at once
			// grows with the number of vehicles.
			new Thread(new VehicleDataBackfiller(vehicleAuditDataList, vehicleService)).start();
		}
	}
}
