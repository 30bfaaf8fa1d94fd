/*
 * Boots a Spring context from the application and database configurations, takes the Mongo
 * vehicle-data repository bean from it, runs one lookup for a fixed vehicle number, and prints a
 * line.
 */
package com.dortavik.common;

import com.dortavik.common.config.AppConfig;
import com.dortavik.common.config.DatabaseConfig;
import com.dortavik.common.repository.mongo.VehicleDataMongoRepository;

import org.joda.time.DateTime;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

public class App {
    public static void main(String[] args) throws Throwable {
    ConfigurableApplicationContext context = new AnnotationConfigApplicationContext(AppConfig.class, DatabaseConfig.class);
    VehicleDataMongoRepository vehicleDataMongoRepository = context.getBean(VehicleDataMongoRepository.class);
    // The time bound is midnight at the start of today in the JVM's default time zone.
    vehicleDataMongoRepository.findTopByVehicleNumberAndTimestampLessThanOrderByTimestampDesc("HR55W5188", DateTime.now().withTimeAtStartOfDay());
        System.out.printf("Hello");
    }
}
