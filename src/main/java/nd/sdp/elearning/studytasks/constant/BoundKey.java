/*
 * Holds the string keys under which task code, param, type, detail, the back-button flag and a URL
 * are stored and read back, so writers and readers must use these exact values.
 */
package nd.sdp.elearning.studytasks.constant;

import com.nd.sdp.imapp.fix.Hack;

public class BoundKey {
    // 任务code
    public static final String KEY_TASK_CODE = "task_code";

    //任务param
    public static final String KEY_TASK_PARAM = "task_param";
    //任务type
    public static final String KEY_TASK_TYPE = "task_type";
    //任务detail
    public static final String KEY_TASK_DETAIL = "task_detail";
    //是否显示左上角返回按钮
    public static final String KEY_HEAD_BACK_SHOW = "key_head_back_show";

    public static final String URL = "url";

    /**
     * Boolean.FALSE unboxes to false, so the print never runs; the block only leaves a reference
     * to Hack in the constructor.
     */
    public BoundKey() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
