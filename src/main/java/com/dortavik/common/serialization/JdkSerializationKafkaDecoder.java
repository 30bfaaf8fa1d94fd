/*
 * Kafka decoder that turns bytes written by Java serialization back into objects, rejecting
 * classes outside an allow-list. Its null-for-empty rule mirrors JdkSerializationKafkaSerializer,
 * which writes an empty array for null. Any read failure is rethrown as a Kafka
 * SerializationException.
 */
package com.dortavik.common.serialization;

import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;

import kafka.serializer.Decoder;

import org.apache.kafka.common.errors.SerializationException;
import org.springframework.core.NestedIOException;
import org.springframework.core.convert.converter.Converter;
import org.springframework.core.serializer.support.DeserializingConverter;

public class JdkSerializationKafkaDecoder implements Decoder<Object> {
  /**
   * Only this module's classes and the Joda, java.lang, java.util, java.math and java.sql classes
   * they hold are read; any other class in a message is refused.
   */
  private static final ObjectInputFilter ALLOWED_CLASSES = ObjectInputFilter.Config.createFilter(
      "com.dortavik.common.**;org.joda.time.**;java.lang.*;java.util.*;java.math.*;java.sql.*;!*");

  /**
   * A custom stream reader is supplied so the filter can be attached to each new ObjectInputStream
   * before any object is read.
   */
  private Converter<byte[], Object> deserializer = new DeserializingConverter(inputStream -> {
    ObjectInputStream objectInputStream = new ObjectInputStream(inputStream);
    // This must happen before readObject, because a filter set after reading starts has no effect
    // on what was already read.
    objectInputStream.setObjectInputFilter(ALLOWED_CLASSES);
    try {
      return objectInputStream.readObject();
    } catch (ClassNotFoundException ex) {
      throw new NestedIOException("Failed to deserialize object type", ex);
    }
  });

  public Object fromBytes(final byte[] bytes) {
    // A null or zero-length payload decodes to null instead of failing in the stream header read.
    if (null == bytes || 0 == bytes.length) {
      return null;
    }

    try {
      return this.deserializer.convert(bytes);
    } catch (final Exception ex) {
      // Filter rejections, stream corruption and unknown classes all reach the caller as this one
      // exception type.
      throw new SerializationException("Cannot deserialize: " + ex.getMessage(), ex);
    }
  }
}
