/*
 * CRUD store for VehicleAuditData, with a query for one vehicle's audit records whose date falls
 * in a Joda DateTime range.
 */
package com.dortavik.common.repository.mongo;

import com.dortavik.common.model.VehicleAuditData;

import java.util.List;

import org.joda.time.DateTime;
import org.springframework.data.repository.CrudRepository;

public interface VehicleAuditDataMongoRepository extends CrudRepository<VehicleAuditData, String> {

  List<VehicleAuditData> findByVehicleNumberAndDateBetween(String vehicleNumber, DateTime startTime,
      DateTime endTime);
}
