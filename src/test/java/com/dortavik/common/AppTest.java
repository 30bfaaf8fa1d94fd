/*
 * Runs App.main end to end against MongoDB. One test uses the configured credentials and expects
 * Hello on standard output; the other overrides mongo.password and expects the login to fail.
 */
package com.dortavik.common;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class AppTest {

  @Test
  public void logsInToMongoRunsTheLookupAndSaysHello() throws Throwable {
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    // Standard output goes to a buffer and is restored in finally, even if main throws.
    System.setOut(new PrintStream(printed, true));
    try {
      App.main(new String[0]);
    } finally {
      System.setOut(out);
    }
    assertTrue(printed.toString().contains("Hello"));
  }

  @Test
  public void aWrongMongoPasswordFailsAtLogin() throws Throwable {
    // The system property is cleared in finally, so the other test sees the configured password
    // whichever order they run in.
    System.setProperty("mongo.password", "wrong");
    try {
      App.main(new String[0]);
      fail("App started with a wrong mongo.password");
    } catch (Exception e) {
      // Any other exception is rethrown so that an unrelated failure does not pass as the login
      // error.
      if (!String.valueOf(e.getMessage()).contains("Exception authenticating")) {
        throw e;
      }
    } finally {
      System.clearProperty("mongo.password");
    }
  }
}
