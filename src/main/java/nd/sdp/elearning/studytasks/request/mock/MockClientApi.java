/*
 * Provides a ClientApi implementation that extends BaseMockData, so it holds a Context and has the
 * inherited asset-reading and JSON-parsing helpers. It can stand wherever the ClientApi interface
 * behind createOrder, getStudyTaskList and getRecommendsBanner is expected.
 */
package nd.sdp.elearning.studytasks.request.mock;

import android.content.Context;

import nd.sdp.elearning.studytasks.module.OrderForCreateVo;
import nd.sdp.elearning.studytasks.module.OrderResultVo;
import nd.sdp.elearning.studytasks.module.RecommendsBannerVo;
import nd.sdp.elearning.studytasks.module.StudyTaskInfoVo;
import nd.sdp.elearning.studytasks.request.ClientApi;

import retrofit.http.Body;
import retrofit.http.Query;

import rx.Observable;

public class MockClientApi extends BaseMockData implements ClientApi {

    /**
     * Passes the Context up so inherited code can open assets through it.
     */
    public MockClientApi(Context context) {
        super(context);
    }


    @Override
    public Observable<OrderResultVo> createOrder(@Body OrderForCreateVo orderForCreateVo) {
        return null;
    }

    @Override
    public Observable<StudyTaskInfoVo> getStudyTaskList(@Query("page_index") int offset, @Query("page_size") int limit, @Query("type_value") int typeValue)
    {
        return null;
    }

    @Override
    public Observable<RecommendsBannerVo> getRecommendsBanner()
    {
        return null;
    }
}
