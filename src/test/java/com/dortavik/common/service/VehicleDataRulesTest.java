/*
 * Unit-tests, without Spring, the rules of VehicleServiceImpl.getComputedVehicleData and
 * VehicleAuditDataServiceImpl.sanitizeVehicleAuditDataSequence. audit builds a reading a given
 * number of seconds after T0 and kilometres due north of a fixed origin. previous builds the last
 * accepted VehicleData at T0 and that origin. Each assertion therefore reads as a gap, a distance,
 * speeds, an engine status and a fuel value.
 */
package com.dortavik.common.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dortavik.common.enums.EngineStatus;
import com.dortavik.common.model.VehicleAuditData;
import com.dortavik.common.model.VehicleData;
import com.dortavik.common.service.impl.VehicleAuditDataServiceImpl;
import com.dortavik.common.service.impl.VehicleServiceImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Test;

/**
 * The rules that live ingestion, daily backfill and recompute rest on.
 */
public class VehicleDataRulesTest {

  /**
   * All readings are placed by whole seconds after this UTC instant.
   */
  private static final DateTime T0 = new DateTime(2026, 12, 1, 10, 0, DateTimeZone.UTC);
  /** Degrees of latitude in one kilometre. */
  private static final double KM = 1 / 111.195;

  /**
   * Created with new, outside any Spring context.
   */
  private final VehicleService service = new VehicleServiceImpl();

  @Test
  public void firstReadingTakesFuelAsIsAndInfersPvtFromSpeed() {
    // With no previous data, fuel is taken as read. PVT gives IGNON at speed 10 and IGNOFF at
    // speed 0, and an explicit IGNOFF stays IGNOFF even at speed 10.
    VehicleData moving = service.getComputedVehicleData(null, audit(0, 0, 10.0, EngineStatus.PVT, 55.0));
    assertEquals(EngineStatus.IGNON, moving.getActualEngineStatus());
    assertEquals(55.0, moving.getFuelSmooth(), 0);
    assertEquals(EngineStatus.IGNOFF,
        service.getComputedVehicleData(null, audit(0, 0, 0.0, EngineStatus.PVT, 55.0)).getActualEngineStatus());
    assertEquals(EngineStatus.IGNOFF,
        service.getComputedVehicleData(null, audit(0, 0, 10.0, EngineStatus.IGNOFF, 55.0)).getActualEngineStatus());
  }

  @Test
  public void zeroGapAndFastJumpsAreRejected() {
    VehicleData previous = previous(EngineStatus.IGNON);
    // A reading at the same instant as the previous one is rejected with null.
    assertNull(service.getComputedVehicleData(previous, audit(0, 1, 10.0, EngineStatus.IGNON, 50.0)));
    // 10 km in 60 s is 600 km/h and is rejected; the same 10 km over 600 s, 60 km/h, is kept.
    assertNull("10 km in a minute", service.getComputedVehicleData(previous, audit(60, 10, 10.0, EngineStatus.IGNON, 50.0)));
    VehicleData slow = service.getComputedVehicleData(previous, audit(600, 10, 10.0, EngineStatus.IGNON, 50.0));
    assertEquals(10.0, slow.getDeltaDistance(), 0.01);
    assertEquals(600, (int) slow.getDeltaSeconds());
    // 1.9 km in 10 s is 684 km/h, yet it passes, because distances under 2 km are not
    // speed-checked.
    assertTrue("under 2 km passes however fast",
        null != service.getComputedVehicleData(previous, audit(10, 1.9, 10.0, EngineStatus.IGNON, 50.0)));
  }

  @Test
  public void stationaryOnlyWhenUnmovedAndBothSpeedsZero() {
    VehicleData previous = previous(EngineStatus.IGNOFF);
    // Stationary needs all three conditions: no movement, a current speed of zero and a previous
    // speed of zero. Each later line breaks one of them.
    previous.setSpeed(0.0);
    assertTrue(service.getComputedVehicleData(previous, audit(60, 0, 0.0, EngineStatus.IGNOFF, 50.0)).getStationary());
    assertFalse(service.getComputedVehicleData(previous, audit(60, 0, 5.0, EngineStatus.IGNOFF, 50.0)).getStationary());
    assertFalse(service.getComputedVehicleData(previous, audit(60, 0.1, 0.0, EngineStatus.IGNOFF, 50.0)).getStationary());
    previous.setSpeed(5.0);
    assertFalse(service.getComputedVehicleData(previous, audit(60, 0, 0.0, EngineStatus.IGNOFF, 50.0)).getStationary());
  }

  @Test
  public void fuelIsSmoothedWhileMovingAndRestartsAfterAGapOrAStop() {
    VehicleData previous = previous(EngineStatus.IGNON);
    // Moving with a 300 s gap: 100 + (80 - 100) / 4 = 95.
    assertEquals(95.0, service.getComputedVehicleData(previous, audit(300, 1, 40.0, EngineStatus.IGNON, 80.0))
        .getFuelSmooth(), 1e-9);
    // With no fuel value and 2 km moved, the expected result is 100 - 2.0 / 4 = 99.5.
    assertEquals(100.0 - 2.0 / 4, service.getComputedVehicleData(previous, audit(300, 2, 40.0, EngineStatus.IGNON, null))
        .getFuelSmooth(), 0.01);
    // A 959 s gap still smooths to 95; at 960 s, 16 minutes, smoothing restarts at the raw 80.
    assertEquals(95.0, service.getComputedVehicleData(previous, audit(959, 1, 40.0, EngineStatus.IGNON, 80.0))
        .getFuelSmooth(), 1e-9);
    assertEquals(80.0, service.getComputedVehicleData(previous, audit(960, 1, 40.0, EngineStatus.IGNON, 80.0))
        .getFuelSmooth(), 0);
    // A previous speed of zero plus an unmoved reading at speed zero is stationary, and fuel again
    // restarts at the raw 80.
    previous.setSpeed(0.0);
    assertEquals(80.0, service.getComputedVehicleData(previous, audit(300, 0, 0.0, EngineStatus.IGNON, 80.0))
        .getFuelSmooth(), 0);
  }

  @Test
  public void pvtKeepsThePreviousEngineStatusUnlessSpeedIsPositive() {
    // PVT at speed 0 keeps the previous actual status, IGNON or IGNOFF. PVT with speed 20 gives
    // IGNON, and an explicit IGNOFF wins over a previous IGNON.
    assertEquals(EngineStatus.IGNON, service.getComputedVehicleData(previous(EngineStatus.IGNON),
        audit(60, 0, 0.0, EngineStatus.PVT, 50.0)).getActualEngineStatus());
    assertEquals(EngineStatus.IGNOFF, service.getComputedVehicleData(previous(EngineStatus.IGNOFF),
        audit(60, 0, 0.0, EngineStatus.PVT, 50.0)).getActualEngineStatus());
    assertEquals(EngineStatus.IGNON, service.getComputedVehicleData(previous(EngineStatus.IGNOFF),
        audit(60, 0.5, 20.0, EngineStatus.PVT, 50.0)).getActualEngineStatus());
    assertEquals(EngineStatus.IGNOFF, service.getComputedVehicleData(previous(EngineStatus.IGNON),
        audit(60, 0.5, 20.0, EngineStatus.IGNOFF, 50.0)).getActualEngineStatus());
  }

  @Test
  public void sanitizeSortsAndMeasuresOutliersFromTheLastKeptPoint() {
    VehicleAuditDataService auditService = new VehicleAuditDataServiceImpl();
    // Given unsorted. From start, outlier is 50 km in 300 s, 600 km/h, and is dropped. kept is 11
    // km in 360 s, 110 km/h, measured from start and not from the dropped outlier, where it would
    // be 39 km in 60 s. later is 1 km in 240 s from kept.
    VehicleAuditData later = audit(600, 12, 10.0, EngineStatus.IGNON, 50.0);
    VehicleAuditData start = audit(0, 0, 10.0, EngineStatus.IGNON, 50.0);
    VehicleAuditData outlier = audit(300, 50, 10.0, EngineStatus.IGNON, 50.0);
    VehicleAuditData kept = audit(360, 11, 10.0, EngineStatus.IGNON, 50.0);
    List<VehicleAuditData> list = new ArrayList<>(Arrays.asList(later, start, outlier, kept));

    assertEquals(Arrays.asList(start, kept, later), auditService.sanitizeVehicleAuditDataSequence(list));
    // The argument list itself is sorted in place with the outlier still in it; the result is a
    // separate list.
    assertEquals(Arrays.asList(start, outlier, kept, later), list);
    // Null and empty input both give an empty list, not null.
    assertTrue(auditService.sanitizeVehicleAuditDataSequence(null).isEmpty());
    assertTrue(auditService.sanitizeVehicleAuditDataSequence(Collections.<VehicleAuditData>emptyList()).isEmpty());
  }

  /** The last accepted VehicleData: at T0, at the origin, moving, 100 litres smoothed. */
  private VehicleData previous(EngineStatus actualEngineStatus) {
    // Speed 30 and raw fuel 100 at T0; fuelSmooth and the actual status are set explicitly, the
    // status to whatever the test needs.
    VehicleData previous = new VehicleData(audit(0, 0, 30.0, EngineStatus.IGNON, 100.0));
    previous.setFuelSmooth(100.0);
    previous.setActualEngineStatus(actualEngineStatus);
    return previous;
  }

  /** A reading the given seconds after T0 and kilometres north of the origin. */
  private static VehicleAuditData audit(int seconds, double km, Double speed, EngineStatus ignStatus, Double fuel) {
    VehicleAuditData data = new VehicleAuditData("V1", "somewhere", speed);
    data.setDate(T0.plusSeconds(seconds));
    // KM is about 0.008993 degrees, so 10 km north is latitude 20.0899 while longitude stays at
    // 78.0.
    data.setLatitude(20.0 + km * KM);
    data.setLongitude(78.0);
    data.setIgnStatus(ignStatus);
    data.setFuelValue(fuel);
    return data;
  }
}
