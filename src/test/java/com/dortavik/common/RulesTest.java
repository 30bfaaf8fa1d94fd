/*
 * Unit tests of rules that need no database: SpeedCategory's speed bands, the CommonUtils text
 * helpers, Route's display name, HubDistance's toll and behti totals, and how VehiclesStopped keys
 * the speeds it holds.
 */
package com.dortavik.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dortavik.common.enums.SpeedCategory;
import com.dortavik.common.model.HubDistance;
import com.dortavik.common.model.Route;
import com.dortavik.common.model.VehicleSpeed;
import com.dortavik.common.model.VehiclesStopped;
import com.dortavik.common.util.CommonUtils;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;

public class RulesTest {

  @Test
  public void everySpeedFromZeroUpFallsInOneBand() {
    assertEquals(SpeedCategory.BETWEEN_0_5, SpeedCategory.getSpeedCategoryFromSpeed(0));
    assertEquals(SpeedCategory.BETWEEN_0_5, SpeedCategory.getSpeedCategoryFromSpeed(5.0));
    // Band edges fall between whole numbers: 5.5 goes to the 6-30 band, 30.4 to 31-60 and 60.5 to
    // 61-65. Any speed just above a band's upper bound therefore lands in the next band, whatever
    // its fraction.
    assertEquals(SpeedCategory.BETWEEN_6_30, SpeedCategory.getSpeedCategoryFromSpeed(5.5));
    assertEquals(SpeedCategory.BETWEEN_6_30, SpeedCategory.getSpeedCategoryFromSpeed(30.0));
    assertEquals(SpeedCategory.BETWEEN_31_60, SpeedCategory.getSpeedCategoryFromSpeed(30.4));
    assertEquals(SpeedCategory.BETWEEN_61_65, SpeedCategory.getSpeedCategoryFromSpeed(60.5));
    assertEquals(SpeedCategory.BETWEEN_96_100, SpeedCategory.getSpeedCategoryFromSpeed(95.01));
    assertEquals(SpeedCategory.BETWEEN_96_100, SpeedCategory.getSpeedCategoryFromSpeed(100.0));
    assertEquals(SpeedCategory.GREATER_THAN_100, SpeedCategory.getSpeedCategoryFromSpeed(100.1));
    // Negative speeds and NaN match no band and give null, so callers must handle a null category.
    assertNull(SpeedCategory.getSpeedCategoryFromSpeed(-0.1));
    assertNull(SpeedCategory.getSpeedCategoryFromSpeed(Double.NaN));
  }

  @Test
  public void textHelpers() {
    // trimToNull turns blank, empty and null input all into null, and otherwise trims both ends.
    assertNull(CommonUtils.trimToNull("   "));
    assertNull(CommonUtils.trimToNull(""));
    assertNull(CommonUtils.trimToNull(null));
    assertEquals("Pune", CommonUtils.trimToNull(" Pune "));
    // The comma is used only when both city and state are present. A null or empty part is
    // dropped, and two missing parts give an empty string, not null.
    assertEquals("Pune, MH", CommonUtils.getHubDisplayName("Pune", "MH"));
    assertEquals("MH", CommonUtils.getHubDisplayName(null, "MH"));
    assertEquals("Pune", CommonUtils.getHubDisplayName("Pune", ""));
    assertEquals("", CommonUtils.getHubDisplayName(null, null));
    // Booleans are shown as Yes and No.
    assertEquals("Yes", CommonUtils.booleanToString(true));
    assertEquals("No", CommonUtils.booleanToString(false));
  }

  @Test
  public void routeDisplayNameLeavesOutABlankVia() {
    Route route = new Route();
    route.setRouteName("Delhi-Pune");
    // The via text is trimmed before it is wrapped in "(via ...)", and a blank or null via drops
    // the suffix entirely.
    route.setVia(" Jaipur ");
    assertEquals("Delhi-Pune(via Jaipur)", route.getDisplayName());
    route.setVia("   ");
    assertEquals("Delhi-Pune", route.getDisplayName());
    route.setVia(null);
    assertEquals("Delhi-Pune", route.getDisplayName());
  }

  @Test
  public void tollAndBehtiTotalsCountNullAsZero() {
    HubDistance distance = new HubDistance();
    // A new HubDistance has all amounts unset; the totals count each one as zero instead of
    // failing.
    assertEquals(0, (int) distance.calculateTotalTwentyFtTollAmount());
    distance.setTwentyTwoFtTollAmount(500);
    distance.setTwentyTwoFtLoadUnload(200);
    distance.setTwentyTwoFtBehti(70);
    distance.setThirtyTwoFtTollAmount(800);
    distance.setThirtyTwoFtBorderTax(300);
    // Worked totals: the twenty-foot toll total is the 22 ft toll 500 plus load/unload 200, giving
    // 700. The thirty-foot total is the 32 ft toll 800 plus border tax 300, giving 1100.
    assertEquals(700, (int) distance.calculateTotalTwentyFtTollAmount());
    assertEquals(1100, (int) distance.calculateTotalThirtyFtTollAmount());
    // The 22 ft behti of 70 counts only toward the twenty-foot behti total; the thirty-foot one
    // stays 0 because no 32 ft behti was set.
    assertEquals(70, (int) distance.calculateTotalTwentyFtBehtiAmount());
    assertEquals(0, (int) distance.calculateTotalThirtyFtBehtiAmount());
  }

  @Test
  public void stoppedVehicleSpeedsAreKeyedByListSize() {
    VehiclesStopped stopped = new VehiclesStopped();
    VehicleSpeed first = new VehicleSpeed();
    VehicleSpeed second = new VehicleSpeed();
    // Each add returns a one-entry map keyed by the size of speedValues before the add: 0 for the
    // first speed and 1 for the second.
    Map<Integer, VehicleSpeed> added = stopped.addVehicleSpeed(first);
    assertEquals(Collections.singletonMap(0, first), added);
    assertEquals(Collections.singletonMap(1, second), stopped.addVehicleSpeed(second));
    // removeVehicleSpeed returns the very map it was given and leaves one entry in the list. The
    // next add is then keyed 1 again, the same key the second speed got, so keys are list
    // positions that can repeat after a removal.
    assertSame(added, stopped.removeVehicleSpeed(added));
    assertEquals(1, stopped.getSpeedValues().size());
    assertTrue(stopped.addVehicleSpeed(first).containsKey(1));
  }
}
