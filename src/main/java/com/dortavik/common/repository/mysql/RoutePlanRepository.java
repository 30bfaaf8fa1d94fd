/*
 * JPA store for RoutePlan stops, read by id or by one or more routes in stop order.
 */
package com.dortavik.common.repository.mysql;

import com.dortavik.common.model.Route;
import com.dortavik.common.model.RoutePlan;

import java.util.List;

import org.springframework.data.repository.CrudRepository;

public interface RoutePlanRepository extends CrudRepository<RoutePlan, Integer> {

  List<RoutePlan> findById(Integer id);

  List<RoutePlan> findByRouteOrderByStopSequence(Route route);

  /**
   * Results are sorted only by stop sequence, so stops from different routes are interleaved and
   * not grouped by route.
   */
  List<RoutePlan> findByRouteIdInOrderByStopSequence(List<Integer> routeIds);

}
