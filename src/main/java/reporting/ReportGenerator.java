/*
 * Contract for filling an Apache POI sheet from a collection of T items.
 */
package reporting;

import java.util.Collection;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

public interface ReportGenerator<T> {

  void generate(Workbook workbook, Sheet sheet, Collection<T> dataList);

}
