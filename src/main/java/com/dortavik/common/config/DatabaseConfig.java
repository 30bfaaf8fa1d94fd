/*
 * Wires the storage layer: a pooled Jedis connection factory and RedisTemplate, an authenticated
 * MongoDB client and template, and a c3p0 MySQL pool behind a Hibernate JPA entity manager factory
 * and transaction manager. Settings come from placeholders resolved by the application
 * configuration's property configurer, which also supplies the ObjectMapper, so both
 * configurations must share one context. Bean methods call one another directly; in a
 * @Configuration class those calls return the container's single instance. It also enables Mongo
 * and JPA repository scanning and annotation-driven transactions.
 */
package com.dortavik.common.config;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.mchange.v2.c3p0.ComboPooledDataSource;
import com.mongodb.MongoClient;
import com.mongodb.MongoClientOptions;
import com.mongodb.MongoCredential;
import com.mongodb.ServerAddress;
import com.mysql.jdbc.Driver;

import java.beans.PropertyVetoException;
import java.util.Arrays;

import javax.persistence.EntityManagerFactory;
import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;
import org.springframework.data.mongodb.MongoDbFactory;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.SimpleMongoDbFactory;
import org.springframework.data.mongodb.repository.config.EnableMongoRepositories;
import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.connection.jedis.JedisConnectionFactory;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.serializer.GenericJackson2JsonRedisSerializer;
import org.springframework.data.redis.serializer.GenericToStringSerializer;
import org.springframework.data.redis.serializer.StringRedisSerializer;
import org.springframework.orm.jpa.JpaTransactionManager;
import org.springframework.orm.jpa.LocalContainerEntityManagerFactoryBean;
import org.springframework.orm.jpa.vendor.HibernateJpaVendorAdapter;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.annotation.EnableTransactionManagement;

import redis.clients.jedis.JedisPoolConfig;

@Configuration
@EnableMongoRepositories(basePackages = "com.dortavik.common.repository.mongo")
@EnableJpaRepositories(basePackages = "com.dortavik.common.repository.mysql")
@EnableTransactionManagement
@ComponentScan({"com.dortavik.common.repository", "com.dortavik.common.service"})
public class DatabaseConfig {
    @Value("${redis.hostname}")
    String redisHostname;

    @Value("${redis.port}")
    Integer redisPort;

    @Value("${redis.minpoolsize}")
    Integer redisMinPoolSize;

    @Value("${redis.maxpoolsize}")
    Integer redisMaxPoolSize;

    @Value("${mongo.hostname}")
    String mongoHostname;

    @Value("${mongo.port}")
    Integer mongoPort;

    @Value("${mongo.db}")
    String mongoDb;

    @Value("${mongo.username}")
    String mongoUsername;

    @Value("${mongo.password}")
    String mongoPassword;

    @Value("${mongo.maxpoolsize}")
    Integer mongoMaxPoolSize;

    @Value("jdbc:mysql://${mysql.hostname}:${mysql.port}/${mysql.db}")
    String mysqlURL;

    @Value("${mysql.username}")
    String mysqlUsername;

    @Value("${mysql.password}")
    String mysqlPassword;

    @Value("${mysql.minpoolsize}")
    Integer mysqlMinPoolSize;

    @Value("${mysql.maxpoolsize}")
    Integer mysqlMaxPoolSize;

    // Injected from the application configuration. The Redis value serializer works on a copy, so
    // its typing settings do not reach this shared mapper.
    @Autowired
    ObjectMapper objectMapper;

    @Bean
    RedisConnectionFactory connectionFactory() {
        JedisPoolConfig poolConfig = new JedisPoolConfig();
        // maxpoolsize caps total Redis connections; minpoolsize is used as the cap on idle ones.
        poolConfig.setMaxTotal(redisMaxPoolSize);
        poolConfig.setMaxIdle(redisMinPoolSize);
        JedisConnectionFactory connectionFactory = new JedisConnectionFactory(poolConfig);
        connectionFactory.setUsePool(true);
        connectionFactory.setHostName(redisHostname);
        connectionFactory.setPort(redisPort);
        return connectionFactory;
    }

    @Bean
    @SuppressWarnings("unchecked")
    RedisTemplate redisTemplate() {
        RedisTemplate template = new RedisTemplate();
        // Calls the bean method, which returns the container's single factory rather than building
        // a new pool.
        template.setConnectionFactory(connectionFactory());
        // Keys and hash keys are stored as UTF-8 strings. Hash values, and any slot without its
        // own serializer, go through string conversion.
        template.setDefaultSerializer(new GenericToStringSerializer(Object.class));
        template.setKeySerializer(new StringRedisSerializer());
        template.setHashKeySerializer(new StringRedisSerializer());
        template.setHashValueSerializer(new GenericToStringSerializer(Object.class));
        // Values are written as JSON using a copy of the shared ObjectMapper that records each
        // value's class, so values read back as the classes written.
        template.setValueSerializer(new GenericJackson2JsonRedisSerializer(objectMapper.copy()
                .enableDefaultTyping(ObjectMapper.DefaultTyping.NON_FINAL, JsonTypeInfo.As.PROPERTY)));
        return template;
    }

    @Bean
    MongoDbFactory mongoDbFactory() throws Exception {
        // The credential authenticates against the application database itself, so the user must
        // be defined there.
        MongoCredential credential = MongoCredential.createCredential(mongoUsername, mongoDb, mongoPassword.toCharArray());
        // connectionsPerHost caps the driver's connection pool to the single configured server.
        MongoClientOptions options = MongoClientOptions.builder()
                .connectionsPerHost(mongoMaxPoolSize)
                .build();
        return new SimpleMongoDbFactory(new MongoClient(new ServerAddress(mongoHostname, mongoPort),
                Arrays.asList(credential), options), mongoDb);
    }

    @Bean
    MongoTemplate mongoTemplate() throws Exception {
        // Calls the bean method, so the template shares the one client built above.
        return new MongoTemplate(mongoDbFactory());
    }

    @Bean
    DataSource dataSource() throws PropertyVetoException {
        ComboPooledDataSource dataSource = new ComboPooledDataSource();
        dataSource.setDriverClass(Driver.class.getName());
        dataSource.setJdbcUrl(mysqlURL);
        dataSource.setUser(mysqlUsername);
        dataSource.setPassword(mysqlPassword);
        dataSource.setMaxPoolSize(mysqlMaxPoolSize);
        dataSource.setMinPoolSize(mysqlMinPoolSize);
        // c3p0 caches at most 20 prepared statements across the whole pool.
        dataSource.setMaxStatements(20);
        // Each connection is tested when it is handed out, so stale ones are replaced at the cost
        // of a round trip per checkout.
        dataSource.setTestConnectionOnCheckout(true);
        return dataSource;
    }

    @Bean
    EntityManagerFactory entityManagerFactory() throws PropertyVetoException {
        HibernateJpaVendorAdapter vendorAdapter = new HibernateJpaVendorAdapter();
        // Hibernate neither creates nor alters tables, so the schema must already exist. showSql
        // prints every statement.
        vendorAdapter.setGenerateDdl(false);
        vendorAdapter.setShowSql(true);
        LocalContainerEntityManagerFactoryBean factory = new LocalContainerEntityManagerFactoryBean();
        factory.setJpaVendorAdapter(vendorAdapter);
        factory.setPackagesToScan("com.dortavik.common.model");
        factory.setDataSource(dataSource());
        // AUTO ids come from the tables' AUTO_INCREMENT columns, as before Hibernate 5.
        factory.getJpaPropertyMap().put("hibernate.id.new_generator_mappings", "false");
        // The bean exposes the built EntityManagerFactory rather than the factory bean, so its
        // initialisation is triggered here by hand; without it, getObject would return null.
        factory.afterPropertiesSet();
        return factory.getObject();
    }

    @Bean
    PlatformTransactionManager transactionManager() throws PropertyVetoException {
        JpaTransactionManager txManager = new JpaTransactionManager();
        // Transactions run against the same singleton entity manager factory that backs the JPA
        // repositories.
        txManager.setEntityManagerFactory(entityManagerFactory());
        return txManager;
    }
}
