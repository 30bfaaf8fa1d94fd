/*
 * Checks the two Kafka serializer and decoder pairs, JSON through Jackson and JDK serialization.
 * It covers a round trip of one VehicleAuditData, null written as empty bytes and empty bytes
 * decoded as null, the error on malformed JSON, and the JDK decoder's refusal of a class it does
 * not allow.
 */
package com.dortavik.common.serialization;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dortavik.common.enums.EngineStatus;
import com.dortavik.common.model.VehicleAuditData;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.InvalidClassException;
import java.nio.charset.StandardCharsets;

import org.apache.kafka.common.errors.SerializationException;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Test;
import org.springframework.util.LinkedMultiValueMap;

public class KafkaSerializationTest {

  /**
   * JUnit builds a new instance for each test, so each test gets a fresh reading.
   */
  private final VehicleAuditData reading = reading();

  @Test
  public void auditDataRoundTripsAsJson() {
    byte[] json = new VehicleAuditDataKafkaSerializer().serialize("topic", reading);
    // The JSON uses the hyphenated vehicle-number property name.
    assertTrue(new String(json, StandardCharsets.UTF_8).contains("\"vehicle-number\":\"HR55W5188\""));

    VehicleAuditData back = new VehicleAuditDataKafkaDecoder(new ObjectMapper()).fromBytes(json);
    assertEquals("HR55W5188", back.getVehicleNumber());
    // the date pattern keeps tenths of a second
    assertEquals(reading.getDate().getMillis() / 100, back.getDate().getMillis() / 100);
    assertEquals(28.4595, back.getLatitude(), 0);
    assertEquals(77.0266, back.getLongitude(), 0);
    assertEquals(42.5, back.getSpeed(), 0);
    assertEquals(EngineStatus.IGNON, back.getIgnStatus());
    assertEquals(96.0, back.getFuelValue(), 0);
  }

  @Test
  public void emptyAndNullAndMalformedJson() {
    VehicleAuditDataKafkaDecoder decoder = new VehicleAuditDataKafkaDecoder(new ObjectMapper());
    // Empty bytes decode to null, the mirror of the serializer, which writes null as zero bytes.
    assertNull(decoder.fromBytes(new byte[0]));
    assertArrayEquals(new byte[0], new VehicleAuditDataKafkaSerializer().serialize("topic", null));
    try {
      decoder.fromBytes("{\"vehicle-number\": ".getBytes(StandardCharsets.UTF_8));
      throw new AssertionError("malformed JSON was decoded");
    } catch (SerializationException expected) {
      // Truncated JSON surfaces as Kafka's SerializationException, not as a Jackson exception.
      assertTrue(expected.getMessage().startsWith("Could not read JSON"));
    }
  }

  @Test
  public void auditDataRoundTripsThroughJdkSerialization() {
    byte[] bytes = new JdkSerializationKafkaSerializer().serialize("topic", reading);
    VehicleAuditData back = (VehicleAuditData) new JdkSerializationKafkaDecoder().fromBytes(bytes);
    // toString compares the fields, and the date is compared exactly, milliseconds included,
    // unlike the JSON round trip.
    assertEquals(reading.toString(), back.toString());
    assertEquals(reading.getDate(), back.getDate());

    assertArrayEquals(new byte[0], new JdkSerializationKafkaSerializer().serialize("topic", null));
    assertNull(new JdkSerializationKafkaDecoder().fromBytes(new byte[0]));

    // a class outside this module's data is refused
    byte[] other = new JdkSerializationKafkaSerializer().serialize("topic", new LinkedMultiValueMap<String, String>());
    try {
      new JdkSerializationKafkaDecoder().fromBytes(other);
      throw new AssertionError("a class outside the allowed ones was decoded");
    } catch (SerializationException expected) {
      // The InvalidClassException sits two causes down.
      assertTrue(expected.getCause().getCause() instanceof InvalidClassException);
    }
  }

  private static VehicleAuditData reading() {
    VehicleAuditData reading = new VehicleAuditData("HR55W5188", "Gurugram", 42.5);
    reading.setId("HR55W5188:1");
    reading.setDate(new DateTime(2026, 12, 17, 10, 5, 30, 456, DateTimeZone.forOffsetHoursMinutes(5, 30)));
    reading.setLatitude(28.4595);
    reading.setLongitude(77.0266);
    reading.setIgnStatus(EngineStatus.IGNON);
    reading.setFuelValue(96.0);
    return reading;
  }
}
