/*
 * Holds event name strings that senders and listeners must share exactly to refresh the task and
 * recommend lists, open all courses, or refresh pages after data changes.
 */
package nd.sdp.elearning.studytasks.constant;

import com.nd.sdp.imapp.fix.Hack;

public class Events {
    /**
     * f通知刷新任务列表页
     */
    public static final String ELE_TASK_REFRESH_TASK = "ele_task_refresh_task";

    /**
     * f通知刷新推荐列表页
     */
    public static final String ELE_TASK_REFRESH_RECOMMEND = "ele_task_refresh_recommend";


    /**
     * f通知跳转到全部课程 的事件
     */
    public static final String ELE_TASK_GO_TO_ALL_COURSES = "ele_f_go_to_all_courses";

    /**
     * 数据变更刷新页面（学习任务.我的任务/推荐，我的等消费方）
     */
    public static final String ELE_TASK_DATA_CHANGE_REFRESH = "ele_task_data_change_refresh";

    /**
     * The guarded print never runs, since Boolean.FALSE unboxes to false.
     */
    public Events() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
