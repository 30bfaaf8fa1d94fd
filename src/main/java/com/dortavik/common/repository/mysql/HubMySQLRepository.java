/*
 * JPA store for Hub, found by hub code or loaded in full.
 */
package com.dortavik.common.repository.mysql;

import com.dortavik.common.model.Hub;

import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;

public interface HubMySQLRepository extends CrudRepository<Hub, Integer> {

  public Hub findByHubCode(String hubCode);

  /**
   * The JPQL query returns every Hub row as a List instead of the Iterable that findAll gives.
   */
  @Query(value = "select h from Hub h")
  List<Hub> getAllHubs();
}
