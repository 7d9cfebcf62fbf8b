/*
 * Holds column name strings for task type, report type, user id and rank change type, which must
 * be matched exactly with their mixed casing.
 */
package nd.sdp.elearning.studytasks.constant;

import com.nd.sdp.imapp.fix.Hack;

public class DBColumn {
    public static final String TASK_TYPE = "TaskType";
    public static final String REPORT_TYPE = "ReportType";
    public static final String USER_ID = "userId";
    public static final String RANK_CHANGE_TYPE = "rank_change_type";

    public DBColumn() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
