/*
 * Plain Spring Data CRUD store for GenuineTrip entities, keyed by String ids.
 */
package com.dortavik.common.repository.mongo;

import com.dortavik.common.model.GenuineTrip;

import org.springframework.data.repository.CrudRepository;

public interface GenuineTripMongoRepository extends CrudRepository<GenuineTrip, String> {

}
