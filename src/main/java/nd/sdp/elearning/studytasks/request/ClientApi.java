/*
 * Declares the Retrofit calls sent to the service host: a paged study-task list query, an order
 * creation by POST and a banner fetch, each returned as an RxJava Observable.
 * ElTaskComponentDataModule builds the implementation through ClientApiGenerator with the host it
 * resolves.
 */
package nd.sdp.elearning.studytasks.request;

import com.nd.sdp.imapp.fix.Hack;

import nd.sdp.elearning.studytasks.module.OrderForCreateVo;
import nd.sdp.elearning.studytasks.module.OrderResultVo;
import nd.sdp.elearning.studytasks.module.RecommendsBannerVo;
import nd.sdp.elearning.studytasks.module.StudyTaskInfoVo;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

import rx.Observable;

/**
 * A client api of Study tasks.
 *
 */
public interface ClientApi {

    /**
     * The url sections
     */
    class Fields {
        public static final String USER_ID = "user_id";

        /**
         * These values are the literal query parameter names the server receives, so editing one
         * changes the request itself, not just the constant.
         */
        public static final String TYPE_VALUE = "type_value";
        public static final String TASK_ID = "task_id";
        public static final String PROJECT_ID = "project_id";

        public static final String PAGE_INDEX = "page_index";
        public static final String PAGE_SIZE = "page_size";

        public Fields() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

    }
    static final String PAGE = "page";
    static final String SIZE = "size";

    /**
     * 获取用户学习任务列表 <p>
     * Node [学习任务管理]
     */
    @GET("/v2/usertask/getstudytasklists")
    Observable<StudyTaskInfoVo> getStudyTaskList(@Query(Fields.PAGE_INDEX) int pageIndex, @Query(Fields.PAGE_SIZE) int pageSize, @Query(Fields.TYPE_VALUE) int typeValue);

    /**
     * 下单接口
     */
    @POST("/v1/orders")
    Observable<OrderResultVo> createOrder(@Body OrderForCreateVo orderCreates);


    /**
     * Sends no parameters; the whole request is this path on the resolved service host.
     */
    @GET("/v2/recommend/banners")
    Observable<RecommendsBannerVo> getRecommendsBanner();


}
