package com.dortavik.common.queue;

import com.dortavik.common.model.VehicleAuditData;
import com.dortavik.common.model.VehicleData;
import com.dortavik.common.service.VehicleService;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.CollectionUtils;

/**
 * Recomputes VehicleData from audit records that are already stored, and stores the accepted ones.
 * The audit records are neither refetched nor saved again.
 */
public class VehicleDataBackfiller implements Runnable {

	private static final Logger log = LoggerFactory.getLogger(VehicleDataBackfiller.class);

	private List<VehicleAuditData> vehicleAuditDataList;

	private VehicleService vehicleService;

	public VehicleDataBackfiller(List<VehicleAuditData> vehicleAuditDataList, VehicleService vehicleService) {
		this.vehicleAuditDataList = vehicleAuditDataList;
		this.vehicleService = vehicleService;
	}

	@Override
	public void run() {
		if (!CollectionUtils.isEmpty(vehicleAuditDataList)) {
			// Each VehicleData is computed from the previous accepted one, so sort by date first.
			Collections.sort(vehicleAuditDataList, new Comparator<VehicleAuditData>() {
				public int compare(VehicleAuditData d1, VehicleAuditData d2) {
					return d1.getDate().compareTo(d2.getDate());
				}
			});
			List<VehicleData> vehicleDataList = new LinkedList<>();
			VehicleData previousVehicleData = null;
			for (VehicleAuditData currentVehicleAuditData : vehicleAuditDataList) {
				VehicleData currentVehicleData = vehicleService.getComputedVehicleData(previousVehicleData,
						currentVehicleAuditData);
				if (null != currentVehicleData) {
					vehicleDataList.add(currentVehicleData);
					previousVehicleData = currentVehicleData;
				} else {
					log.warn("Bad or redudant data {}", currentVehicleAuditData);
				}
			}
			vehicleService.addVehicleData(vehicleDataList);
		}
	}
}
