/*
 * Defines the DBFlow column property for CollegeInfo's did and resolves column names to it.
 * getProperty quotes the name first, so "did" and "`did`" both resolve, while any other name
 * throws IllegalArgumentException; PROPERTY_CONVERTER exposes the same lookup through fromName.
 */
package nd.sdp.elearning.studytasks.module;

import com.nd.sdp.imapp.fix.Hack;
import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * This is generated code. Please do not modify
 */
public final class CollegeInfo_Table {

  /**
   * Routes fromName to getProperty, so unknown names throw here in the same way.
   */
  public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER =
      new BaseContentProvider.PropertyConverter() {
        {
          if (Boolean.FALSE) {
            System.out.println(Hack.class);
          }
        }

        @Override
        public IProperty fromName(String columnName) {
          return getProperty(columnName);
        }
      };

  /**
   * Typed as String, matching the TEXT did column.
   */
  public static final Property<String> did = new Property<String>(CollegeInfo.class, "did");

  public CollegeInfo_Table() {
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  public static final IProperty[] getAllColumnProperties() {
    // Builds a new array on each call, holding the single did property.
    return new IProperty[]{did};
  }

  public static BaseProperty getProperty(String columnName) {
    // Quoting lets callers pass either the bare or the quoted name; the switch only matches the
    // quoted form.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`did`": {
        return did;
      }
      default: {
        throw new IllegalArgumentException(
            "Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
