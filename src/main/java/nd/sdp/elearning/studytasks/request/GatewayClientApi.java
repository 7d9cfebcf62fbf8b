/*
 * Declares the gateway-host calls: a paged list of the user's tasks filtered by task status, a
 * task detail looked up by its code and a single learning unit looked up by its id, each wrapped
 * in an RxJava Observable. getUserTasks takes the Authorization header value on every call and
 * names its paging parameters pageindex and pagesize. The other two calls put their argument into
 * the URL path.
 */
package nd.sdp.elearning.studytasks.request;

import nd.sdp.elearning.studytasks.module.BaseListEntity;
import nd.sdp.elearning.studytasks.module.TaskLearningUnit;
import nd.sdp.elearning.studytasks.module.UserLearningTaskDetailVo;
import nd.sdp.elearning.studytasks.module.UserLearningTaskVo;

import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

/**
 * @className：GatewayClientApi
 * @description: 学习中心客户端接口
 */
public interface GatewayClientApi {
    static final String PAGE = "page";
    static final String SIZE = "size";

    /**
     * <学习中心我的学习>
     *
     * @param taskStatus 任务状态
     * @param page       页码
     * @param size       页大小
     * @return UserLearningTaskVo
     */
    @GET("/v1/user_tasks")
    Observable<BaseListEntity<UserLearningTaskVo>> getUserTasks(@Header("Authorization") String token, @Query("task_status") int
            taskStatus, @Query("pageindex") int page, @Query("pagesize") int size);

    /**
     * <获取课程学习任务详情>
     */
    @GET("/v1/user_task_details/{task_code}")
    Observable<UserLearningTaskDetailVo> getTaskDetail(@Path("task_code") String taskCode);
    /**
     * 获取单资源单元信息
     */
    @GET("/v1/task_learning_units/{unit_id}")
    Observable<TaskLearningUnit> getTaskLearningUnit(
            @Path("unit_id") String unitId);
}
