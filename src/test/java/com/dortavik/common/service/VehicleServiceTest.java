/*
 * Integration test of VehicleService in a Spring context built from AppConfig and DatabaseConfig,
 * against Redis, MySQL and MongoDB. Redis holds the current, last and history readings, movement
 * data, types, trips, the vehicles set and hashes. MySQL holds vehicle records, and MongoDB holds
 * VehicleData searched by time window. Each test uses its own vehicle number and removes nothing
 * afterwards. Shared listings such as the vehicles set and all current data therefore also hold
 * other entries, and the assertions look only for this vehicle.
 */
package com.dortavik.common.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dortavik.common.config.AppConfig;
import com.dortavik.common.config.DatabaseConfig;
import com.dortavik.common.enums.FuelSensorStatus;
import com.dortavik.common.enums.TripType;
import com.dortavik.common.enums.VehicleType;
import com.dortavik.common.model.Vehicle;
import com.dortavik.common.model.VehicleAuditData;
import com.dortavik.common.model.VehicleData;
import com.dortavik.common.model.VehicleMovementData;
import com.dortavik.common.repository.redis.VehicleDataRedisRepository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(classes = {AppConfig.class, DatabaseConfig.class})
public class VehicleServiceTest {

  // JUnit creates an instance per test method, so each test gets its own nanoTime-based number.
  private final String vehicle = "VS" + System.nanoTime();

  @Autowired
  private VehicleService vehicleService;

  @Autowired
  private VehicleDataRedisRepository vehicleDataRedisRepository;

  // The raw template is used only to read the size of the vehicles set directly.
  @Autowired
  private RedisTemplate redisTemplate;

  @Autowired
  private DataSource dataSource;

  @Test
  public void historyKeepsTheNewestTwentyAndLastAndCurrentReadBack() {
    // 21 rounds, i = 0 to 20; each sets the current data and then pushes it onto the history.
    for (int i = 0; i <= 20; i++) {
      vehicleService.setCurrentData(data(vehicle, i));
      vehicleService.updateHistory(vehicle);
    }
    List<VehicleData> history = vehicleService.getHistoryData(vehicle);
    // Capped at 20, so the i = 0 reading is gone; the list runs oldest first, with speeds 1 to 20.
    assertEquals(20, history.size());
    assertEquals(1.0, history.get(0).getSpeed(), 0);
    assertEquals(20.0, history.get(19).getSpeed(), 0);
    // getLastData gives the reading of the final round, speed 20.
    assertEquals(20.0, vehicleService.getLastData(vehicle).getSpeed(), 0);
    VehicleData current = vehicleService.getCurrentData(vehicle);
    assertEquals(vehicle + ":20", current.getId());
    // Compared as millis, so only the instant has to come back, whatever zone the read-back
    // DateTime carries.
    assertEquals(data(vehicle, 20).getTimestamp().getMillis(), current.getTimestamp().getMillis());
    // The listing holds other vehicles too, so the check is only that this one is among them.
    assertTrue(vehicleService.getAllCurrentData().stream().anyMatch(d -> vehicle.equals(d.getVehicleNumber())));
  }

  @Test
  public void movementDataSharesOneKeyAcrossBothSettersAndGetters() {
    // Written with setVehicleMovementData and read with getCurrentVehicleMovementData, then the
    // other way round. Both reads see the latest write, which shows the two pairs use one key.
    vehicleService.setVehicleMovementData(new VehicleMovementData(vehicle, "Delhi-Pune"));
    assertEquals("Delhi-Pune", vehicleService.getCurrentVehicleMovementData(vehicle).getVehicleRoute());
    VehicleMovementData next = new VehicleMovementData(vehicle, "Pune-Goa");
    next.setTripType(TripType.GENUINE);
    vehicleService.setCurrentVehicleMovementData(next);
    assertEquals("Pune-Goa", vehicleService.getVehicleMovementData(vehicle).getVehicleRoute());
    assertEquals(TripType.GENUINE, vehicleService.getVehicleMovementData(vehicle).getTripType());
    assertTrue(vehicleService.getAllMovementData().stream().anyMatch(d -> vehicle.equals(d.getVehicleNumber())));
  }

  @Test
  public void typesTripsAndVehicleSetRoundTrip() {
    vehicleService.setVehicleType(vehicle, VehicleType.TYPE_32);
    assertEquals(VehicleType.TYPE_32, vehicleService.getVehicleType(vehicle));
    vehicleService.setTripType(vehicle, TripType.ZOMBIE);
    assertEquals(TripType.ZOMBIE, vehicleService.getTripType(vehicle));
    // A vehicle with nothing stored gives null for both.
    assertNull(vehicleService.getVehicleType(vehicle + "X"));
    assertNull(vehicleService.getTripType(vehicle + "X"));
    vehicleService.addTrip(vehicle, "TRIP-1");
    vehicleService.addTrip(vehicle, "TRIP-2");
    // Trips come back newest first.
    assertEquals(Arrays.asList("TRIP-2", "TRIP-1"), vehicleService.getTrips(vehicle));
    long before = redisTemplate.opsForSet().size("vehicles");
    vehicleService.addVehicle(vehicle);
    vehicleService.addVehicle(vehicle);
    // The vehicles set holds a number once, so two adds grow it by exactly one.
    assertEquals(before + 1, (long) redisTemplate.opsForSet().size("vehicles"));
  }

  @Test
  public void vehicleRecordsComeFromMySql() {
    String active = vehicle + "A";
    String inactive = vehicle + "I";
    JdbcTemplate jdbc = new JdbcTemplate(dataSource);
    // The enum columns hold constant names as text, which are read back as VehicleType and
    // FuelSensorStatus.
    String insert = "INSERT INTO vehicle (vehicle_number, model, vehicle_type, fuel_sensor_status, is_active) VALUES (?, ?, ?, ?, ?)";
    jdbc.update(insert, active, "Tata 1618", "TYPE_22", "WORKING", true);
    jdbc.update(insert, inactive, "Eicher", "TYPE_32", "WORKING", false);

    Vehicle detail = vehicleService.getVehicleDetail(active);
    assertEquals("Tata 1618", detail.getModel());
    assertEquals(VehicleType.TYPE_22, detail.getVehicleType());
    // getVehicles lists active vehicles only, while the fuel-sensor filter and the
    // number-to-vehicle map include the inactive one too.
    assertTrue(numbers(vehicleService.getVehicles()).contains(active));
    assertFalse(numbers(vehicleService.getVehicles()).contains(inactive));
    List<String> working = numbers(vehicleService.getVehiclesFilterByFuelSensorStatus(FuelSensorStatus.WORKING));
    assertTrue(working.containsAll(Arrays.asList(active, inactive)));
    assertFalse(numbers(vehicleService.getVehiclesFilterByFuelSensorStatus(FuelSensorStatus.NOT_WORKING)).contains(active));
    Map<String, Vehicle> all = vehicleService.getAllVehicleNumberToVehicleMap();
    assertEquals("Eicher", all.get(inactive).getModel());
    assertTrue(all.containsKey(active));
  }

  @Test
  public void historyInMongoIsReadByWindow() {
    vehicleService.addVehicleData(data(vehicle, 1));
    // Minutes 1, 2, 3 and 9 after 10:00; the window from minute 0 to minute 5 takes the first
    // three.
    vehicleService.addVehicleData(Arrays.asList(data(vehicle, 2), data(vehicle, 3), data(vehicle, 9)));
    DateTime start = data(vehicle, 0).getTimestamp();
    List<VehicleData> found = vehicleService.getHistoryData(vehicle, start, start.plusMinutes(5));
    List<String> ids = new ArrayList<>();
    for (VehicleData d : found) {
      ids.add(d.getId());
    }
    // The order of the found list is not part of the check, so ids are sorted before comparing.
    Collections.sort(ids);
    assertEquals(Arrays.asList(vehicle + ":1", vehicle + ":2", vehicle + ":3"), ids);
  }

  @Test
  public void hashesRoundTrip() {
    Map<String, String> map = new HashMap<>();
    map.put("client", "Acme");
    map.put("route", "Delhi-Pune");
    // A map written as a Redis hash reads back equal.
    vehicleDataRedisRepository.setMap("hash:" + vehicle, map);
    assertEquals(map, vehicleDataRedisRepository.getMap("hash:" + vehicle));
  }

  /** The i-th reading of a vehicle, one minute apart, with speed i. */
  private static VehicleData data(String vehicleNumber, int i) {
    VehicleAuditData audit = new VehicleAuditData(vehicleNumber, "Delhi", (double) i);
    audit.setId(vehicleNumber + ":" + i);
    // Local time in the JVM's default zone, since no zone is given; reading i lies i minutes
    // later.
    audit.setDate(new DateTime(2026, 12, 1, 10, 0).plusMinutes(i));
    audit.setLatitude(28.6);
    audit.setLongitude(77.2);
    // The VehicleData carries the audit reading's id, timestamp and speed, which the tests read
    // back.
    return new VehicleData(audit);
  }

  private static List<String> numbers(List<Vehicle> vehicles) {
    List<String> numbers = new ArrayList<>();
    for (Vehicle v : vehicles) {
      numbers.add(v.getVehicleNumber());
    }
    return numbers;
  }
}
