/*
 * Plain CRUD store for SchedulePlan entities keyed by Integer.
 */
package com.dortavik.common.repository.mysql;

import com.dortavik.common.model.SchedulePlan;

import org.springframework.data.repository.CrudRepository;

public interface SchedulePlanMySQLRepository extends CrudRepository<SchedulePlan, Integer> {

}
