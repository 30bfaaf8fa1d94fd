/*
 * Plain Spring Data CRUD store for ZombieTrip entities keyed by String id.
 */
package com.dortavik.common.repository.mongo;

import com.dortavik.common.model.ZombieTrip;

import org.springframework.data.repository.CrudRepository;

public interface ZombieTripMongoRepository extends CrudRepository<ZombieTrip, String> {

}
