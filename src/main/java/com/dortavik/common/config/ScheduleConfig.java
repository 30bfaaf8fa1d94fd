/*
 * Enables @Scheduled method processing and scans the schedule, queue and client packages so their
 * components, including the HTTP client, become beans.
 */
package com.dortavik.common.config;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.annotation.EnableScheduling;

@Configuration
@EnableScheduling
@ComponentScan({"com.dortavik.common.schedule", "com.dortavik.common.queue", "com.dortavik.common.client"})
public class ScheduleConfig {
}
