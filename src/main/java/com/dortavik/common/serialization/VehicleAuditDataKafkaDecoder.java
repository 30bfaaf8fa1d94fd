/*
 * Kafka decoder for VehicleAuditData JSON, using the generic Jackson decoder with a
 * caller-supplied ObjectMapper.
 */
package com.dortavik.common.serialization;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.dortavik.common.model.VehicleAuditData;

public class VehicleAuditDataKafkaDecoder extends GenericJackson2JsonKafkaDecoder<VehicleAuditData> {

  public VehicleAuditDataKafkaDecoder(ObjectMapper mapper) {
    super(mapper);
  }
}
