/*
 * Spring scheduler that drives VehicleAuditDataProducer in two ways: a minutely produce call and a
 * daily backfill run from the current time. Both catch their own exceptions, so a failure only
 * logs and the next scheduled run still happens.
 */
package com.dortavik.common.schedule;

import com.dortavik.common.queue.VehicleAuditDataProducer;

import org.joda.time.DateTime;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
public class Schedule {

  private static final Logger log = LoggerFactory.getLogger(Schedule.class);

  @Autowired
  private VehicleAuditDataProducer vehicleAuditDataProducer;

  /**
   * fixedDelay counts 60 seconds from the end of the previous run, so successive runs of this
   * method never overlap.
   */
  @Scheduled(fixedDelay = 60000L)
  public void callVehicleAuditDataProducer() {
    try {
      vehicleAuditDataProducer.produce();
    } catch (Exception e) {
      // Only the message is logged, at info level, without the stack trace.
      log.info("Exception while calling audit data producer {} ", e.getMessage());
    }
  }

  /**
   * The cron fields are second, minute and hour, so this runs every day at 20:30 in the server's
   * default time zone.
   */
  @Scheduled(cron = "0 30 20 * * ?")
  public void backfillVehicleAuditData() {
    try {
      vehicleAuditDataProducer.dailyBackfill(DateTime.now());
    } catch (Throwable t) {
      log.error("Exception while running the daily backfill", t);
    }
  }

}
