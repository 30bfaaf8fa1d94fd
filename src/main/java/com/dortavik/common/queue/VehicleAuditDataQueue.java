/*
 * Sends each audit record to a queue that belongs to its vehicle number. The first time a vehicle
 * number is seen, put() creates a bounded queue for it and starts a consumer thread named after
 * that number. Records for one vehicle therefore reach a single consumer in the order put() hands
 * them over.
 */
package com.dortavik.common.queue;

import com.dortavik.common.model.VehicleAuditData;
import com.dortavik.common.queue.impl.VehicleAuditDataConsumerImpl;
import com.dortavik.common.service.VehicleAuditDataService;
import com.dortavik.common.service.VehicleService;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Offers only put(). take() is handled by consumers, one for each vehicle.
 * 
 * 
 */
@Component
public class VehicleAuditDataQueue {

	@Autowired
	private VehicleAuditDataService vehicleAuditDataService;

	@Autowired
	private VehicleService vehicleService;

	/**
	 * Maps each vehicle number to its queue. Entries are only ever added, so there is one entry
	 * and one live thread per distinct vehicle number.
	 */
	private Map<String, BlockingQueue<VehicleAuditData>> consumers = new HashMap<>();

	public void put(VehicleAuditData data) {
		if (!consumers.containsKey(data.getVehicleNumber())) {
			// With a capacity of 60, put() blocks once that vehicle's consumer is 60 records
			// behind, which slows the caller down.
			BlockingQueue<VehicleAuditData> queue = new LinkedBlockingDeque<>(60);
			VehicleAuditDataConsumer consumer = new VehicleAuditDataConsumerImpl(queue, vehicleAuditDataService,
					vehicleService);
			// The queue is in the map before the thread starts, so the put below finds it even
			// though the consumer has not begun taking.
			consumers.put(data.getVehicleNumber(), queue);
			new Thread(consumer, data.getVehicleNumber()).start();
		}
		// An interrupted put drops that record and keeps the interrupt for the caller to see.
		try {
			consumers.get(data.getVehicleNumber()).put(data);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
