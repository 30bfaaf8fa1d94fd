/*
 * JPA store for VehiclePlanning keyed by BigInteger, with a single-row lookup by trip code.
 */
package com.dortavik.common.repository.mysql;

import com.dortavik.common.model.VehiclePlanning;

import java.math.BigInteger;

import org.springframework.data.repository.CrudRepository;

public interface VehiclePlanningMySQLRepository extends CrudRepository<VehiclePlanning, BigInteger> {

  VehiclePlanning findByTripCode(String tripCode);

}
