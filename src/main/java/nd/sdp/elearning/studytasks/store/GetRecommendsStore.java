/*
 * Fetches the recommendations banner from the client API, saves each non-null result to the local
 * database tagged with the current user's id, and exposes that cached row through bindList. The
 * network path and the cache path share one key: save writes the user id that createQuery later
 * filters on, so both depend on UCManagerUtil.getUserId() returning the same user.
 */
package nd.sdp.elearning.studytasks.store;

import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.zen.android.brite.dbflow.DbflowBrite;

import nd.sdp.elearning.studytasks.module.RecommendsBannerVo;
import nd.sdp.elearning.studytasks.module.RecommendsBannerVo_Table;
import nd.sdp.elearning.studytasks.request.exception.EmptyDataException;
import nd.sdp.elearning.studytasks.store.base.BaseClientStore;

import rx.Observable;
import rx.functions.Action1;

public class GetRecommendsStore extends BaseClientStore {

    public static GetRecommendsStore get() {
        return new GetRecommendsStore();
    }

    public Observable<RecommendsBannerVo> getRecommendsBannerVo()
    {
        return getClientApi().getRecommendsBanner()
                .doOnNext(new Action1<RecommendsBannerVo>() {
                    @Override
                    public void call(RecommendsBannerVo recommendsBannerVo) {
                        // Rejecting null before save keeps setUserId from being called on a
                        // missing object; the stream fails with EmptyDataException instead.
                        if (recommendsBannerVo == null) {
                            throw new EmptyDataException();
                        }
                        save(recommendsBannerVo);
                    }
                });
    }

    public void save(RecommendsBannerVo recommendsBannerVo)
    {
        // Stamps the row with the signed-in user so that createQuery, which filters on user_id,
        // finds it for that user only.
        recommendsBannerVo.setUserId(UCManagerUtil.getUserId());
        DbflowBrite.save(recommendsBannerVo);
    }

    private BaseModelQueriable<RecommendsBannerVo> createQuery(){
        return new Select()
                .from(RecommendsBannerVo.class)
                .where(RecommendsBannerVo_Table.user_id.eq(UCManagerUtil.getUserId()));
    }

    /**
     * Runs the select from createQuery against the RecommendsBannerVo table of eleTaskDatabase and
     * emits a single row, the one cached by save.
     */
    public Observable<RecommendsBannerVo> bindList() {
        return DbflowBrite.Query.from("eleTaskDatabase", "RecommendsBannerVo", RecommendsBannerVo.class)
                .sql(createQuery().getQuery())
                .querySingle();
    }
}
