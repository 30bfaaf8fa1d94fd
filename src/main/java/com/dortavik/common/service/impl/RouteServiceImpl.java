/*
 * Returns every route from the MySQL route repository as a list.
 */
package com.dortavik.common.service.impl;

import com.dortavik.common.model.Route;
import com.dortavik.common.repository.mysql.RouteMySQLRepository;
import com.dortavik.common.service.RouteService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RouteServiceImpl implements RouteService {

	@Autowired
	private RouteMySQLRepository routeMySQLRepository;

	@Override
	public List<Route> getAllRoutes() {
		// The cast only succeeds if findAll hands back a List instance; any other Iterable would
		// throw ClassCastException here.
		return (List<Route>) routeMySQLRepository.findAll();
	}
}
