package reporting.impl;

import com.dortavik.common.model.Hop;

import java.util.Collection;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

import reporting.ReportGenerator;

public class AbstractReportGenerator<T> implements ReportGenerator<T> {


  @Override
  public void generate(Workbook workSheet, Sheet sheet, Collection<T> dataList) {
    // The returned field array is not used, and the workbook, sheet and data are left untouched.
    Hop.class.getFields();
  }
}
