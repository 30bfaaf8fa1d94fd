/*
 * Configures Kafka messaging over Spring Integration. On the outbound side, messages sent to the
 * toKafka channel reach a producer handler that writes string keys and payloads to the configured
 * topic. On the inbound side, a listener container reads partition 0 of the same topic, and the
 * adapter decodes keys and payloads as strings and puts the messages on the received queue
 * channel, where they wait until polled. Consumed offsets are tracked by a ZooKeeper-connected
 * offset manager.
 */
package com.dortavik.common.config;

import java.util.Collections;
import java.util.Map;
import java.util.Properties;

import org.apache.kafka.common.serialization.StringSerializer;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.integration.annotation.ServiceActivator;
import org.springframework.integration.channel.QueueChannel;
import org.springframework.integration.config.EnableIntegration;
import org.springframework.integration.kafka.core.BrokerAddress;
import org.springframework.integration.kafka.core.BrokerAddressListConfiguration;
import org.springframework.integration.kafka.core.ConnectionFactory;
import org.springframework.integration.kafka.core.DefaultConnectionFactory;
import org.springframework.integration.kafka.core.Partition;
import org.springframework.integration.kafka.inbound.KafkaMessageDrivenChannelAdapter;
import org.springframework.integration.kafka.listener.KafkaMessageListenerContainer;
import org.springframework.integration.kafka.listener.KafkaTopicOffsetManager;
import org.springframework.integration.kafka.listener.OffsetManager;
import org.springframework.integration.kafka.outbound.KafkaProducerMessageHandler;
import org.springframework.integration.kafka.serializer.common.StringDecoder;
import org.springframework.integration.kafka.support.KafkaProducerContext;
import org.springframework.integration.kafka.support.ProducerConfiguration;
import org.springframework.integration.kafka.support.ProducerFactoryBean;
import org.springframework.integration.kafka.support.ProducerMetadata;
import org.springframework.integration.kafka.support.ZookeeperConnect;
import org.springframework.messaging.MessageHandler;
import org.springframework.messaging.PollableChannel;

@Configuration
@EnableIntegration
public class KafkaConfig {
    @Value("${kafka.zookeeper.address}")
    String zookeeperAddress;

    @Value("${kafka.broker.address}")
    String brokerAddress;

    @Value("${kafka.topic.vehicleAuditData}")
    String topic;

    @Value("${kafka.messageKey.vehicleAuditData}")
    String messageKey;

    @Bean
    public ConnectionFactory kafkaBrokerConnectionFactory() throws Exception {
        // Only the single broker address from the properties is listed.
        BrokerAddressListConfiguration configuration = new BrokerAddressListConfiguration(
                new BrokerAddress[]{ BrokerAddress.fromAddress(brokerAddress)}
        );
        // Broker socket timeout of 500 milliseconds.
        configuration.setSocketTimeout(500);
        return new DefaultConnectionFactory(configuration);
    }

    @SuppressWarnings("unchecked")
    @ServiceActivator(inputChannel = "toKafka")
    @Bean
    MessageHandler handler() throws Throwable {
        // The producer context routes messages using the one topic configuration set up in
        // producerContext.
        return new KafkaProducerMessageHandler(producerContext());
    }

    @SuppressWarnings("unchecked")
    @Bean
    public KafkaProducerContext producerContext() throws Throwable {
        KafkaProducerContext kafkaProducerContext = new KafkaProducerContext();
        // Keys and values are both Strings, serialized with the same StringSerializer bean.
        ProducerMetadata<String, String> producerMetadata = new ProducerMetadata<String, String>(topic, String.class,
                String.class, stringSerializer(), stringSerializer());
        Properties props = new Properties();
        // The producer waits up to 1000 ms to batch records before sending, trading latency for
        // fewer requests.
        props.put("linger.ms", "1000");
        ProducerFactoryBean<String, String> producer = new ProducerFactoryBean<String, String>(producerMetadata,
                brokerAddress, props);
        ProducerConfiguration<String, String> config = new ProducerConfiguration<String, String>(producerMetadata,
                producer.getObject());
        // The map holds one configuration, keyed by the topic name.
        Map<String, ProducerConfiguration<?, ?>> producerConfigurationMap = Collections.singletonMap(topic, config);
        kafkaProducerContext.setProducerConfigurations(producerConfigurationMap);
        return kafkaProducerContext;
    }

    @Bean
    public PollableChannel received() {
        // Unbounded by default; received messages accumulate here until a consumer calls receive.
        return new QueueChannel();
    }

    @Bean
    public KafkaMessageListenerContainer container(OffsetManager offsetManager) throws Exception {
        KafkaMessageListenerContainer container = new KafkaMessageListenerContainer(
                kafkaBrokerConnectionFactory(), new Partition(topic, 0));
        container.setOffsetManager(offsetManager);
        container.setMaxFetch(100);
        container.setConcurrency(1);
        return container;
    }

    @Bean
    public KafkaMessageDrivenChannelAdapter adapter(KafkaMessageListenerContainer container) {
        KafkaMessageDrivenChannelAdapter adapter = new KafkaMessageDrivenChannelAdapter(container);
        // The same StringDecoder bean decodes both keys and payloads.
        adapter.setKeyDecoder(decoder());
        adapter.setPayloadDecoder(decoder());
        adapter.setOutputChannel(received());
        return adapter;
    }

    @Bean
    StringDecoder decoder() {
        return new StringDecoder();
    }

    @Bean
    StringSerializer stringSerializer() {return new StringSerializer();}

    @Bean
    public OffsetManager offsetManager() {
        // Built from the ZooKeeper address and the message-key property; the listener container
        // uses it to record consumed offsets and to resume from them.
        return new KafkaTopicOffsetManager(new ZookeeperConnect(zookeeperAddress), messageKey);
    }

}
