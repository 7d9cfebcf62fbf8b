/*
 * Maps RecommendsBannerVo objects for DBFlow to a table with items, total and user_id columns,
 * keyed by user_id. The items list is stored as text through one RecommendsVoConverter held by the
 * adapter and used both when binding and when loading. Binding writes the columns in the order
 * items, total, user_id, the same order as the insert query, getAllColumnProperties and the
 * creation query.
 */
package nd.sdp.elearning.studytasks.module;

import android.content.ContentValues;
import android.database.Cursor;

import com.nd.sdp.imapp.fix.Hack;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import nd.sdp.elearning.studytasks.converter.RecommendsVoConverter;

/**
 * This is generated code. Please do not modify
 */
public final class RecommendsBannerVo_Adapter extends ModelAdapter<RecommendsBannerVo> {

  /**
   * One converter instance serves every bind and load made through this adapter.
   */
  private final RecommendsVoConverter typeConverterRecommendsVoConverter = new RecommendsVoConverter();

  /**
   * Creates an instance of {@link RecommendsBannerVo_Adapter}.
   *
   * @param databaseDefinition The database class that holds this ModelAdapter.
   */
  public RecommendsBannerVo_Adapter(DatabaseHolder holder,
      DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override
  public final Class<RecommendsBannerVo> getModelClass() {
    return RecommendsBannerVo.class;
  }

  @Override
  public final String getTableName() {
    return "`RecommendsBannerVo`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return RecommendsBannerVo_Table.getAllColumnProperties();
  }

  @SuppressWarnings("unused")
  @Override
  public final void bindToInsertValues(ContentValues values, RecommendsBannerVo model) {
    // refitems stays null unless the list is present, so a null list never reaches the converter;
    // a null list and a null converter result both become SQL NULL.
    String refitems = null;
    if (model.getItems() != null) {
      refitems = typeConverterRecommendsVoConverter.getDBValue(model.getItems());


    }
    if (refitems != null) {
      values.put(RecommendsBannerVo_Table.items.getCursorKey(), refitems);
    } else {
      values.putNull(RecommendsBannerVo_Table.items.getCursorKey());
    }

    // total is an int, so a value is always written and it is never null.
    values.put(RecommendsBannerVo_Table.total.getCursorKey(), model.getTotal());
    // A null user id is written as SQL NULL.
    if (model.getUserId() != null) {
      values.put(RecommendsBannerVo_Table.user_id.getCursorKey(), model.getUserId());
    } else {
      values.putNull(RecommendsBannerVo_Table.user_id.getCursorKey());
    }
  }

  @SuppressWarnings("unused")
  @Override
  public final void bindToContentValues(ContentValues values, RecommendsBannerVo model) {
    this.bindToInsertValues(values, model);
  }

  @SuppressWarnings("unused")
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, RecommendsBannerVo model,
      int start) {
    // Uses the same conversion as bindToInsertValues, so content values and statements store the
    // same text.
    String refitems = null;
    if (model.getItems() != null) {
      refitems = typeConverterRecommendsVoConverter.getDBValue(model.getItems());


    }
    if (refitems != null) {
      statement.bindString(start + 1, refitems);
    } else {
      statement.bindNull(start + 1);
    }

    // bindLong takes the int total widened to long; with start 0 the three values fill parameters
    // 1, 2 and 3 in the order items, total, user_id.
    statement.bindLong(start + 2, model.getTotal());
    if (model.getUserId() != null) {
      statement.bindString(start + 3, model.getUserId());
    } else {
      statement.bindNull(start + 3);
    }
  }

  @SuppressWarnings("unused")
  @Override
  public final void bindToStatement(DatabaseStatement statement, RecommendsBannerVo model) {
    // Offset 0 puts items, total and user_id on parameters 1 to 3.
    this.bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `RecommendsBannerVo`(`items`,`total`,`user_id`) VALUES (?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Identical to the insert query; its column order must match the binding order.
    return "INSERT INTO `RecommendsBannerVo`(`items`,`total`,`user_id`) VALUES (?,?,?)";
  }

  @SuppressWarnings("unused")
  @Override
  public final String getCreationQuery() {
    // user_id is the primary key, so exists and the primary condition look rows up by user id
    // alone.
    return "CREATE TABLE IF NOT EXISTS `RecommendsBannerVo`(`items` TEXT,`total` INTEGER,`user_id` TEXT, PRIMARY KEY(`user_id`));";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, RecommendsBannerVo model) {

    // A missing column (index -1) or SQL NULL leaves items null without calling the converter.
    int indexitems = cursor.getColumnIndex("items");
    if (indexitems != -1 && !cursor.isNull(indexitems)) {
      model.setItems(typeConverterRecommendsVoConverter.getModelValue(cursor.getString(indexitems)));
    } else {
      model.setItems(null);
    }

    // A missing or NULL total reads back as 0, so a stored 0 and an absent value look the same.
    int indextotal = cursor.getColumnIndex("total");
    if (indextotal != -1 && !cursor.isNull(indextotal)) {
      model.setTotal(cursor.getInt(indextotal));
    } else {
      model.setTotal(0);
    }

    // user_id falls back to null when its column is missing or NULL.
    int indexuser_id = cursor.getColumnIndex("user_id");
    if (indexuser_id != -1 && !cursor.isNull(indexuser_id)) {
      model.setUserId(cursor.getString(indexuser_id));
    } else {
      model.setUserId(null);
    }
  }

  @SuppressWarnings("unused")
  @Override
  public final boolean exists(RecommendsBannerVo model, DatabaseWrapper wrapper) {
    // The model counts as stored when at least one row has its user_id.
    return
        new Select(Method.count()).from(RecommendsBannerVo.class)
            .where(getPrimaryConditionClause(model))
            .count(wrapper)
            > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(RecommendsBannerVo model) {
    ConditionGroup clause = ConditionGroup.clause();
    // Only user_id is compared; items and total play no part in matching.
    clause.and(RecommendsBannerVo_Table.user_id.eq(model.getUserId()));
    return clause;
  }

  @Override
  public final RecommendsBannerVo newInstance() {
    return new RecommendsBannerVo();
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    // Unknown column names throw from RecommendsBannerVo_Table.
    return RecommendsBannerVo_Table.getProperty(columnName);
  }
}
