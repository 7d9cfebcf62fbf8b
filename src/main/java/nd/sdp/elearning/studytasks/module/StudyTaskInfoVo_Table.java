/*
 * Declares the column properties of the StudyTaskInfoVo table and resolves a column name to its
 * property. The adapter reads getAllColumnProperties and the typed fields when binding and
 * querying. PROPERTY_CONVERTER exposes the same name lookup to DBFlow's content provider support.
 */
package nd.sdp.elearning.studytasks.module;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.List;

public final class StudyTaskInfoVo_Table {
  /**
   * Builds a new array on each call, in the same column order as the adapter's insert query.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{ items, total, user_id_and_type, user_id};
  }

  /**
   * Typed as a list for queries, although the stored value is the converter's string.
   */
  public static final Property<List<StudyTaskInfoItem>> items = new Property<List<StudyTaskInfoItem>>(StudyTaskInfoVo.class, "items");

  public static final IntProperty total = new IntProperty(StudyTaskInfoVo.class, "total");

  public static final Property<String> user_id_and_type = new Property<String>(StudyTaskInfoVo.class, "user_id_and_type");

  public static final Property<String> user_id = new Property<String>(StudyTaskInfoVo.class, "user_id");

  /**
   * quoteIfNeeded wraps a bare name in backticks, so "total" and "`total`" both reach the `total`
   * case. Any other name, including a column of another table, throws IllegalArgumentException.
   */
  public static BaseProperty getProperty(String columnName) {
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`items`": {
        return items;
      }
      case "`total`": {
        return total;
      }
      case "`user_id_and_type`": {
        return user_id_and_type;
      }
      case "`user_id`": {
        return user_id;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  /**
   * Delegates to getProperty, so an unknown name throws the same exception here.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() { 

    @Override 
    public IProperty fromName(String columnName) {
      return StudyTaskInfoVo_Table.getProperty(columnName);
    }
  };
}
