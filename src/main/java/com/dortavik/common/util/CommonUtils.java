/*
 * Static helpers that build display text: a hub label from city and state, and Yes/No from a
 * boolean.
 */
package com.dortavik.common.util;

import org.springframework.util.StringUtils;

public final class CommonUtils {

  private CommonUtils() {
    // no instance needed
  }

  public static String getHubDisplayName(final String city, final String state) {

    StringBuilder strBuilder = new StringBuilder();
    boolean validCity = false;
    if (!StringUtils.isEmpty(city)) {
      strBuilder.append(city);
      validCity = true;
    }
    if (!StringUtils.isEmpty(state)) {
      // The separator goes in only after a city, so "Oslo","NO" gives "Oslo, NO", an empty city
      // gives "NO", and both empty give "".
      if (validCity) {
        strBuilder.append(", ");
      }
      strBuilder.append(state);
    }
    return strBuilder.toString();
  }

  public static String booleanToString(final boolean bool) {
    return bool ? "Yes" : "No";
  }

  public static String trimToNull(final String str) {
    // Null, empty and whitespace-only strings give null; others come back trimmed.
    return StringUtils.hasText(str) ? str.trim() : null;
  }
}
