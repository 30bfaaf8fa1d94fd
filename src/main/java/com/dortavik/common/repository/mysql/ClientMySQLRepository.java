/*
 * CRUD access to ClientWareHouse entities by String id, with no custom queries.
 */
package com.dortavik.common.repository.mysql;

import com.dortavik.common.model.ClientWareHouse;

import org.springframework.data.repository.CrudRepository;

public interface ClientMySQLRepository extends CrudRepository<ClientWareHouse,String>{

}
