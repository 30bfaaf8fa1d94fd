/*
 * Fetches vehicle audit records with an HTTP GET to the configured endpoint, parses the JSON body
 * into the wrapper list type with the shared ObjectMapper, and returns the records it holds. Every
 * failure is logged and swallowed, so callers get an empty list instead of an exception. The range
 * method builds its result from repeated single-date calls, one per calendar day.
 */
package com.dortavik.common.client.impl;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.dortavik.common.client.TrimbleClient;
import com.dortavik.common.client.pojo.TrimbleVehicleRawDataList;
import com.dortavik.common.model.VehicleAuditData;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;
import org.springframework.web.client.RestTemplate;

@Component
public class TrimbleClientImpl implements TrimbleClient {
  private static final Logger log = LoggerFactory.getLogger(TrimbleClientImpl.class);

  @Autowired
  private RestTemplate restTemplate;

  @Autowired
  private ObjectMapper objectMapper;

  @Value("${trimble.endpoint}")
  private String trimbleEndpoint;


  @Override
  public List<VehicleAuditData> getVehicleAuditData() {
    List<VehicleAuditData> result = new ArrayList<>();
    try {
      // An HTTP error, an unparseable body, or a body without a vehicles list (which makes addAll
      // throw) leaves result empty.
      String response = restTemplate.getForObject(trimbleEndpoint, String.class);
      TrimbleVehicleRawDataList list = objectMapper.readValue(response, TrimbleVehicleRawDataList.class);
      result.addAll(list.getVehicles());
    } catch (Throwable th) {
      log.error("Failed to retrive data from trimble", th);
    }
    return result;
  }

  @Override
  public List<VehicleAuditData> getVehicleAuditDataByVehicleNumberAndDateBetween(String vehicleNumber,
      DateTime fromDate, DateTime toDate) {
    List<VehicleAuditData> result = new ArrayList<>();
    // One by-date call for each date from fromDate's through toDate's, inclusive, in date order.
    for (DateTime date = fromDate; !date.toLocalDate().isAfter(toDate.toLocalDate()); date = date.plusDays(1)) {
      // Example: a range from 18:00 on day d to 06:00 on day d+2 makes three calls, for d, d+1 and
      // d+2. A failing day adds nothing, but the other days still count. If fromDate's date is
      // after toDate's, no call is made.
      result.addAll(getVehicleAuditDataByVehicleNumberAndDate(vehicleNumber, date));
    }
    return result;
  }

  @Override
  public List<VehicleAuditData> getVehicleAuditDataByVehicleNumberAndDate(String vehicleNumber, DateTime date) {
    List<VehicleAuditData> result = new ArrayList<>();
    DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd");
    try {
      // The endpoint must already carry a query string, because these parameters are appended with
      // an ampersand. The date prints as yyyy-MM-dd in the DateTime's own zone.
      String url = String.format("%s&vehicleNumber=%s&date=%s", trimbleEndpoint, vehicleNumber, formatter.print(date));
      String response = restTemplate.getForObject(url, String.class);
      TrimbleVehicleRawDataList list = objectMapper.readValue(response, TrimbleVehicleRawDataList.class);
      result.addAll(list.getVehicles());
    } catch (Throwable th) {
      log.error("Failed to retrive data from trimble", th);
    }
    return result;
  }
}
