/*
 * Plain CRUD store for Route entities keyed by Integer.
 */
package com.dortavik.common.repository.mysql;

import com.dortavik.common.model.Route;

import org.springframework.data.repository.CrudRepository;

public interface RouteMySQLRepository extends CrudRepository<Route, Integer> {

}
