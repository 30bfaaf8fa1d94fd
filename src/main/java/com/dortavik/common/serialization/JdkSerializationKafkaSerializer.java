/*
 * Kafka serializer that writes any object with Java serialization through Spring's
 * SerializingConverter. A null value becomes an empty byte array, which the matching decoder reads
 * back as null.
 */
package com.dortavik.common.serialization;

import java.util.Map;

import org.apache.kafka.common.errors.SerializationException;
import org.apache.kafka.common.serialization.Serializer;
import org.springframework.core.convert.converter.Converter;
import org.springframework.core.serializer.support.SerializingConverter;

public class JdkSerializationKafkaSerializer implements Serializer<Object> {

  private Converter<Object, byte[]> serializer;

  public JdkSerializationKafkaSerializer() {
    this.serializer = new SerializingConverter();
  }

  /**
   * There are no settings to apply, so the same bytes come out for keys and values.
   */
  public void configure(final Map<String, ?> configs, final boolean isKey) {
  }
  
  public byte[] serialize(final String topic, final Object data) {
    if (null == data) {
      return new byte[0];
    }

    try {
      // A non-Serializable object makes the converter throw, and that is wrapped below.
      return this.serializer.convert(data);
    } catch (final Exception e) {
      throw new SerializationException("Cannot serialize: " + e.getMessage(), e);
    }
  }

  @Override
  public void close() {
  }

}
