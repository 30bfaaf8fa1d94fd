/*
 * Redis store for VehicleData values keyed by String, using the inherited value, hash and list
 * operations.
 */
package com.dortavik.common.repository.redis;

import com.dortavik.common.model.VehicleData;

import org.springframework.stereotype.Repository;

@Repository
public class VehicleDataRedisRepository extends AbstractRedisRepository<String, VehicleData> {

}
