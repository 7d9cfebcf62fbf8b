/*
 * Maps StudyTaskInfoVo to and from the SQLite table StudyTaskInfoVo for DBFlow. Each save path
 * binds the same four columns in the same order: items, total, user_id_and_type, user_id. The
 * items list is first turned into one string by StudyTaskInfoItemVoConverter and turned back when
 * rows are read. Column objects come from StudyTaskInfoVo_Table, and the row identity used by
 * exists is the user_id_and_type key alone.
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

import nd.sdp.elearning.studytasks.converter.StudyTaskInfoItemVoConverter;

public final class StudyTaskInfoVo_Adapter extends ModelAdapter<StudyTaskInfoVo> {
  /**
   * One converter instance per adapter serves every write and read of the items column.
   */
  private final StudyTaskInfoItemVoConverter typeConverterStudyTaskInfoItemVoConverter = new StudyTaskInfoItemVoConverter();

  /**
   * The holder argument is not used; only the database definition is passed to the superclass.
   */
  public StudyTaskInfoVo_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<StudyTaskInfoVo> getModelClass() {
    return StudyTaskInfoVo.class;
  }

  @Override
  public final String getTableName() {
    return "`StudyTaskInfoVo`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return StudyTaskInfoVo_Table.getAllColumnProperties();
  }

  /**
   * A null items list and a null converter result both store SQL NULL. total is a primitive and is
   * always written, so a model whose total was never set stores 0.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, StudyTaskInfoVo model) {
    String refitems = null;
    if (model.getItems() != null) {
      refitems = typeConverterStudyTaskInfoItemVoConverter.getDBValue(model.getItems());
    }
    if (refitems != null) {
      values.put(StudyTaskInfoVo_Table.items.getCursorKey(), refitems);
    } else {
      values.putNull(StudyTaskInfoVo_Table.items.getCursorKey());
    }
    values.put(StudyTaskInfoVo_Table.total.getCursorKey(), model.getTotal());
    if (model.getUserIdAndType() != null) {
      values.put(StudyTaskInfoVo_Table.user_id_and_type.getCursorKey(), model.getUserIdAndType());
    } else {
      values.putNull(StudyTaskInfoVo_Table.user_id_and_type.getCursorKey());
    }
    if (model.getUserId() != null) {
      values.put(StudyTaskInfoVo_Table.user_id.getCursorKey(), model.getUserId());
    } else {
      values.putNull(StudyTaskInfoVo_Table.user_id.getCursorKey());
    }
  }

  /**
   * Updates bind exactly the same columns as inserts, including the key user_id_and_type.
   */
  @Override
  public final void bindToContentValues(ContentValues values, StudyTaskInfoVo model) {
    bindToInsertValues(values, model);
  }

  /**
   * Positions are offset by start, so with start 0 the values fill placeholders 1 to 4 in the
   * order of the insert query; the order here and in that query string must change together.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, StudyTaskInfoVo model,
      int start) {
    String refitems = null;
    if (model.getItems() != null) {
      refitems = typeConverterStudyTaskInfoItemVoConverter.getDBValue(model.getItems());
    }
    if (refitems != null) {
      statement.bindString(start + 1, refitems);
    } else {
      statement.bindNull(start + 1);
    }
    // The int total is bound as a long, matching its INTEGER column.
    statement.bindLong(start + 2, model.getTotal());
    if (model.getUserIdAndType() != null) {
      statement.bindString(start + 3, model.getUserIdAndType());
    } else {
      statement.bindNull(start + 3);
    }
    if (model.getUserId() != null) {
      statement.bindString(start + 4, model.getUserId());
    } else {
      statement.bindNull(start + 4);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, StudyTaskInfoVo model) {
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `StudyTaskInfoVo`(`items`,`total`,`user_id_and_type`,`user_id`) VALUES (?,?,?,?)";
  }

  /**
   * Returns the same text as getInsertStatementQuery, so compiled and plain inserts share one
   * placeholder layout.
   */
  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `StudyTaskInfoVo`(`items`,`total`,`user_id_and_type`,`user_id`) VALUES (?,?,?,?)";
  }

  /**
   * user_id_and_type is the primary key, and the insert text is a plain INSERT with no conflict
   * clause. Inserting a second row with a key already present therefore fails under SQLite's
   * uniqueness rule instead of replacing the row.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `StudyTaskInfoVo`(`items` TEXT,`total` INTEGER,`user_id_and_type` TEXT,`user_id` TEXT, PRIMARY KEY(`user_id_and_type`));";
  }

  /**
   * Looks up columns by name. A cursor missing a column, or holding NULL in it, resets that field
   * to null, or to 0 for total, instead of leaving the model's old value in place.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, StudyTaskInfoVo model) {
    int indexitems = cursor.getColumnIndex("items");
    if (indexitems != -1 && !cursor.isNull(indexitems)) {
      model.setItems(typeConverterStudyTaskInfoItemVoConverter.getModelValue(cursor.getString(indexitems)));
    } else {
      model.setItems(null);
    }
    int indextotal = cursor.getColumnIndex("total");
    if (indextotal != -1 && !cursor.isNull(indextotal)) {
      model.setTotal(cursor.getInt(indextotal));
    } else {
      model.setTotal(0);
    }
    int indexuser_id_and_type = cursor.getColumnIndex("user_id_and_type");
    if (indexuser_id_and_type != -1 && !cursor.isNull(indexuser_id_and_type)) {
      model.setUserIdAndType(cursor.getString(indexuser_id_and_type));
    } else {
      model.setUserIdAndType(null);
    }
    int indexuser_id = cursor.getColumnIndex("user_id");
    if (indexuser_id != -1 && !cursor.isNull(indexuser_id)) {
      model.setUserId(cursor.getString(indexuser_id));
    } else {
      model.setUserId(null);
    }
  }

  /**
   * Counts rows whose user_id_and_type equals the model's key; any count above zero means the row
   * exists.
   */
  @Override
  public final boolean exists(StudyTaskInfoVo model, DatabaseWrapper wrapper) {
    return new Select(Method.count()).from(StudyTaskInfoVo.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  /**
   * The clause holds a single equality on user_id_and_type, so two models with the same key match
   * the same row even when their other fields differ.
   */
  @Override
  public final ConditionGroup getPrimaryConditionClause(StudyTaskInfoVo model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(StudyTaskInfoVo_Table.user_id_and_type.eq(model.getUserIdAndType()));
    return clause;
  }

  @Override
  public final StudyTaskInfoVo newInstance() {
    return new StudyTaskInfoVo();
  }

  @Override
  public final BaseProperty getProperty(String name) {
    return StudyTaskInfoVo_Table.getProperty(name);
  }
}
