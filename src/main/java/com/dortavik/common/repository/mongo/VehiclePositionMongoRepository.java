/*
 * Plain Spring Data CRUD store for VehiclePosition entities keyed by String id, with no custom
 * queries.
 */
package com.dortavik.common.repository.mongo;

import com.dortavik.common.model.VehiclePosition;

import org.springframework.data.repository.CrudRepository;

public interface VehiclePositionMongoRepository extends CrudRepository<VehiclePosition, String> {

}
