package reporting.impl;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

import reporting.ReportGenerator;

public class AbstractReportGenerator<T> implements ReportGenerator<T> {


  /**
   * Writes a header row of the instance field names of the items' class, in declaration order,
   * then one row per item with each field's value as text (no cell for a null value). An empty
   * collection leaves the sheet as it was.
   */
  @Override
  public void generate(Workbook workbook, Sheet sheet, Collection<T> dataList) {
    if (dataList.isEmpty()) {
      return;
    }
    // T is erased, so the class is taken from the items.
    List<Field> fields = new ArrayList<>();
    for (Field field : dataList.iterator().next().getClass().getDeclaredFields()) {
      if (!Modifier.isStatic(field.getModifiers())) {
        field.setAccessible(true);
        fields.add(field);
      }
    }
    Row header = sheet.createRow(0);
    for (int i = 0; i < fields.size(); i++) {
      header.createCell(i).setCellValue(fields.get(i).getName());
    }
    int rowNumber = 1;
    for (T item : dataList) {
      Row row = sheet.createRow(rowNumber++);
      for (int i = 0; i < fields.size(); i++) {
        try {
          Object value = fields.get(i).get(item);
          if (value != null) {
            row.createCell(i).setCellValue(value.toString());
          }
        } catch (IllegalAccessException e) {
          throw new IllegalStateException(e);
        }
      }
    }
  }
}
