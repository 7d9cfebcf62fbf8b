/*
 * DBFlow column handles for UserLearningTaskEntity queries, with lookup by column name for the
 * content-provider converter and the adapter.
 */
package nd.sdp.elearning.studytasks.module;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.List;

/**
 * This is generated code. Please do not modify
 */
public final class UserLearningTaskEntity_Table {

  /**
   * Lets name-based code resolve columns through getProperty.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER =
      new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String columnName) {
          return getProperty(columnName);
        }
      };

  /**
   * Typed as the list, but stored as TEXT through the converter in the adapter.
   */
  public static final Property<List<UserLearningTaskVo>> items = new Property<List<UserLearningTaskVo>>(UserLearningTaskEntity.class, "items");

  /**
   * String column holding the primary key.
   */
  public static final Property<String> user_id = new Property<String>(UserLearningTaskEntity.class, "user_id");

  public static final IProperty[] getAllColumnProperties() {
    // The order items, user_id matches the adapter's insert query.
    return new IProperty[]{items,user_id};
  }

  public static BaseProperty getProperty(String columnName) {
    // Names are quoted first, so "items" and "`items`" both reach the same case.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`items`": {
        return items;
      }
      case "`user_id`": {
        return user_id;
      }
      default: {
        // Any other name, including one from another table, throws.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
