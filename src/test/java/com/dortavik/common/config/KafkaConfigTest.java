/*
 * Round-trip test of KafkaConfig against a running broker. Messages sent on the toKafka channel
 * must come back on the received pollable channel in the order they were sent.
 */
package com.dortavik.common.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.integration.support.MessageBuilder;
import org.springframework.messaging.Message;
import org.springframework.messaging.MessageChannel;
import org.springframework.messaging.PollableChannel;

/**
 * KafkaConfig as a caller of this module uses it, against the broker and ZooKeeper.
 */
public class KafkaConfigTest {

  @Test
  public void messagesSentToKafkaComeBackOnReceivedInOrder() {
    // A per-run suffix tells this run's messages apart from any that earlier runs left on the
    // topic.
    String run = Long.toString(System.nanoTime());
    try (AnnotationConfigApplicationContext context =
        new AnnotationConfigApplicationContext(AppConfig.class, KafkaConfig.class)) {
      MessageChannel toKafka = context.getBean("toKafka", MessageChannel.class);
      PollableChannel received = context.getBean("received", PollableChannel.class);
      toKafka.send(MessageBuilder.withPayload("first " + run).build());
      toKafka.send(MessageBuilder.withPayload("second " + run).build());

      List<Object> ours = new ArrayList<>();
      while (ours.size() < 2) {
        // Each receive waits up to 30 seconds; a null result means nothing arrived in time and
        // fails the test.
        Message<?> message = received.receive(30000);
        assertNotNull("nothing came back from Kafka", message);
        // Messages from other runs are skipped, so the loop ends only after both of this run's
        // payloads have been seen, in arrival order.
        if (message.getPayload().toString().endsWith(run)) {
          ours.add(message.getPayload());
        }
      }
      assertEquals("first " + run, ours.get(0));
      assertEquals("second " + run, ours.get(1));
    }
  }
}
