/*
 * Loads one learning task's detail from the gateway API, caches it under a key made from the
 * current user id and the task code, and reads it back from the local database by that same key.
 * getStudyTaskDetail writes the cache as a side effect of each emitted item, while bindList reads
 * independently. Both therefore depend on save and createQuery building identical keys.
 */
package nd.sdp.elearning.studytasks.store;

import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.zen.android.brite.dbflow.DbflowBrite;

import nd.sdp.elearning.studytasks.module.UserLearningTaskDetailVo;
import nd.sdp.elearning.studytasks.module.UserLearningTaskDetailVo_Table;
import nd.sdp.elearning.studytasks.request.exception.EmptyDataException;
import nd.sdp.elearning.studytasks.store.base.BaseClientStore;

import rx.Observable;
import rx.functions.Action1;

public class GetStudyTaskDetailStore extends BaseClientStore {

    public static GetStudyTaskDetailStore get() {
        return new GetStudyTaskDetailStore();
    }

    public Observable<UserLearningTaskDetailVo> getStudyTaskDetail(final String taskcode)
    {

        return getGatewayClientApi().getTaskDetail(taskcode)
                .doOnNext(new Action1<UserLearningTaskDetailVo>() {
                    @Override
                    public void call(UserLearningTaskDetailVo userLearningTaskDetailVo) {
                        if (userLearningTaskDetailVo == null) {
                            throw new EmptyDataException();
                        }
                        // Saving inside doOnNext means the cache is written before downstream
                        // subscribers receive the item.
                        save(userLearningTaskDetailVo, taskcode);
                    }
                });
    }

    public void save(UserLearningTaskDetailVo userLearningTaskDetailVo,String taskcode)
    {
        // The key is the user id followed directly by the task code, with no separator: user 42
        // and task code "T7" give "42T7".
        userLearningTaskDetailVo.setUserIdAndTaskCode(UCManagerUtil.getUserId()+taskcode);
        DbflowBrite.save(userLearningTaskDetailVo);
    }


    /**
     * Must build the key exactly as save does, or bindList will not find the cached row.
     */
    private BaseModelQueriable<UserLearningTaskDetailVo> createQuery(String taskcode){
        return new Select()
                .from(UserLearningTaskDetailVo.class)
                .where(UserLearningTaskDetailVo_Table.user_id_and_taskcode.eq(UCManagerUtil.getUserId()+taskcode));
    }

    /**
     * Emits the single cached detail row matching this task code for the current user.
     */
    public Observable<UserLearningTaskDetailVo> bindList(String taskcode) {
        return DbflowBrite.Query.from("eleTaskDatabase", "UserLearningTaskDetailVo", UserLearningTaskDetailVo.class)
                .sql(createQuery(taskcode).getQuery()).querySingle();
    }

}
