/*
 * Defines DBFlow column properties for RecommendsBannerVo's items, total and user_id, and maps
 * column names to them. Names are quoted before matching, so "total" and "`total`" give the same
 * property, while anything else throws IllegalArgumentException; PROPERTY_CONVERTER offers the
 * same lookup through fromName.
 */
package nd.sdp.elearning.studytasks.module;

import com.nd.sdp.imapp.fix.Hack;
import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.List;

/**
 * This is generated code. Please do not modify
 */
public final class RecommendsBannerVo_Table {

  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER =
      new BaseContentProvider.PropertyConverter() {
        {
          if (Boolean.FALSE) {
            System.out.println(Hack.class);
          }
        }

        @Override
        public IProperty fromName(String columnName) {
          // Shares getProperty's behaviour, including the exception for unknown names.
          return getProperty(columnName);
        }
      };

  /**
   * Typed as the list of RecommendsBannerItemV2 that the model holds, while the column itself
   * stores the converted text.
   */
  public static final Property<List<RecommendsBannerItemV2>> items = new Property<List<RecommendsBannerItemV2>>(RecommendsBannerVo.class, "items");

  /**
   * IntProperty matches the INTEGER total column.
   */
  public static final IntProperty total = new IntProperty(RecommendsBannerVo.class, "total");

  public static final Property<String> user_id = new Property<String>(RecommendsBannerVo.class, "user_id");

  public RecommendsBannerVo_Table() {
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  public static final IProperty[] getAllColumnProperties() {
    // The order items, total, user_id matches the adapter's insert columns.
    return new IProperty[]{items,total,user_id};
  }

  public static BaseProperty getProperty(String columnName) {
    // After quoting, a name like "user_id" becomes "`user_id`" and hits its case.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`items`": {
        return items;
      }
      case "`total`": {
        return total;
      }
      case "`user_id`": {
        return user_id;
      }
      default: {
        // Names from another table, or misspelled ones, end up here.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
