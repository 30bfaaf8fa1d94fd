/*
 * Starts the whole service in a Spring context and checks what it stores in MongoDB from the
 * readings it is fed. Each test writes readings as a JSON array to READINGS with feed. It then
 * makes the service act through a producer poll, the daily backfill or a recompute. Last, it polls
 * MongoDB through await until the expected number of VehicleData documents appears, because the
 * storing does not finish on the test thread. The context and MongoTemplate are static and built
 * once, so every test shares one running service and one readings file, which each feed call
 * overwrites.
 */
package com.dortavik.common.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dortavik.common.client.TrimbleClient;
import com.dortavik.common.config.AppConfig;
import com.dortavik.common.config.DatabaseConfig;
import com.dortavik.common.config.ScheduleConfig;
import com.dortavik.common.enums.EngineStatus;
import com.dortavik.common.model.VehicleAuditData;
import com.dortavik.common.model.VehicleData;
import com.dortavik.common.queue.VehicleAuditDataProducer;
import com.dortavik.common.service.VehicleAuditDataService;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.WriterAppender;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.data.domain.Sort;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The ingestion service as its start builds it, against the servers and the Trimble stand-in.
 */
public class IngestionTest {

  /**
   * Stored ids and timestamps are checked as +05:30 instants: the fed date 2026-12-01 10:00:00.0
   * must become the millis of 10:00 at this offset.
   */
  private static final DateTimeZone IST = DateTimeZone.forOffsetHoursMinutes(5, 30);
  /**
   * The last six digits of the start time in millis, so the suffix cycles every 1,000,000 ms; it
   * keeps this run's vehicle numbers apart from rows left by recent runs.
   */
  private static final String RUN = Long.toString(System.currentTimeMillis() % 1000000);
  private static final String LIVE = "LIVE" + RUN;
  /**
   * Can be overridden by an environment variable; the tests only pass if the service polls this
   * same file.
   */
  private static final File READINGS =
      new File(System.getenv().getOrDefault("TRIMBLE_READINGS", "target/trimble-readings.json"));

  private static AnnotationConfigApplicationContext context;
  private static MongoTemplate mongo;

  @BeforeClass
  public static void startTheService() throws Exception {
    // Must come before the context is built; otherwise the await below would find no LIVE data and
    // fail as timed out after about 30 seconds.
    feed(reading(LIVE, "2026-12-01 10:00:00.0", 28.4595, 77.0266, 0.0, 90.0));
    context = new AnnotationConfigApplicationContext(AppConfig.class, DatabaseConfig.class, ScheduleConfig.class);
    mongo = context.getBean(MongoTemplate.class);
    // the first poll runs as the service starts
    await(() -> vehicleData(LIVE).size() == 1);
  }

  @AfterClass
  public static void stop() {
    context.close();
  }

  @Test
  public void liveIngestionStoresEachNewReadingAndSkipsARepeatedOne() throws Exception {
    VehicleAuditDataProducer producer = context.getBean(VehicleAuditDataProducer.class);
    // The file still holds only the 10:00 reading written at startup, so this poll sees it a
    // second time.
    producer.produce(); // the feed repeats the reading
    // feed replaces the file, so the 10:00 reading is listed again beside the new 10:05 one.
    feed(reading(LIVE, "2026-12-01 10:00:00.0", 28.4595, 77.0266, 0.0, 90.0),
        reading(LIVE, "2026-12-01 10:05:00.0", 28.4685, 77.0266, 40.0, 80.0));
    producer.produce();
    await(() -> vehicleData(LIVE).size() == 2);

    List<VehicleData> stored = vehicleData(LIVE);
    // Ids are the vehicle number, a colon and the reading's epoch millis taken at +05:30.
    long first = new DateTime(2026, 12, 1, 10, 0, IST).getMillis();
    assertEquals(LIVE + ":" + first, stored.get(0).getId());
    assertEquals(first, stored.get(0).getTimestamp().getMillis());
    assertNull("the repeat left the first VehicleData as it was", stored.get(0).getDeltaSeconds());
    // 10:05 minus 10:00 is 300 s; 28.4685 minus 28.4595 is 0.009 degrees of latitude, about 1.0
    // km.
    assertEquals(300, (int) stored.get(1).getDeltaSeconds());
    assertEquals(1.0, stored.get(1).getDeltaDistance(), 0.01);
    // 87.5 equals 90 + (80 - 90) / 4: the first reading's fuel of 90 taken as is, then a quarter
    // of the change toward 80.
    assertEquals(87.5, stored.get(1).getFuelSmooth(), 1e-9);
    // Two audit documents, not three: the repeated 10:00 reading was stored only once.
    assertEquals(2, auditData(LIVE).size());
  }

  @Test
  public void dailyBackfillRecomputesTheDayOfActiveVehiclesOnly() throws Exception {
    String active = "DAY" + RUN;
    String inactive = "OFF" + RUN;
    JdbcTemplate jdbc = new JdbcTemplate(context.getBean(DataSource.class));
    // The is_active flag in MySQL decides which vehicles the backfill covers, as the last
    // assertion shows for the inactive one.
    jdbc.update("INSERT INTO vehicle (vehicle_number, is_active) VALUES (?, ?)", active, true);
    jdbc.update("INSERT INTO vehicle (vehicle_number, is_active) VALUES (?, ?)", inactive, false);
    String today = LocalDate.now().toString();
    // Fed out of order on purpose: 08:10, 08:00, 08:11. The 08:11 reading lies 0.986 degrees north
    // of the 08:10 one, about 110 km in one minute.
    feed(reading(active, today + " 08:10:00.0", 19.0900, 72.8777, 30.0, 70.0),
        reading(active, today + " 08:00:00.0", 19.0760, 72.8777, 0.0, 72.0),
        reading(active, today + " 08:11:00.0", 20.0760, 72.8777, 90.0, 70.0),
        reading(inactive, today + " 08:00:00.0", 19.0760, 72.8777, 0.0, 50.0));

    // Called directly instead of waiting for its schedule; the VehicleData still arrives later,
    // hence the await.
    context.getBean(Schedule.class).backfillVehicleAuditData();
    await(() -> vehicleData(active).size() == 2);

    List<VehicleData> stored = vehicleData(active);
    DateTime eight = LocalDate.now().toDateTime(new LocalTime(8, 0), IST);
    assertEquals(active + ":" + eight.getMillis(), stored.get(0).getId());
    // 08:10 minus 08:00 is 600 s; the jump at 08:11 produced no VehicleData, so only two exist.
    assertEquals(600, (int) stored.get(1).getDeltaSeconds());
    assertEquals("the jump is kept as audit data only", 3, auditData(active).size());
    assertTrue(vehicleData(inactive).isEmpty());
  }

  @Test
  public void aDailyBackfillWhoseVehicleLookupFailsIsLoggedAsAnError() throws Exception {
    String unknownType = "TYP" + RUN;
    JdbcTemplate jdbc = new JdbcTemplate(context.getBean(DataSource.class));
    // TYPE_40 is a vehicle_type value that the test expects the vehicle lookup to fail on.
    jdbc.update("INSERT INTO vehicle (vehicle_number, vehicle_type, is_active) VALUES (?, ?, ?)", unknownType, "TYPE_40", true);
    StringWriter logged = new StringWriter();
    // The %p layout puts the level first, so the captured text starts with ERROR only if the first
    // thing Schedule logs during the backfill is an error.
    WriterAppender appender = new WriterAppender(new PatternLayout("%p %m%n"), logged);
    Logger.getLogger(Schedule.class).addAppender(appender);
    try {
      context.getBean(Schedule.class).backfillVehicleAuditData();
    } finally {
      Logger.getLogger(Schedule.class).removeAppender(appender);
      // Runs in finally so that backfills in other tests, whatever their order, do not meet this
      // row.
      jdbc.update("DELETE FROM vehicle WHERE vehicle_number = ?", unknownType);
    }
    // The captured log is the failure message, so a failure shows what was logged instead.
    assertTrue(logged.toString(), logged.toString().startsWith("ERROR "));
  }

  @Test
  public void recomputeStoresVehicleDataFromStoredAuditData() throws Exception {
    String vehicle = "RE" + RUN;
    new JdbcTemplate(context.getBean(DataSource.class))
        .update("INSERT INTO vehicle (vehicle_number, is_active) VALUES (?, ?)", vehicle, true);
    DateTime start = new DateTime(2026, 11, 5, 9, 0, IST);
    List<VehicleAuditData> audit = new ArrayList<>();
    // Out of order, and the 120-minute entry falls outside the recompute window, which runs from
    // one minute before start to 30 minutes after.
    for (int minutes : new int[] {10, 0, 5, 120}) {
      VehicleAuditData data = new VehicleAuditData(vehicle, "Pune", 20.0);
      data.setDate(start.plusMinutes(minutes));
      data.setId(vehicle + ":" + data.getDate().getMillis());
      // 0.001 degrees per minute: entries five minutes apart are about 0.56 km apart, under the 2
      // km from which jumps are speed-checked.
      data.setLatitude(18.52 + minutes * 0.001);
      data.setLongitude(73.85);
      data.setIgnStatus(EngineStatus.IGNON);
      data.setFuelValue(60.0);
      audit.add(data);
    }
    context.getBean(VehicleAuditDataService.class).addVehicleAuditData(audit);

    // Recomputes from the audit data already stored in MongoDB, not from the feed; the entries at
    // 0, 5 and 10 minutes are expected back.
    context.getBean(VehicleAuditDataProducer.class).backfillVehicleData(start.minusMinutes(1), start.plusMinutes(30));
    await(() -> vehicleData(vehicle).size() == 3);

    List<VehicleData> stored = vehicleData(vehicle);
    assertEquals(start.getMillis(), stored.get(0).getTimestamp().getMillis());
    assertNull(stored.get(0).getDeltaSeconds());
    // 5 minutes after 0 is 300 s, and 10 after 5 is 300 s again.
    assertEquals(300, (int) stored.get(1).getDeltaSeconds());
    assertEquals(300, (int) stored.get(2).getDeltaSeconds());
  }

  @Test
  public void rangeFetchJoinsEachDateOfTheWindowInDateOrder() throws Exception {
    String vehicle = "RG" + RUN;
    // Readings on four dates, fed out of time order.
    feed(reading(vehicle, "2026-10-02 06:00:00.0", 1, 1, 0, 1.0),
        reading(vehicle, "2026-10-03 06:00:00.0", 1, 1, 0, 1.0),
        reading(vehicle, "2026-10-01 23:00:00.0", 1, 1, 0, 1.0),
        reading(vehicle, "2026-09-30 12:00:00.0", 1, 1, 0, 1.0),
        reading(vehicle, "2026-10-01 01:00:00.0", 1, 1, 0, 1.0));

    // The window runs from 1 Oct 15:00 to 2 Oct 01:00 UTC, which covers 1 and 2 Oct both in UTC
    // and at +05:30.
    List<VehicleAuditData> fetched = context.getBean(TrimbleClient.class)
        .getVehicleAuditDataByVehicleNumberAndDateBetween(vehicle,
            new DateTime(2026, 10, 1, 15, 0, DateTimeZone.UTC), new DateTime(2026, 10, 2, 1, 0, DateTimeZone.UTC));

    List<String> dates = new ArrayList<>();
    for (VehicleAuditData data : fetched) {
      dates.add(data.getDate().toString("yyyy-MM-dd HH:mm"));
    }
    // Whole dates are fetched and joined date by date. 1 Oct's readings come in feed order, 23:00
    // then 01:00, even though 01:00 lies outside the window's hours; 2 Oct follows, and 30 Sep and
    // 3 Oct are left out.
    assertEquals(Arrays.asList("2026-10-01 23:00", "2026-10-01 01:00", "2026-10-02 06:00"), dates);
  }

  private static List<VehicleData> vehicleData(String vehicle) {
    // Sorted by timestamp ascending, so index 0 is the earliest stored reading.
    return mongo.find(Query.query(Criteria.where("vehicleNumber").is(vehicle))
        .with(new Sort("timestamp")), VehicleData.class);
  }

  private static List<VehicleAuditData> auditData(String vehicle) {
    // Unsorted; the tests use only its size.
    return mongo.find(Query.query(Criteria.where("vehicleNumber").is(vehicle)), VehicleAuditData.class);
  }

  private static Map<String, Object> reading(String vehicle, String date, double latitude, double longitude,
      double speed, double fuel) {
    Map<String, Object> reading = new LinkedHashMap<>();
    // Keys follow the feed's JSON names, with vehicle-number hyphenated.
    reading.put("vehicle-number", vehicle);
    reading.put("date", date);
    reading.put("latitude", latitude);
    reading.put("longitude", longitude);
    reading.put("location", "somewhere");
    reading.put("speed", speed);
    // Every fed reading carries PVT, so the stored engine status is the one the service works out
    // from speed and the previous status.
    reading.put("ignStatus", "PVT");
    reading.put("fuelValue", fuel);
    return reading;
  }

  @SafeVarargs
  private static void feed(Map<String, Object>... readings) throws Exception {
    // Overwrites the file with exactly these readings as one JSON array.
    new ObjectMapper().writeValue(READINGS, readings);
  }

  private static void await(Callable<Boolean> condition) throws Exception {
    // Up to 300 checks 100 ms apart, about 30 seconds, then one final check that fails the test as
    // timed out.
    for (int i = 0; i < 300 && !condition.call(); i++) {
      Thread.sleep(100);
    }
    assertTrue("timed out", condition.call());
  }
}
