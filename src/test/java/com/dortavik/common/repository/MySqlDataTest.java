/*
 * Integration tests of the MySQL services and repositories. Each test inserts its own rows with
 * plain SQL through a JdbcTemplate on the shared DataSource, tagging names and codes with a run
 * suffix. It then reads them back through the Spring Data repositories and services to check
 * column mappings, derived values, lookups from either end and result ordering. The generated keys
 * returned by the insert helper link the rows together and are compared with the ids the entities
 * report.
 */
package com.dortavik.common.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dortavik.common.config.AppConfig;
import com.dortavik.common.config.DatabaseConfig;
import com.dortavik.common.model.Hub;
import com.dortavik.common.model.HubDistance;
import com.dortavik.common.model.Route;
import com.dortavik.common.model.RoutePlan;
import com.dortavik.common.model.SchedulePlan;
import com.dortavik.common.model.VehiclePlanning;
import com.dortavik.common.model.VehicleTracking;
import com.dortavik.common.repository.mysql.ClientMySQLRepository;
import com.dortavik.common.repository.mysql.ClientWareHouseMySQLRepository;
import com.dortavik.common.repository.mysql.HubDistanceMySQLRepository;
import com.dortavik.common.repository.mysql.HubMySQLRepository;
import com.dortavik.common.repository.mysql.RouteMySQLRepository;
import com.dortavik.common.repository.mysql.RoutePlanRepository;
import com.dortavik.common.repository.mysql.SchedulePlanMySQLRepository;
import com.dortavik.common.repository.mysql.VehicleTrackingMySQLRepository;
import com.dortavik.common.service.RouteService;
import com.dortavik.common.service.VehiclePlanningService;
import com.dortavik.common.service.VehicleTrackingService;

import java.math.BigInteger;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.sql.DataSource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/**
 * The MySQL services and repositories, on rows each test writes itself.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(classes = {AppConfig.class, DatabaseConfig.class})
public class MySqlDataTest {

  // Each test instance gets a new suffix, which keeps names and codes unique across tests and
  // runs. The tests use it to pick their own rows out of results that cover whole tables.
  private final String run = Long.toString(System.nanoTime());

  @Autowired
  private DataSource dataSource;
  private JdbcTemplate jdbc;

  @Before
  public void jdbc() {
    // The template is built before each test from the injected DataSource, so inserts reach the
    // same database the repositories read.
    jdbc = new JdbcTemplate(dataSource);
  }

  @Autowired
  private RouteService routeService;

  @Test
  public void routesComeWithTheirDisplayNames() {
    // The 22ft_toll_advance column maps to twentyTwoFtTollAdv. The via value is stored with its
    // surrounding spaces, and the display name trims them.
    int via = insert("INSERT INTO Route (route_name, via, 22ft_toll_advance) VALUES (?, ?, ?)", "Delhi-Pune" + run, " Jaipur ", 1500);
    int direct = insert("INSERT INTO Route (route_name) VALUES (?)", "Pune-Goa" + run);
    List<String> names = new ArrayList<>();
    for (Route route : routeService.getAllRoutes()) {
      // getAllRoutes returns every route in the table, so only this test's two ids are kept. The
      // expected list also requires them in the order they were inserted.
      if (route.getId() == via || route.getId() == direct) {
        names.add(route.getDisplayName());
        if (route.getId() == via) {
          assertEquals(1500, (int) route.getTwentyTwoFtTollAdv());
        }
      }
    }
    assertEquals(Arrays.asList("Delhi-Pune" + run + "(via Jaipur)", "Pune-Goa" + run), names);
  }

  @Autowired
  private VehiclePlanningService vehiclePlanningService;

  @Autowired
  private SchedulePlanMySQLRepository schedulePlanMySQLRepository;

  @Autowired
  private ClientMySQLRepository clientMySQLRepository;

  @Autowired
  private ClientWareHouseMySQLRepository clientWareHouseMySQLRepository;

  @Test
  public void planningByTripCodeLoadsItsRouteVehiclePlanAndHours() {
    int route = insert("INSERT INTO Route (route_name) VALUES (?)", "Route" + run);
    // Schedule_Plan keeps warehouse ids in INT columns, so they must not start with a zero
    String start = "1" + run.substring(run.length() - 7) + "1";
    // Worked example: for a run ending in 7890123 the ids are 178901231 and 178901232. A leading 1
    // and nine digits keep each id below the INT maximum of 2147483647.
    String end = "1" + run.substring(run.length() - 7) + "2";
    jdbc.update("INSERT INTO Client_Warehouse (id) VALUES (?)", start);
    jdbc.update("INSERT INTO Client_Warehouse (id) VALUES (?)", end);
    jdbc.update("INSERT INTO vehicle (vehicle_number, model) VALUES (?, ?)", "VP" + run, "Tata 1618");
    // A tat of 20 is read back as the plan's turnAroundTime.
    int plan = insert("INSERT INTO Schedule_Plan (client, route_id, start_point_id, end_point_id, tat) VALUES (?, ?, ?, ?, ?)",
        "Acme", route, start, end, 20);
    // The actual start and end are 3 hours 59 minutes apart, and getActualTime gives 3, so whole
    // hours are truncated, not rounded.
    insert("INSERT INTO Vehicle_Planning (trip_code, route_id, vehicle_number, schedule_plan_id, act_start_time, act_end_time)"
        + " VALUES (?, ?, ?, ?, ?, ?)", "TRIP" + run, route, "VP" + run, plan, "2026-12-01 10:00:00", "2026-12-01 13:59:00");

    VehiclePlanning planning = vehiclePlanningService.getByTripCode("TRIP" + run);
    assertEquals("Route" + run, planning.getVehicleRoute().getRouteName());
    assertEquals("Tata 1618", planning.getVehicle().getModel());
    assertEquals(plan, planning.getSchedulePlan().getId());
    assertEquals(start, planning.getSchedulePlan().getStartCWH().getId());
    assertEquals(end, planning.getSchedulePlan().getEndCWH().getId());
    assertEquals(3, planning.getActualTime());
    // A VehiclePlanning built by hand with only the same two times also gives 3, so getActualTime
    // is worked out from those times alone.
    VehiclePlanning built = new VehiclePlanning();
    built.setActualStartTime(planning.getActualStartTime());
    built.setActualEndTime(planning.getActualEndTime());
    assertEquals(3, built.getActualTime());

    // The plan loaded on its own through its repository brings its route and end warehouse along.
    SchedulePlan found = schedulePlanMySQLRepository.findOne(plan);
    assertEquals("Route" + run, found.getRoute().getRouteName());
    assertEquals(end, found.getEndCWH().getId());
    assertEquals(20, found.getTurnAroundTime());
    // The client repository also finds a record under the start warehouse id.
    assertEquals(start, clientMySQLRepository.findOne(start).getId());
    assertEquals(end, clientWareHouseMySQLRepository.findOne(end).getId());
  }

  @Autowired
  private VehicleTrackingService vehicleTrackingService;

  @Autowired
  private VehicleTrackingMySQLRepository vehicleTrackingMySQLRepository;

  @Test
  public void trackingByPlanningHubSequenceAndEtaWindow() {
    // Only trip_code is given. The generated key is widened to BigInteger because
    // vehiclePlanningId is compared as a BigInteger below.
    BigInteger planning = BigInteger.valueOf(insert("INSERT INTO Vehicle_Planning (trip_code) VALUES (?)", "TR" + run));
    String tracking = "INSERT INTO Vehicle_Tracking (vehicle_planning_id, hub, sequence, eta) VALUES (?, ?, ?, ?)";
    // Stops are inserted out of order: PUNE is 2, DELHI is 1 and GOA is 3.
    insert(tracking, planning, "PUNE", 2, "2026-12-02 08:00:00");
    insert(tracking, planning, "DELHI", 1, "2026-12-01 20:00:00");
    insert(tracking, planning, "GOA", 3, "2026-12-03 08:00:00");

    // Lookups work by planning id with either the hub name or the sequence number.
    assertEquals(2, vehicleTrackingService.getByPlanningIdAndHub(planning, "PUNE").getSequence());
    assertEquals("DELHI", vehicleTrackingMySQLRepository.findByVehiclePlanningIdAndSequence(planning, 1).getHub());
    List<String> hubs = new ArrayList<>();
    // The ETA window covers the first two days, so GOA, on the third, is left out. Rows of other
    // plannings are filtered out by id, and DELHI must come before PUNE, the order of both
    // sequence and ETA rather than of insertion.
    for (VehicleTracking trip : vehicleTrackingMySQLRepository.getHubToHubTrips("2026-12-01 00:00:00", "2026-12-02 23:59:59")) {
      if (planning.equals(trip.getVehiclePlanningId())) {
        hubs.add(trip.getHub());
      }
    }
    assertEquals(Arrays.asList("DELHI", "PUNE"), hubs);
  }

  @Autowired
  private HubMySQLRepository hubMySQLRepository;

  @Autowired
  private HubDistanceMySQLRepository hubDistanceMySQLRepository;

  @Test
  public void hubsAndDistancesFromEitherEnd() {
    // Latitude is passed as a string with seven decimals and must read back with all seven through
    // toPlainString.
    int id = insert("INSERT INTO Hub (city, hub_code, latitude, state) VALUES (?, ?, ?, ?)", "Pune", "H" + run, "18.5204000", "MH");
    Hub hub = hubMySQLRepository.findByHubCode("H" + run);
    assertEquals(id, (int) hub.getId());
    assertEquals("18.5204000", hub.getLatitude().toPlainString());
    assertTrue(hubMySQLRepository.getAllHubs().stream().anyMatch(h -> ("H" + run).equals(h.getHubCode())));

    insert("INSERT INTO Hub_Distances (source, destination, tat, 22ft_toll, 22ft_border_tax, 32ft_behti) VALUES (?, ?, ?, ?, ?, ?)",
        "A" + run, "B" + run, 12.5, 500, 200, 300);
    // findHubDistance matches the pair in either direction, so B to A returns the same row as A to
    // B.
    HubDistance there = hubDistanceMySQLRepository.findHubDistance("A" + run, "B" + run);
    HubDistance back = hubDistanceMySQLRepository.findHubDistance("B" + run, "A" + run);
    assertEquals(there.getId(), back.getId());
    // Read through the reverse lookup, the twenty-foot toll total adds the 22 ft toll 500 and
    // border tax 200 to get 700, and the thirty-foot behti total is the 300 from 32ft_behti.
    assertEquals(700, (int) back.calculateTotalTwentyFtTollAmount());
    assertEquals(300, (int) back.calculateTotalThirtyFtBehtiAmount());
  }

  @Autowired
  private RouteMySQLRepository routeMySQLRepository;

  @Test
  public void savedHubsTakeTheTableIdsAndRoutesAndTrackingLoadById() {
    List<Integer> saved = new ArrayList<>();
    for (String code : Arrays.asList("S1" + run, "S2" + run)) {
      Hub hub = new Hub();
      hub.setHubCode(code);
      // save returns the hub with the id the table generated; a direct SELECT by hub code checks
      // it.
      Integer id = hubMySQLRepository.save(hub).getId();
      assertEquals(jdbc.queryForObject("SELECT id FROM Hub WHERE hub_code = ?", Integer.class, code), id);
      assertEquals(code, hubMySQLRepository.findOne(id).getHubCode());
      assertEquals(id, hubMySQLRepository.findByHubCode(code).getId());
      saved.add(id);
    }
    // The two saves must get distinct ids.
    assertTrue(!saved.get(0).equals(saved.get(1)));

    int route = insert("INSERT INTO Route (route_name) VALUES (?)", "ById" + run);
    assertEquals("ById" + run, routeMySQLRepository.findOne(route).getRouteName());
    // This row has only a hub. Its key is widened to BigInteger to match the id type that findOne
    // takes for tracking rows.
    BigInteger tracking = BigInteger.valueOf(insert("INSERT INTO Vehicle_Tracking (hub) VALUES (?)", "HUB" + run));
    assertEquals("HUB" + run, vehicleTrackingMySQLRepository.findOne(tracking).getHub());
  }

  @Autowired
  private RoutePlanRepository routePlanRepository;

  @Test
  public void routeStopsComeInStopOrder() {
    int first = insert("INSERT INTO Route (route_name) VALUES (?)", "First" + run);
    int second = insert("INSERT INTO Route (route_name) VALUES (?)", "Second" + run);
    String stop = "INSERT INTO Route_Plan (route_id, stop_sequence) VALUES (?, ?)";
    // The first route's stops are inserted with sequence 2 before sequence 1. The expected order a
    // then b therefore shows that results are sorted by stop_sequence, not by id.
    int b = insert(stop, first, 2);
    int a = insert(stop, first, 1);
    int c = insert(stop, second, 3);
    // A Route carrying only its id is enough for the query by route.
    Route route = new Route();
    route.setId(first);

    assertEquals(Arrays.asList(a, b), ids(routePlanRepository.findByRouteOrderByStopSequence(route)));
    // Across both routes the stops come back in stop sequence order 1, 2, 3, regardless of which
    // route each belongs to.
    assertEquals(Arrays.asList(a, b, c), ids(routePlanRepository.findByRouteIdInOrderByStopSequence(Arrays.asList(first, second))));
    // findById returns a list, here of one stop, and loads that stop's Route through route_id.
    assertEquals(Arrays.asList(c), ids(routePlanRepository.findById(c)));
    assertEquals("Second" + run, routePlanRepository.findById(c).get(0).getRoute().getRouteName());
  }

  // The ids keep the order of the result list and are not sorted, so the repository's own ordering
  // is what gets compared.
  private static List<Integer> ids(List<RoutePlan> plans) {
    List<Integer> ids = new ArrayList<>();
    for (RoutePlan plan : plans) {
      ids.add(plan.getId());
    }
    return ids;
  }

  /** Runs an INSERT with the given parameters and returns the generated id. */
  private int insert(String sql, Object... args) {
    // The statement is prepared with RETURN_GENERATED_KEYS so that the key holder receives the new
    // row's auto-increment id. Parameters are bound by position from 1, and intValue narrows the
    // key to an int.
    KeyHolder key = new GeneratedKeyHolder();
    jdbc.update(connection -> {
      PreparedStatement statement = connection.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
      for (int i = 0; i < args.length; i++) {
        statement.setObject(i + 1, args[i]);
      }
      return statement;
    }, key);
    return key.getKey().intValue();
  }
}
