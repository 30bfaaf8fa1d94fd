/*
 * Kafka serializer that writes VehicleAuditData as Jackson JSON.
 */
package com.dortavik.common.serialization;

import com.dortavik.common.model.VehicleAuditData;

public class VehicleAuditDataKafkaSerializer extends GenericJackson2JsonKafkaSerializer<VehicleAuditData> {

}
