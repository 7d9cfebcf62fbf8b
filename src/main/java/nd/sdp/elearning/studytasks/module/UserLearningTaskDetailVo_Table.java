/*
 * Holds one static property object per column of the UserLearningTaskDetailVo table and resolves
 * column names back to those objects. The adapter takes its column list from
 * getAllColumnProperties and its name lookups from getProperty. PROPERTY_CONVERTER exposes the
 * same lookup through DBFlow's content provider interface.
 */
package nd.sdp.elearning.studytasks.module;

import com.nd.sdp.imapp.fix.Hack;
import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * UserLearningTaskDetailVo 属性
 *
 */
public final class UserLearningTaskDetailVo_Table {
    /**
     * Content provider requests name columns as strings, and this converter hands them to
     * getProperty, so it accepts and rejects the same names that method does.
     */
    public static final BaseContentProvider.PropertyConverter PROPERTY_CONVERTER = new BaseContentProvider.PropertyConverter() {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
        
        @Override
        public IProperty fromName(String propertyName) {
            return UserLearningTaskDetailVo_Table.getProperty(propertyName);
        }
    };
    
    /**
     * The property is typed as UserTaskDetail although the column holds TEXT, and the adapter
     * converts between the two.
     */
    public static final Property<UserTaskDetail> userTaskDetail = new Property<UserTaskDetail>(
            UserLearningTaskDetailVo.class, "userTaskDetail");
            
    public static final Property<TaskLearningUnit> taskLearningUnit = new Property<TaskLearningUnit>(
            UserLearningTaskDetailVo.class, "taskLearningUnit");
            
    public static final Property<String> taskDemand = new Property<String>(
            UserLearningTaskDetailVo.class, "taskDemand");
            
    /**
     * IntProperty matches the INTEGER columns progress and status.
     */
    public static final IntProperty progress = new IntProperty(
            UserLearningTaskDetailVo.class, "progress");
            
    public static final IntProperty status = new IntProperty(
            UserLearningTaskDetailVo.class, "status");
            
    public static final Property<String> user_id_and_taskcode = new Property<String>(
            UserLearningTaskDetailVo.class, "user_id_and_taskcode");
    
    public UserLearningTaskDetailVo_Table() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
            
    /**
     * A new array is built on each call, so a caller can change it without affecting others. Its
     * order matches the adapter's insert column order.
     */
    public static final IProperty[] getAllColumnProperties() {
        return new IProperty[] { userTaskDetail, taskLearningUnit, taskDemand,
                progress, status, user_id_and_taskcode };
    }
    
    public static BaseProperty getProperty(String columnName) {
        // quoteIfNeeded adds backticks to a bare name, so "status" and "`status`" reach the same
        // case. Matching is exact and case-sensitive, so "Status" falls through to the default.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`userTaskDetail`": {
                return userTaskDetail;
            }
            case "`taskLearningUnit`": {
                return taskLearningUnit;
            }
            case "`taskDemand`": {
                return taskDemand;
            }
            case "`progress`": {
                return progress;
            }
            case "`status`": {
                return status;
            }
            case "`user_id_and_taskcode`": {
                return user_id_and_taskcode;
            }
            default:
                // Any name outside the six columns throws instead of returning null.
                throw new IllegalArgumentException(
                        "Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
    
}
