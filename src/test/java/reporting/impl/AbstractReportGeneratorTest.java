/*
 * Checks that generate writes Hop's declared field names as a header in row 0. It then writes one
 * row per item, each field's value as text in that field's column. An empty list leaves the sheet
 * with no rows at all, not even the header.
 */
package reporting.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dortavik.common.model.Hop;

import java.util.Arrays;
import java.util.Collections;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.junit.Test;

public class AbstractReportGeneratorTest {

  @Test
  public void writesAHeaderOfFieldNamesThenOneRowPerItem() throws Exception {
    Hop first = new Hop();
    first.setTripCode("TRIP-1");
    first.setSequence(1);
    Hop second = new Hop();
    second.setTripCode("TRIP-2");
    second.setClient("Acme");
    // An in-memory HSSF workbook, closed by try-with-resources.
    try (Workbook workbook = new HSSFWorkbook()) {
      Sheet sheet = workbook.createSheet("hops");
      new AbstractReportGenerator<Hop>().generate(workbook, sheet, Arrays.asList(first, second));

      Row header = sheet.getRow(0);
      // One header cell per declared field, in getDeclaredFields order.
      assertEquals(Hop.class.getDeclaredFields().length, header.getLastCellNum());
      assertEquals("id", header.getCell(0).getStringCellValue());
      assertEquals("client", header.getCell(1).getStringCellValue());
      assertEquals("tripCode", header.getCell(3).getStringCellValue());
      // The sequence column is found by its declared position rather than by a fixed index.
      int sequence = Arrays.asList(Hop.class.getDeclaredFields()).indexOf(Hop.class.getDeclaredField("sequence"));
      assertEquals("sequence", header.getCell(sequence).getStringCellValue());
      assertEquals("TRIP-1", sheet.getRow(1).getCell(3).getStringCellValue());
      // The int 1 is written as the string 1.
      assertEquals("1", sheet.getRow(1).getCell(sequence).getStringCellValue());
      // A null field, here the first hop's client, leaves no cell.
      assertNull(sheet.getRow(1).getCell(1));
      assertEquals("Acme", sheet.getRow(2).getCell(1).getStringCellValue());
      assertEquals(2, sheet.getLastRowNum());

      Sheet untouched = workbook.createSheet("empty");
      new AbstractReportGenerator<Hop>().generate(workbook, untouched, Collections.<Hop>emptyList());
      assertEquals(0, untouched.getPhysicalNumberOfRows());
    }
  }
}
