/*
 * DBFlow adapter that maps UserLearningTaskEntity to a two-column table: items as TEXT produced by
 * UserLearningTaskVoConverter, and user_id as the primary key. Writes go through
 * bindToInsertValues or bindToInsertStatement, reads through loadFromCursor, and existence checks
 * count the rows that match user_id. The column order, items then user_id, is shared by the insert
 * query, the statement binding and getAllColumnProperties, so all three must change together.
 */
package nd.sdp.elearning.studytasks.module;

import android.content.ContentValues;
import android.database.Cursor;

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

import nd.sdp.elearning.studytasks.converter.UserLearningTaskVoConverter;

/**
 * This is generated code. Please do not modify
 */
public final class UserLearningTaskEntity_Adapter extends ModelAdapter<UserLearningTaskEntity> {

  /**
   * One converter instance serves both writing and reading the items column.
   */
  private final UserLearningTaskVoConverter typeConverterUserLearningTaskVoConverter = new UserLearningTaskVoConverter();

  public UserLearningTaskEntity_Adapter(DatabaseHolder holder,
      DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<UserLearningTaskEntity> getModelClass() {
    return UserLearningTaskEntity.class;
  }

  @Override
  public final String getTableName() {
    return "`UserLearningTaskEntity`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return UserLearningTaskEntity_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, UserLearningTaskEntity model) {
    String refitems = null;
    // A null list is stored as SQL NULL without calling the converter; a converter that returns
    // null also ends as NULL.
    if (model.getItems() != null) {
      refitems = typeConverterUserLearningTaskVoConverter.getDBValue(model.getItems());
    }
    if (refitems != null) {
      values.put(UserLearningTaskEntity_Table.items.getCursorKey(), refitems);
    } else {
      values.putNull(UserLearningTaskEntity_Table.items.getCursorKey());
    }
    if (model.getUserId() != null) {
      values.put(UserLearningTaskEntity_Table.user_id.getCursorKey(), model.getUserId());
    } else {
      values.putNull(UserLearningTaskEntity_Table.user_id.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, UserLearningTaskEntity model) {
    // Updates bind the same two columns as inserts.
    this.bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, UserLearningTaskEntity model,
      int start) {
    String refitems = null;
    if (model.getItems() != null) {
      refitems = typeConverterUserLearningTaskVoConverter.getDBValue(model.getItems());
    }
    if (refitems != null) {
      // Placeholders are 1-based after start: with start 0, items binds index 1 and user_id index
      // 2, matching the column order of the insert query.
      statement.bindString(start + 1, refitems);
    } else {
      statement.bindNull(start + 1);
    }
    if (model.getUserId() != null) {
      statement.bindString(start + 2, model.getUserId());
    } else {
      statement.bindNull(start + 2);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, UserLearningTaskEntity model) {
    // start 0 binds the model's values to the first two placeholders.
    this.bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `UserLearningTaskEntity`(`items`,`user_id`) VALUES (?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `UserLearningTaskEntity`(`items`,`user_id`) VALUES (?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // One row per user_id; IF NOT EXISTS leaves an existing table as it is.
    return "CREATE TABLE IF NOT EXISTS `UserLearningTaskEntity`(`items` TEXT,`user_id` TEXT, PRIMARY KEY(`user_id`));";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, UserLearningTaskEntity model) {
    // Columns are looked up by name, so a cursor that lacks one (index -1) sets that field to null
    // instead of failing.
    int indexitems = cursor.getColumnIndex("items");
    if (indexitems != -1 && !cursor.isNull(indexitems)) {
      // Only a non-null string reaches the converter; NULL gives a null list, not an empty one.
      model.setItems(typeConverterUserLearningTaskVoConverter.getModelValue(cursor.getString(indexitems)));
    } else {
      model.setItems(null);
    }
    int indexuser_id = cursor.getColumnIndex("user_id");
    if (indexuser_id != -1 && !cursor.isNull(indexuser_id)) {
      model.setUserId(cursor.getString(indexuser_id));
    } else {
      model.setUserId(null);
    }
  }

  @Override
  public final boolean exists(UserLearningTaskEntity model, DatabaseWrapper wrapper) {
    // Counts the rows whose user_id equals the model's; any count above 0 means the row exists.
    return new Select(Method.count()).from(UserLearningTaskEntity.class)
        .where(getPrimaryConditionClause(model))
        .count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(UserLearningTaskEntity model) {
    ConditionGroup clause = ConditionGroup.clause();
    // user_id alone identifies a row, so two models with the same userId match the same row.
    clause.and(UserLearningTaskEntity_Table.user_id.eq(model.getUserId()));
    return clause;
  }

  @Override
  public final UserLearningTaskEntity newInstance() {
    return new UserLearningTaskEntity();
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    return UserLearningTaskEntity_Table.getProperty(columnName);
  }
}
