/*
 * JPA store for HubDistance rows keyed by Integer, with a lookup of the distance between two hubs.
 */
package com.dortavik.common.repository.mysql;

import com.dortavik.common.model.HubDistance;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;

public interface HubDistanceMySQLRepository extends CrudRepository<HubDistance, Integer> {

  /**
   * The UNION makes the lookup direction-free, so asking (A, B) also matches a row stored as
   * source B and destination A.
   */
  @Query(nativeQuery = true, value = "SELECT * FROM Hub_Distances where source=?1 "
      + " and destination = ?2 "
      + " UNION  select * from Hub_Distances where source =?2 and destination = ?1 ")
  public HubDistance findHubDistance(String source, String destination);


}
