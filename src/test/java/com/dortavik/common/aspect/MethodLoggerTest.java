/*
 * Checks the MethodLogger aspect that AppConfig brings in. A bean from a separate configuration
 * must have its @Loggable method logged exactly once at INFO, with class, method, arguments,
 * result and elapsed milliseconds. Its unmarked method must not be logged at all.
 */
package com.dortavik.common.aspect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dortavik.common.annotation.Loggable;
import com.dortavik.common.config.AppConfig;

import java.io.StringWriter;

import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

public class MethodLoggerTest {

  /** A bean of a caller of this module, with one method marked for timing. */
  public static class Greeter {
    /**
     * Only greet carries the annotation; wave is the control case that must leave no log line.
     */
    @Loggable
    public String greet(String name) {
      return "Hello " + name;
    }

    public String wave(String name) {
      return "o/ " + name;
    }
  }

  @Configuration
  static class CallerConfig {
    @Bean
    Greeter greeter() {
      return new Greeter();
    }
  }

  @Test
  public void loggableCallsAreTimedAndLoggedWithArgumentsAndResult() {
    StringWriter logged = new StringWriter();
    // An in-memory appender on MethodLogger's log4j logger captures just level and message. It is
    // removed in finally so that it does not collect output from other tests.
    WriterAppender appender = new WriterAppender(new PatternLayout("%p %m%n"), logged);
    Logger.getLogger(MethodLogger.class).addAppender(appender);
    try (AnnotationConfigApplicationContext context =
        new AnnotationConfigApplicationContext(AppConfig.class, CallerConfig.class)) {
      Greeter greeter = context.getBean(Greeter.class);
      assertEquals("Hello World", greeter.greet("World"));
      assertEquals("o/ World", greeter.wave("World"));
    } finally {
      Logger.getLogger(MethodLogger.class).removeAppender(appender);
    }
    String[] lines = logged.toString().trim().split("\n");
    // A single line proves that greet was logged once and wave not at all.
    assertEquals(1, lines.length);
    // The pattern fixes the format Class#method([args]): result in N ms, with the nested class
    // written as MethodLoggerTest.Greeter and any whole number of milliseconds accepted.
    assertTrue(lines[0], lines[0].matches(
        "INFO com\\.dortavik\\.common\\.aspect\\.MethodLoggerTest\\.Greeter#greet\\(\\[World\\]\\): Hello World in \\d+ ms"));
  }
}
