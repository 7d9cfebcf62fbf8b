/*
 * Holds the string names of events for the exp core. Each value is "ele.exp.core." followed by the
 * constant's own name, so every name differs. Components post these names on the event bus and
 * subscribe to them by exact string, as the analyse container does with ON_BACK_PRESS when the
 * back key is pressed.
 */
package com.nd.ele.android.exp.core.common.event;

public class ExpHermesEvents {

    //刷新标题栏
    public static final String ON_SHOW_TITLE_BAR = "ele.exp.core.ON_SHOW_TITLE_BAR";

    public static final String ON_NEXT_QUIZ = "ele.exp.core.ON_NEXT_QUIZ";

    public static final String ON_LAST_QUIZ_DRAGGING = "ele.exp.core.ON_LAST_QUIZ_DRAGGING";

    //通知交卷
    public static final String ON_MANUAL_SUBMIT_PAPER = "ele.exp.core.ON_MANUAL_SUBMIT_PAPER";

    /**
     * Separate from ON_MANUAL_SUBMIT_PAPER and ON_AUTO_SUBMIT_PAPER: because names are matched as
     * exact strings, subscribers to one of these never receive the others.
     */
    public static final String ON_NO_CONFIRM_SUBMIT_PAPER = "ele.exp.core.ON_NO_CONFIRM_SUBMIT_PAPER";

    //自动交卷
    public static final String ON_AUTO_SUBMIT_PAPER = "ele.exp.core.ON_AUTO_SUBMIT_PAPER";

    public static final String ON_PREPARE_QUIZ = "ele.exp.core.ON_PREPARE_QUIZ";

    //答案设置完成， 可以开始提交答案了
    public static final String ON_PREPARE_QUIZ_READY = "ele.exp.core.ON_PREPARE_QUIZ_READY";

    //当加载成功后开始启动计时器
    public static final String START_TITLE_BAR_TIMER = "ele.exp.core.START_TITLE_BAR_TIMER";

    //当加载成功后开始启动计时器报错
    public static final String START_REMOTE_TIMER_FAIL = "ele.exp.core.START_REMOTE_TIMER_FAIL";

    //题目切换
    public static final String CHANGE_QUIZ_POSITION = "ele.exp.core.CHANGE_QUIZ_POSITION";

    //当前题目切换
    public static final String ON_CURRENT_POSITION_CHANGE = "ele.exp.core.ON_CURRENT_POSITION_CHANGE";

    //提交成功
    public static final String ON_SUBMIT_SUCCESS = "ele.exp.core.ON_SUBMIT_SUCCESS";

    /**
     * Values must stay unique across the class, since a repeated string would send one event to
     * the subscribers of both constants.
     */
    public static final String ON_RESET_PAPER_PLAYER = "ele.exp.core.ON_RESET_PAPER_PLAYER";

    public static final String ON_PAPER_PLAYER_LOAD_ERROR = "ele.exp.core.ON_PAPER_PLAYER_LOAD_ERROR";

    public static final String ON_PAPER_PLAYER_LOAD_SUCCESS = "ele.exp.core.ON_PAPER_PLAYER_LOAD_SUCCESS";

    //播放返回
    public static final String ON_BACK_PRESS = "ele.exp.core.ON_BACK_PRESS";

    public static final String ON_QUIZ_LOAD_FINISHED = "ele.exp.core.ON_QUIZ_LOAD_FINISHED";

    public static final String ON_FIRST_ERROR_QUESTION = "ele.exp.core.ON_FIRST_ERROR_QUESTION";

    public static final String ON_QUIZ_PLAYER_LOAD_FINISHED = "ele.exp.core.ON_QUIZ_PLAYER_LOAD_FINISHED";

    /**
     * Lacks the ON_ prefix, as do START_TITLE_BAR_TIMER and CHANGE_QUIZ_POSITION, but the value
     * still follows the prefix-plus-name pattern.
     */
    public static final String AUTO_SUBMIT_ANSWER = "ele.exp.core.AUTO_SUBMIT_ANSWER";

    public static final String ADD_WRONG_SET_CALLBACK = "ele.exp.core.ADD_WRONG_SET_CALLBACK";

    public static final String ON_ADD_WRONG_SET = "ele.exp.core.ON_ADD_WRONG_SET";

    public static final String ON_QUESTION_MARK = "ele.exp.core.ON_QUESTION_MARK";

    /**
     * Everything here is static, so an instance carries no state.
     */
    public ExpHermesEvents() {

    }
}
