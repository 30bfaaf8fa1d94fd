/*
 * Kafka serializer that writes any object as JSON bytes through a Jackson ObjectMapper with the
 * Joda-Time module registered, so Joda date types are written as well.
 */
package com.dortavik.common.serialization;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.joda.JodaModule;

import java.util.Map;

import org.apache.kafka.common.errors.SerializationException;
import org.apache.kafka.common.serialization.Serializer;

/**
 * Kafka Serializer that writes objects as JSON with the Jackson JSON lib; the counterpart of
 * GenericJackson2JsonKafkaDecoder.
 */
public class GenericJackson2JsonKafkaSerializer<T> implements Serializer<T> {

  /**
   * One mapper is built per serializer instance in the constructor; configure ignores the Kafka
   * properties, so they cannot change its settings.
   */
  private final ObjectMapper mapper;

  public GenericJackson2JsonKafkaSerializer() {
    this.mapper = new ObjectMapper();
    this.mapper.registerModule(new JodaModule());
  }

  public void configure(final Map<String, ?> configs, final boolean isKey) {
  }

  public byte[] serialize(final String topic, final T data) {
    // A null record becomes an empty byte array rather than null.
    if (null == data) {
      return new byte[0];
    }

    try {
      return mapper.writeValueAsBytes(data);
    } catch (final Exception ex) {
      // Any Jackson failure is rethrown as Kafka's SerializationException, with the original
      // exception kept as the cause.
      throw new SerializationException("Could not write JSON: " + ex.getMessage(), ex);
    }
  }

  @Override
  public void close() {
  }
}
