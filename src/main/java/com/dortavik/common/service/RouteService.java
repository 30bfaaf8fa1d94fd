/*
 * Exposes one read that returns every stored route.
 */
package com.dortavik.common.service;

import com.dortavik.common.model.Route;

import java.util.List;

public interface RouteService {

	List<Route> getAllRoutes();
}
