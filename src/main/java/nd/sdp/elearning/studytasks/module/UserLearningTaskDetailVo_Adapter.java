/*
 * Maps UserLearningTaskDetailVo objects to and from the `UserLearningTaskDetailVo` SQLite table
 * through DBFlow's ModelAdapter. When saving, the two nested objects are turned into TEXT by their
 * converters and the other four fields are written directly. They go either into ContentValues by
 * column key or into a prepared statement by position. loadFromCursor reverses this column by
 * column. Row identity rests on the single key column user_id_and_taskcode, which both exists and
 * getPrimaryConditionClause use. Column names and property objects come from
 * UserLearningTaskDetailVo_Table, so both classes must list the same six columns in the same
 * order.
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

import nd.sdp.elearning.studytasks.converter.TaskLearningUnitConverter;
import nd.sdp.elearning.studytasks.converter.UserTaskDetailConverter;

public final class UserLearningTaskDetailVo_Adapter
        extends ModelAdapter<UserLearningTaskDetailVo> {
    
    /**
     * Each adapter builds one instance of each converter in the instance initializer, before the
     * constructor body runs. Both bind methods and loadFromCursor share these to turn the nested
     * objects into TEXT and back.
     */
    private final TaskLearningUnitConverter typeConverterTaskLearningUnitConverter;
    private final UserTaskDetailConverter    typeConverterUserTaskDetailConverter;
    
    
    {
        typeConverterTaskLearningUnitConverter = new TaskLearningUnitConverter();
        typeConverterUserTaskDetailConverter = new UserTaskDetailConverter();
    }
    
    public UserLearningTaskDetailVo_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        // Boolean.FALSE unboxes to false, so the print never runs and only the reference to
        // Hack.class is kept.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
    
    @Override
    public final Class<UserLearningTaskDetailVo> getModelClass() {
        return UserLearningTaskDetailVo.class;
    }
    
    @Override
    public final String getTableName() {
        // Backticks quote the name in SQL, and the query strings below use the same quoted form.
        return "`UserLearningTaskDetailVo`";
    }
    
    @Override
    public final IProperty[] getAllColumnProperties() {
        return UserLearningTaskDetailVo_Table.getAllColumnProperties();
    }
    
    @Override
    public final void bindToInsertValues(ContentValues values,
            UserLearningTaskDetailVo model) {
        
        // A null nested object skips the converter, and a null result from the converter is
        // handled the same way, so both end as SQL NULL in the column.
        String refuserTaskDetail = null;
        if (model.getUserTaskDetail() != null) {
            refuserTaskDetail = typeConverterUserTaskDetailConverter
                    .getDBValue(model.getUserTaskDetail());
        }
        if (refuserTaskDetail != null) {
            values.put(
                    UserLearningTaskDetailVo_Table.userTaskDetail.getCursorKey(),
                    refuserTaskDetail);
        }
        else {
            values.putNull(UserLearningTaskDetailVo_Table.userTaskDetail
                    .getCursorKey());
        }
        
        String reftaskLearningUnit = null;
        if (model.getTaskLearningUnit() != null) {
            reftaskLearningUnit = typeConverterTaskLearningUnitConverter
                    .getDBValue(model.getTaskLearningUnit());
        }
        if (reftaskLearningUnit != null) {
            values.put(
                    UserLearningTaskDetailVo_Table.taskLearningUnit
                            .getCursorKey(), reftaskLearningUnit);
        }
        else {
            values.putNull(UserLearningTaskDetailVo_Table.taskLearningUnit
                    .getCursorKey());
        }
        
        if (model.getTaskDemand() != null) {
            values.put(
                    UserLearningTaskDetailVo_Table.taskDemand.getCursorKey(),
                    model.getTaskDemand());
        }
        else {
            values.putNull(UserLearningTaskDetailVo_Table.taskDemand
                    .getCursorKey());
        }
        
        // Primitive ints cannot be null, so progress and status are always written, with 0 stored
        // for a value that was never set.
        values.put(UserLearningTaskDetailVo_Table.progress.getCursorKey(),
                model.getProgress());
        values.put(UserLearningTaskDetailVo_Table.status.getCursorKey(),
                model.getStatus());
        
        // The key column is written here for updates as well as inserts, because
        // bindToContentValues reuses this method.
        if (model.getUserIdAndTaskCode() != null) {
            values.put(
                    UserLearningTaskDetailVo_Table.user_id_and_taskcode.getCursorKey(),
                    model.getUserIdAndTaskCode());
        }
        else {
            values.putNull(UserLearningTaskDetailVo_Table.user_id_and_taskcode
                    .getCursorKey());
        }
    }
    
    @Override
    public final void bindToContentValues(ContentValues values,
            UserLearningTaskDetailVo model) {
        // Update values are the same as insert values, key included, so a column added to one path
        // appears in both.
        bindToInsertValues(values, model);
    }
    
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement,
            UserLearningTaskDetailVo model, int start) {
        
        // Positions are 1-based and offset by start. With start 0, userTaskDetail binds to
        // placeholder 1 and user_id_and_taskcode to 6, and this order must match the column list
        // in getInsertStatementQuery.
        String refuserTaskDetail = null;
        if (model.getUserTaskDetail() != null) {
            refuserTaskDetail = typeConverterUserTaskDetailConverter
                    .getDBValue(model.getUserTaskDetail());
        }
        if (refuserTaskDetail != null) {
            statement.bindString(start + 1, refuserTaskDetail);
        }
        else {
            statement.bindNull(start + 1);
        }
        
        String reftaskLearningUnit = null;
        if (model.getTaskLearningUnit() != null) {
            reftaskLearningUnit = typeConverterTaskLearningUnitConverter
                    .getDBValue(model.getTaskLearningUnit());
        }
        if (reftaskLearningUnit != null) {
            statement.bindString(start + 2, reftaskLearningUnit);
        }
        else {
            statement.bindNull(start + 2);
        }
        
        if (model.getTaskDemand() != null) {
            statement.bindString(start + 3, model.getTaskDemand());
        }
        else {
            statement.bindNull(start + 3);
        }
        
        // bindLong widens the int fields, and loadFromCursor reads them back with getInt.
        statement.bindLong(start + 4, model.getProgress());
        statement.bindLong(start + 5, model.getStatus());
        
        if (model.getUserIdAndTaskCode() != null) {
            statement.bindString(start + 6, model.getUserIdAndTaskCode());
        }
        else {
            statement.bindNull(start + 6);
        }
    }
    
    @Override
    public final void bindToStatement(DatabaseStatement statement,
            UserLearningTaskDetailVo model) {
        // A start of 0 fills exactly the six placeholders of the insert query.
        bindToInsertStatement(statement, model, 0);
    }
    
    @Override
    public final String getInsertStatementQuery() {
        // The column order in this text fixes the binding positions used in bindToInsertStatement.
        return "INSERT INTO `UserLearningTaskDetailVo`(`userTaskDetail`,`taskLearningUnit`,`taskDemand`,`progress`,`status`,`user_id_and_taskcode`) VALUES (?,?,?,?,?,?)";
    }
    
    @Override
    public final String getCompiledStatementQuery() {
        // The text is the same as the insert query, so the compiled statement and the plain insert
        // bind the same way.
        return "INSERT INTO `UserLearningTaskDetailVo`(`userTaskDetail`,`taskLearningUnit`,`taskDemand`,`progress`,`status`,`user_id_and_taskcode`) VALUES (?,?,?,?,?,?)";
    }
    
    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS lets this run against a database that already has the table.
        // user_id_and_taskcode is the only primary key column, which is what exists and
        // getPrimaryConditionClause rely on.
        return "CREATE TABLE IF NOT EXISTS `UserLearningTaskDetailVo`(`userTaskDetail` TEXT,`taskLearningUnit` TEXT,`taskDemand` TEXT,`progress` INTEGER,`status` INTEGER,`user_id_and_taskcode` TEXT, PRIMARY KEY(`user_id_and_taskcode`));";
    }
    
    @Override
    public final void loadFromCursor(Cursor cursor,
            UserLearningTaskDetailVo model) {
        
        // getColumnIndex returns -1 when the cursor lacks the column, and a missing column resets
        // the field just as an SQL NULL does. For example, a cursor that selects only progress
        // leaves the model with null objects, status 0 and progress taken from the row.
        int indexuserTaskDetail = cursor.getColumnIndex("userTaskDetail");
        if (indexuserTaskDetail != -1
                && !cursor.isNull(indexuserTaskDetail)) {
            model.setUserTaskDetail(typeConverterUserTaskDetailConverter
                    .getModelValue(
                            cursor.getString(indexuserTaskDetail)));
        }
        else {
            model.setUserTaskDetail(null);
        }
        
        int indextaskLearningUnit = cursor
                .getColumnIndex("taskLearningUnit");
        if (indextaskLearningUnit != -1
                && !cursor.isNull(indextaskLearningUnit)) {
            model.setTaskLearningUnit(typeConverterTaskLearningUnitConverter
                    .getModelValue(
                            cursor.getString(indextaskLearningUnit)));
        }
        else {
            model.setTaskLearningUnit(null);
        }
        
        int indextaskDemand = cursor.getColumnIndex("taskDemand");
        if (indextaskDemand != -1 && !cursor.isNull(indextaskDemand)) {
            model.setTaskDemand(cursor.getString(indextaskDemand));
        }
        else {
            model.setTaskDemand(null);
        }
        
        int indexprogress = cursor.getColumnIndex("progress");
        if (indexprogress != -1 && !cursor.isNull(indexprogress)) {
            model.setProgress(cursor.getInt(indexprogress));
        }
        else {
            // 0 is the fallback for an absent or NULL integer, the same value an unset int field
            // holds.
            model.setProgress(0);
        }
        
        int indexstatus = cursor.getColumnIndex("status");
        if (indexstatus != -1 && !cursor.isNull(indexstatus)) {
            model.setStatus(cursor.getInt(indexstatus));
        }
        else {
            model.setStatus(0);
        }
        
        int indexuser_id_and_taskcode = cursor
                .getColumnIndex("user_id_and_taskcode");
        if (indexuser_id_and_taskcode != -1
                && !cursor.isNull(indexuser_id_and_taskcode)) {
            model.setUserIdAndTaskCode(cursor
                    .getString(indexuser_id_and_taskcode));
        }
        else {
            model.setUserIdAndTaskCode(null);
        }
    }
    
    @Override
    public final boolean exists(UserLearningTaskDetailVo model,
            DatabaseWrapper wrapper) {
        // Runs SELECT COUNT(*) with the key condition, and any count above 0 means a row with this
        // key is stored.
        return new Select(Method.count())
                .from(UserLearningTaskDetailVo.class)
                .where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }
    
    @Override
    public final ConditionGroup getPrimaryConditionClause(
            UserLearningTaskDetailVo model) {
        // The condition uses only the key column, so two models with the same user_id_and_taskcode
        // address the same row whatever their other fields hold.
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(UserLearningTaskDetailVo_Table.user_id_and_taskcode
                .eq(model.getUserIdAndTaskCode()));
        return clause;
    }
    
    @Override
    public final UserLearningTaskDetailVo newInstance() {
        return new UserLearningTaskDetailVo();
    }
    
    @Override
    public final BaseProperty getProperty(String propertyName) {
        // The lookup is passed to the table class, which throws IllegalArgumentException for an
        // unknown column name.
        return UserLearningTaskDetailVo_Table.getProperty(propertyName);
    }
    
}
