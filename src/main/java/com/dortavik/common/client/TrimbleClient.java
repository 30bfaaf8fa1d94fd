/*
 * Contract for fetching vehicle audit records from a remote source: all records, one vehicle on
 * one date, or one vehicle across an inclusive range of dates.
 */
package com.dortavik.common.client;

import com.dortavik.common.model.VehicleAuditData;

import java.util.List;

import org.joda.time.DateTime;

public interface TrimbleClient {

  List<VehicleAuditData> getVehicleAuditData();

  List<VehicleAuditData> getVehicleAuditDataByVehicleNumberAndDateBetween(String vehicleNumber,
                                                                          DateTime fromDate, DateTime toDate);
  List<VehicleAuditData> getVehicleAuditDataByVehicleNumberAndDate(String vehicleNumber,
                                                                   DateTime date);

}
