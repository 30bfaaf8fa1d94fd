/*
 * JPA store for Vehicle, keyed by String, which filters vehicles by fuel-sensor status or by a
 * true isValid or isActive flag.
 */
package com.dortavik.common.repository.mysql;

import com.dortavik.common.enums.FuelSensorStatus;
import com.dortavik.common.model.Vehicle;

import java.util.List;

import org.springframework.data.repository.CrudRepository;

public interface VehicleMySQLRepository extends CrudRepository<Vehicle, String> {

  List<Vehicle> findByFuelSensorStatus(FuelSensorStatus value);

  List<Vehicle> findByIsValidTrue();

  List<Vehicle> findByIsActiveTrue();
}
