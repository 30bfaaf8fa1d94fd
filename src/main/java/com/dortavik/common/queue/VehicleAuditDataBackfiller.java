/*
 * Rebuilds one vehicle's audit and computed data for one date as a task. The producer's
 * dailyBackfill submits one task per vehicle to its thread pool. The task fetches that day's audit
 * records from the injected client and sorts them by time. It then walks them once, passing each
 * record and the last accepted result to getComputedVehicleData. Both lists are stored only after
 * the walk finishes, so an exception part way through stores nothing for that vehicle.
 */
package com.dortavik.common.queue;

import com.dortavik.common.client.TrimbleClient;
import com.dortavik.common.model.Vehicle;
import com.dortavik.common.model.VehicleAuditData;
import com.dortavik.common.model.VehicleData;
import com.dortavik.common.service.VehicleAuditDataService;
import com.dortavik.common.service.VehicleService;

import java.beans.ConstructorProperties;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.CollectionUtils;

public class VehicleAuditDataBackfiller implements Runnable {
	
	private static final Logger log = LoggerFactory.getLogger(VehicleAuditDataBackfiller.class);

	private VehicleAuditDataService vehicleAuditDataService;

	private VehicleService vehicleService;

	private Vehicle vehicle;

	private DateTime dateTime;

	private TrimbleClient trimbleClient;

	@ConstructorProperties({ "vehicleAuditDataService", "vehicleService", "vehicle", "dateTime", "trimbleClient" })
	public VehicleAuditDataBackfiller(VehicleAuditDataService vehicleAuditDataService, VehicleService vehicleService,
			Vehicle vehicle, DateTime dateTime, TrimbleClient trimbleClient) {
		this.vehicleAuditDataService = vehicleAuditDataService;
		this.vehicleService = vehicleService;
		this.vehicle = vehicle;
		this.dateTime = dateTime;
		this.trimbleClient = trimbleClient;

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		log.info("Backfilling {} for {}", vehicle.getVehicleNumber(), dateTime);
		List<VehicleAuditData> vehicleAuditDataList = trimbleClient
				.getVehicleAuditDataByVehicleNumberAndDate(vehicle.getVehicleNumber(), dateTime);
		// A null or empty fetch stores nothing.
		if (!CollectionUtils.isEmpty(vehicleAuditDataList)) {
			// Ascending time order matters because each computation is given the result from the
			// record before it. A record with a null date would make compareTo throw here.
			Collections.sort(vehicleAuditDataList, new Comparator<VehicleAuditData>() {
				public int compare(VehicleAuditData d1, VehicleAuditData d2) {
					return d1.getDate().compareTo(d2.getDate());
				}
			});
			List<VehicleData> vehicleDataList = new LinkedList<>();
			VehicleData previousVehicleData = null;
			VehicleData currentVehicleData = null;
			for (VehicleAuditData currentVehicleAuditData : vehicleAuditDataList) {
				// withZoneRetainFields keeps the clock fields and changes only the zone, so the
				// instant moves: 10:00 UTC becomes 10:00 +05:30, which is 04:30 UTC.
				currentVehicleAuditData.setDate(currentVehicleAuditData.getDate()
						.withZoneRetainFields(DateTimeZone.forOffsetHoursMinutes(5, 30)));
				// The id is built from the re-zoned millis, so vehicle "V1" at millis 1000 gets
				// the id "V1:1000".
				currentVehicleAuditData.setId(String.format("%s:%d", currentVehicleAuditData.getVehicleNumber(),
						currentVehicleAuditData.getDate().getMillis()));
				currentVehicleData = vehicleService.getComputedVehicleData(previousVehicleData,
						currentVehicleAuditData);
				// When a result is rejected, previousVehicleData is left alone, so the next record
				// is compared with the last accepted result.
				if (null != currentVehicleData) {
					vehicleDataList.add(currentVehicleData);
					previousVehicleData = currentVehicleData;
				} else {
					log.warn("Bad or redudant data {}", currentVehicleAuditData);
				}
			}
			// Every fetched audit record is saved, rejected ones included, with its changed date
			// and id. Only the accepted results go into the vehicle data list.
			vehicleAuditDataService.addVehicleAuditData(vehicleAuditDataList);
			vehicleService.addVehicleData(vehicleDataList);
		}
	}
}
