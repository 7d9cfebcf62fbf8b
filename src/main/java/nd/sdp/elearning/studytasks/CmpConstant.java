package nd.sdp.elearning.studytasks;

import com.nd.sdp.imapp.fix.Hack;

/**
 * 其他组件常量
 * 通用跳转页
 */
public class CmpConstant {
    /**
     * 考试调起
     * params examId 考试ID
     */
    public static final String CMP_EXAM_LAUN= "cmp://com.nd.hy.e-exam/exam_preparation?exam_id=%1$s";
    /**
     * 课程调起
     * params courseId 课程ID
     */
    public static final String CMP_COURSE_LAUN= "cmp://com.nd.sdp.component.elearning-course/ecourse?courseId=%1$s";
    /**
     * 课程调起
     * params courseId 课程ID
     *        gotoResourceId 课程资源ID
     */
    public static final String CMP_COURSE_LAUN_CONTINUE_RESOURCE= "cmp://com.nd.sdp.component.elearning-course/ecourse?courseId=%1$s&resource_id=%2$s&auto_play=false";
    /**
     * 继续学习调起
     * params courseId 课程ID
     */
    public static final String CMP_COURSE_LAUN_CONTINUE="cmp://com.nd.sdp.component.elearning-course/ecourse?courseId=%1$s&auto_play=false";
    /**
     * 培训调起
     * params trainId 培训ID
     */
    public static final String CMP_TRAINID_LAUN="cmp://com.nd.elearning.train/etraincert?trainId=%1$s";
    /**
     * 继续学习帮助
     */
    public static final String CMP_ELE_MY_STUDY="cmp://com.nd.sdp.component.ele-my-study/%1$s";

    /**
     * pbl勋章奖励地址
     */
    public static final String CMP_PBL_REWARD="cmp://com.nd.pbl.pblcomponent/reward";

    /**
     * Only holds the templates. %1$s and %2$s are String.format positions; for example,
     * CMP_COURSE_LAUN_CONTINUE_RESOURCE takes the course id first and the resource id second.
     */
    public CmpConstant() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

}
