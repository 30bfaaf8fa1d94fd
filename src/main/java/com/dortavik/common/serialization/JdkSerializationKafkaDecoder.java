package com.dortavik.common.serialization;

import kafka.serializer.Decoder;

import org.apache.kafka.common.errors.SerializationException;
import org.springframework.core.convert.converter.Converter;
import org.springframework.core.serializer.support.DeserializingConverter;

public class JdkSerializationKafkaDecoder implements Decoder<Object> {
  private Converter<byte[], Object> deserializer = new DeserializingConverter();

  public Object fromBytes(final byte[] bytes) {
    if (null == bytes || 0 == bytes.length) {
      return null;
    }

    try {
      return this.deserializer.convert(bytes);
    } catch (final Exception ex) {
      throw new SerializationException("Cannot deserialize: " + ex.getMessage(), ex);
    }
  }
}
