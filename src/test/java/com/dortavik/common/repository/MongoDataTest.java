/*
 * Integration tests of the MongoDB services and repositories against the database DatabaseConfig
 * connects to. Each test writes its own documents, tagged with a run suffix and timed from a base
 * far ahead. Queries by key or by time window therefore pick out only that test's data, and
 * results are filtered or sorted before they are compared.
 */
package com.dortavik.common.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dortavik.common.config.AppConfig;
import com.dortavik.common.config.DatabaseConfig;
import com.dortavik.common.enums.VehiclePlanningStatus;
import com.dortavik.common.enums.VehicleType;
import com.dortavik.common.model.GenuineTrip;
import com.dortavik.common.model.Hop;
import com.dortavik.common.model.TripAlerts;
import com.dortavik.common.model.TripTracking;
import com.dortavik.common.model.VehicleAuditData;
import com.dortavik.common.model.VehiclePosition;
import com.dortavik.common.model.ZombieTrip;
import com.dortavik.common.repository.mongo.GenuineTripMongoRepository;
import com.dortavik.common.repository.mongo.TripAlertsMongoRepository;
import com.dortavik.common.repository.mongo.TripTrackingMongoRepository;
import com.dortavik.common.repository.mongo.VehiclePositionMongoRepository;
import com.dortavik.common.repository.mongo.ZombieTripMongoRepository;
import com.dortavik.common.service.HopService;
import com.dortavik.common.service.VehicleAuditDataService;
import com.dortavik.common.service.VehiclePositionService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/**
 * The MongoDB services and repositories, on documents each test writes itself.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(classes = {AppConfig.class, DatabaseConfig.class})
public class MongoDataTest {

  // JUnit creates a new instance for each test method, so each test gets its own suffix and its
  // own base.
  private final String run = Long.toString(System.nanoTime());
  /** A time no earlier run used, so time-window queries see this run's documents only. */
  private final DateTime base = new DateTime(2040, 1, 1, 0, 0).plusDays((int) (System.currentTimeMillis() / 1000 % 100000));

  @Autowired
  private HopService hopService;

  @Test
  public void eachHopQueryReturnsJustTheRightHops() {
    // hop 1: hours 0 to 4 (in at the end hub at 3), hop 2: hours 5 to 9 (in at 8), hop 3: hours 10 to 14
    List<Hop> hops = new ArrayList<>();
    // Hop i runs from Hi to H(i+1) and has these times after base: start-hub in at 5i-5, end-hub
    // in at 5i-2, end-hub out at 5i-1 and added at 5i. Only hop 3 is TYPE_32, and only hop 1 is
    // CLOSED.
    for (int i = 1; i <= 3; i++) {
      Hop hop = new Hop();
      hop.setTripCode("T" + run);
      hop.setSequence(i);
      hop.setStartHub("H" + i);
      hop.setEndHub("H" + (i + 1));
      hop.setVehicleNumber("V" + run);
      hop.setVehicleType(i == 3 ? VehicleType.TYPE_32 : VehicleType.TYPE_22);
      hop.setTripStatus(i == 1 ? VehiclePlanningStatus.CLOSED : VehiclePlanningStatus.RUNNING);
      hop.setStartHubInTime(base.plusHours(5 * i - 5));
      hop.setEndHubInTime(base.plusHours(5 * i - 2));
      hop.setEndHubOutTime(base.plusHours(5 * i - 1));
      hop.setAddedTime(base.plusHours(5 * i));
      hopService.save(hop);
      hops.add(hop);
    }

    // End-hub-in times are 3, 8 and 13, so the window from 0 to 9 catches hops 1 and 2. Added
    // times are 5, 10 and 15, so the window from 6 to 16 catches hops 2 and 3.
    assertEquals(Arrays.asList(1, 2), sequences(hopService.getByEndHubInTimeDateRange(base, base.plusHours(9))));
    assertEquals(Arrays.asList(2, 3), sequences(hopService.getByAddedTimeDateRange(base.plusHours(6), base.plusHours(16))));
    // Of the two hops in that end-hub window, only hop 2 is RUNNING.
    assertEquals(Arrays.asList(2), sequences(hopService.getByTripStatusAndEndHubInTimeDateRange(
        VehiclePlanningStatus.RUNNING, base, base.plusHours(9))));
    // The trip code plus start and end hub identify a single hop, here the second one saved.
    assertEquals(hops.get(1).getId(), hopService.getByTripCodeAndHop("T" + run, "H2", "H3").getId());
    // Hops 1 and 2 are both TYPE_22, and hop 2 starts at hour 5, yet only hop 1 is returned for
    // hours 0 to 7, so this window is not matched on start-hub-in time.
    assertEquals(Arrays.asList(1), sequences(hopService.getByVehicleTypeAndDateRange(
        VehicleType.TYPE_22, base, base.plusHours(7))));
    // Hours 6 to 8 fall inside hop 2's span alone, and this query returns one Hop rather than a
    // list.
    assertEquals(2, (int) hopService.getByVehicleNumberAndDateRange("V" + run, base.plusHours(6), base.plusHours(8)).getSequence());
    // Sequence 3 is the third hop, whose start hub is H3.
    assertEquals("H3", hopService.getByTripCodeAndSequence("T" + run, 3).getStartHub());
  }

  @Autowired
  private VehiclePositionService vehiclePositionService;

  @Autowired
  private VehiclePositionMongoRepository vehiclePositionMongoRepository;

  @Test
  public void positionsWithoutAVehicleNumberAreLeftOutOfTheMap() {
    VehiclePosition known = new VehiclePosition();
    known.setVehicleNo("P" + run);
    VehiclePosition unknown = new VehiclePosition();
    // The second position has no vehicle number; saving both gives them ids, which the checks
    // below read.
    vehiclePositionMongoRepository.save(Arrays.asList(known, unknown));

    List<String> ids = new ArrayList<>();
    for (VehiclePosition position : vehiclePositionService.getAllVehicles()) {
      ids.add(position.getId());
    }
    // getAllVehicles returns every position, including the one without a number.
    assertTrue(ids.containsAll(Arrays.asList(known.getId(), unknown.getId())));
    Map<String, VehiclePosition> map = vehiclePositionService.getAllVehiclesMap();
    assertEquals(known.getId(), map.get("P" + run).getId());
    // getAllVehiclesMap is keyed by vehicle number and leaves out positions without one, so no
    // null key appears.
    assertFalse(map.containsKey(null));
  }

  @Autowired
  private TripTrackingMongoRepository tripTrackingMongoRepository;

  @Autowired
  private TripAlertsMongoRepository tripAlertsMongoRepository;

  @Autowired
  private GenuineTripMongoRepository genuineTripMongoRepository;

  @Autowired
  private ZombieTripMongoRepository zombieTripMongoRepository;

  @Test
  public void tripRecordsAreFoundByTheirKeysAndWindows() {
    for (String vehicle : new String[] {"A" + run, "B" + run, "C" + run}) {
      TripTracking tracking = new TripTracking();
      tracking.setVehicleNumber(vehicle);
      // Vehicles A and B are tracked at hour 1 and vehicle C at hour 30.
      tracking.setDate(base.plusHours(vehicle.startsWith("C") ? 30 : 1).toDate());
      tracking.setLocation(new double[] {73.85, 18.52});
      tripTrackingMongoRepository.save(tracking);
    }
    List<String> tracked = new ArrayList<>();
    for (TripTracking tracking : tripTrackingMongoRepository.findByDateBetweenAndVehicleNumberIn(
        base.toDate(), base.plusHours(2).toDate(), Arrays.asList("A" + run, "C" + run))) {
      tracked.add(tracking.getVehicleNumber());
    }
    // The window from 0 to 2 over vehicles A and C yields A alone: B is not in the list, and C
    // falls outside the window.
    assertEquals(Arrays.asList("A" + run), tracked);

    String trip = "TA" + run;
    alert(trip, "OVERSPEED", 1);
    alert(trip, "STOPPAGE", 2);
    alert(trip, "OVERSPEED", 30);
    // Alerts at hours 1 and 2 fall in the window from 0 to 3 and the one at 30 does not, so two
    // come back; adding the type filter leaves only the OVERSPEED alert at hour 1.
    assertEquals(2, tripAlertsMongoRepository.findByTripCodeAndAlertStartTimeBetween(
        trip, base.toDate(), base.plusHours(3).toDate()).size());
    List<TripAlerts> overspeed = tripAlertsMongoRepository.findByTripCodeAndAlertTypeAndAlertStartTimeBetween(
        trip, "OVERSPEED", base.toDate(), base.plusHours(3).toDate());
    assertEquals(1, overspeed.size());
    assertEquals(base.plusHours(1).toDate(), overspeed.get(0).getAlertStartTime());

    GenuineTrip genuine = new GenuineTrip();
    genuine.setTripCode("G" + run);
    genuine.setMileage(4.5);
    genuine.setTripStartTime(base);
    genuineTripMongoRepository.save(genuine);
    // findOne looks trips up by trip code, so the trip code is their id. The mileage must match
    // exactly, and the Joda start time must keep its millisecond value.
    assertEquals(4.5, genuineTripMongoRepository.findOne("G" + run).getMileage(), 0);
    assertEquals(base.getMillis(), genuineTripMongoRepository.findOne("G" + run).getTripStartTime().getMillis());
    ZombieTrip zombie = new ZombieTrip();
    zombie.setTripCode("Z" + run);
    zombie.setLastTripCode("G" + run);
    zombieTripMongoRepository.save(zombie);
    // A ZombieTrip stores the code of the genuine trip it refers to and returns it unchanged.
    assertEquals("G" + run, zombieTripMongoRepository.findOne("Z" + run).getLastTripCode());
  }

  // Saves one alert for the trip, starting the given number of hours after base.
  private void alert(String tripCode, String type, int hours) {
    TripAlerts alert = new TripAlerts();
    alert.setTripCode(tripCode);
    alert.setAlertType(type);
    alert.setAlertStartTime(base.plusHours(hours).toDate());
    tripAlertsMongoRepository.save(alert);
  }

  @Autowired
  private VehicleAuditDataService vehicleAuditDataService;

  @Test
  public void auditDataIsReadBackByVehicleAndWindow() {
    String vehicle = "AD" + run;
    // Both the single-record and the list form of addVehicleAuditData are used. The list also
    // holds a record at hour 30 and one for another vehicle, and the window from 0 to 5 for this
    // vehicle must leave both out.
    vehicleAuditDataService.addVehicleAuditData(audit(vehicle, 1));
    vehicleAuditDataService.addVehicleAuditData(Arrays.asList(audit(vehicle, 2), audit(vehicle, 3), audit(vehicle, 30),
        audit("other" + run, 2)));
    List<String> ids = new ArrayList<>();
    for (VehicleAuditData data : vehicleAuditDataService.getVehicleAuditDataByVehicleNumberAndDateBetween(
        vehicle, base, base.plusHours(5))) {
      ids.add(data.getId());
    }
    // Sorting makes the check independent of the order the service returns.
    Collections.sort(ids);
    assertEquals(Arrays.asList(vehicle + ":1", vehicle + ":2", vehicle + ":3"), ids);
  }

  // Builds an audit record for the vehicle at the given hour after base, with the id vehicle:hours
  // so results can be matched by id. The other constructor arguments are the same for every
  // record.
  private VehicleAuditData audit(String vehicle, int hours) {
    VehicleAuditData data = new VehicleAuditData(vehicle, "Pune", 20.0);
    data.setId(vehicle + ":" + hours);
    data.setDate(base.plusHours(hours));
    return data;
  }

  // Returns the hops' sequence numbers in ascending order, so a result is compared whatever order
  // the query gave.
  private static List<Integer> sequences(List<Hop> hops) {
    List<Integer> sequences = new ArrayList<>();
    for (Hop hop : hops) {
      sequences.add(hop.getSequence());
    }
    Collections.sort(sequences);
    return sequences;
  }
}
