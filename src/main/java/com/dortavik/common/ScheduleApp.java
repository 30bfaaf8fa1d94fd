package com.dortavik.common;

import com.dortavik.common.config.AppConfig;
import com.dortavik.common.config.DatabaseConfig;
import com.dortavik.common.config.ScheduleConfig;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * Starts the ingestion service: the scheduled Trimble poll and the daily backfill. The scheduler's
 * threads keep it running.
 */
public class ScheduleApp {
    public static void main(String[] args) {
        new AnnotationConfigApplicationContext(AppConfig.class, DatabaseConfig.class, ScheduleConfig.class);
    }
}
