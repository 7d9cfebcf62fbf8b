/*
 * Maps CollegeInfo objects to the CollegeInfo table for DBFlow; the table's only column, did, is
 * also its primary key. Writes go through bindToInsertValues or bindToInsertStatement, reads
 * through loadFromCursor, and existence checks build a count query from getPrimaryConditionClause.
 * Column properties and name lookup come from CollegeInfo_Table, so both classes must list the
 * same columns.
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

/**
 * This is generated code. Please do not modify
 */
public final class CollegeInfo_Adapter extends ModelAdapter<CollegeInfo> {

  /**
   * Creates an instance of {@link CollegeInfo_Adapter}.
   *
   * @param databaseDefinition The database class that holds this ModelAdapter.
   */
  public CollegeInfo_Adapter(DatabaseHolder holder,
      DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override
  public final Class<CollegeInfo> getModelClass() {
    return CollegeInfo.class;
  }

  @Override
  public final String getTableName() {
    // The name is returned already quoted in backticks, matching the quoting in the insert and
    // create queries.
    return "`CollegeInfo`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return CollegeInfo_Table.getAllColumnProperties();
  }

  @SuppressWarnings("unused")
  @Override
  public final void bindToInsertValues(ContentValues values, CollegeInfo model) {
    // A null did is written as SQL NULL instead of being passed to put.
    if (model.getDid() != null) {
      values.put(CollegeInfo_Table.did.getCursorKey(), model.getDid());
    } else {
      values.putNull(CollegeInfo_Table.did.getCursorKey());
    }
  }

  @SuppressWarnings("unused")
  @Override
  public final void bindToContentValues(ContentValues values, CollegeInfo model) {
    // Content values for updates use the same single column as inserts.
    this.bindToInsertValues(values, model);
  }

  @SuppressWarnings("unused")
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, CollegeInfo model,
      int start) {
    if (model.getDid() != null) {
      // Statement parameters are 1-based, so with start 0 the did goes to the first ? of the
      // insert query.
      statement.bindString(start + 1, model.getDid());
    } else {
      statement.bindNull(start + 1);
    }
  }

  @SuppressWarnings("unused")
  @Override
  public final void bindToStatement(DatabaseStatement statement, CollegeInfo model) {
    // Binding from offset 0 puts the did on parameter 1.
    this.bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `CollegeInfo`(`did`) VALUES (?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Same text as the insert query, so a compiled statement binds exactly the one did parameter.
    return "INSERT INTO `CollegeInfo`(`did`) VALUES (?)";
  }

  @SuppressWarnings("unused")
  @Override
  public final String getCreationQuery() {
    // did is both the sole column and the primary key; IF NOT EXISTS leaves an existing table
    // unchanged.
    return "CREATE TABLE IF NOT EXISTS `CollegeInfo`(`did` TEXT, PRIMARY KEY(`did`));";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, CollegeInfo model) {

    // getColumnIndex gives -1 when the cursor lacks the column; in that case, as with SQL NULL,
    // did is set to null.
    int indexdid = cursor.getColumnIndex("did");
    if (indexdid != -1 && !cursor.isNull(indexdid)) {
      model.setDid(cursor.getString(indexdid));
    } else {
      model.setDid(null);
    }
  }

  @SuppressWarnings("unused")
  @Override
  public final boolean exists(CollegeInfo model, DatabaseWrapper wrapper) {
    // Counts rows whose did equals the model's did; any count above zero means the row is stored.
    return
        new Select(Method.count()).from(CollegeInfo.class).where(getPrimaryConditionClause(model))
            .count(wrapper)
            > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(CollegeInfo model) {
    ConditionGroup clause = ConditionGroup.clause();
    // Matches on did alone, since it is the whole primary key.
    clause.and(CollegeInfo_Table.did.eq(model.getDid()));
    return clause;
  }

  @Override
  public final CollegeInfo newInstance() {
    return new CollegeInfo();
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    // Delegates the lookup, so an unknown column name throws from CollegeInfo_Table.
    return CollegeInfo_Table.getProperty(columnName);
  }
}
