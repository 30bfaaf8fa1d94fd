/*
 * Core Spring configuration: loads profile-specific property files for placeholder resolution,
 * provides the shared Joda-aware ObjectMapper and a RestTemplate, and enables proxy-based AspectJ
 * advice, with the method-timing aspect registered as a bean.
 */
package com.dortavik.common.config;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.joda.JodaModule;
import com.dortavik.common.aspect.MethodLogger;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.EnableAspectJAutoProxy;
import org.springframework.context.support.PropertySourcesPlaceholderConfigurer;
import org.springframework.core.io.ClassPathResource;
import org.springframework.web.client.RestTemplate;

@Configuration
@EnableAspectJAutoProxy
public class AppConfig {
    @Bean
    static PropertySourcesPlaceholderConfigurer configurer() {
        PropertySourcesPlaceholderConfigurer configurer = new PropertySourcesPlaceholderConfigurer();
        // With -Dspring.profiles.active=prod the files come from prod/ on the classpath, and with
        // no such property they come from local/. A missing file fails startup, and a key repeated
        // in a later file overrides the earlier one.
        String profile = System.getProperty("spring.profiles.active");
        profile = null == profile ? "local" : profile;
        configurer.setLocations(new ClassPathResource(String.format("%s/app.properties", profile)),
                new ClassPathResource(String.format("%s/kafka.properties", profile)),
                new ClassPathResource(String.format("%s/db.properties", profile)));
        return configurer;
    }

    @Bean
    ObjectMapper objectMapper() {
        ObjectMapper mapper = new ObjectMapper();
        // Lets Jackson read and write Joda DateTime fields. Redis serialization uses a copy of this
        // mapper.
        mapper.registerModule(new JodaModule());
        return mapper;
    }

    @Bean
    RestTemplate restTemplate() {
      return new RestTemplate();
    }

    @Bean
    MethodLogger methodLogger() {
        return new MethodLogger();
    }
}
