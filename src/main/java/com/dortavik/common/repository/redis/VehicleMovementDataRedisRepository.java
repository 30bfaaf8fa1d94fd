/*
 * Redis store for VehicleMovementData values keyed by String, using the inherited value, hash and
 * list operations.
 */
package com.dortavik.common.repository.redis;

import com.dortavik.common.model.VehicleMovementData;

import org.springframework.stereotype.Repository;

@Repository
public class VehicleMovementDataRedisRepository extends
    AbstractRedisRepository<String, VehicleMovementData> {

}
