/*
 * Fetches a page of the current user's learning tasks, filtered by status, from the gateway API,
 * wraps the list in a UserLearningTaskEntity, caches it and emits it; bindList reads the cached
 * entity back for a status. The cache key is the user id and the status joined with a dash, built
 * identically in save and createQuery. Each response produces two separate entity objects: the one
 * built in doOnNext is given the key and saved, while a fresh one built in map is what subscribers
 * receive.
 */
package nd.sdp.elearning.studytasks.store;

import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.zen.android.brite.dbflow.DbflowBrite;

import nd.sdp.elearning.studytasks.module.BaseListEntity;
import nd.sdp.elearning.studytasks.module.UserLearningTaskEntity;
import nd.sdp.elearning.studytasks.module.UserLearningTaskEntity_Table;
import nd.sdp.elearning.studytasks.module.UserLearningTaskVo;
import nd.sdp.elearning.studytasks.request.exception.EmptyDataException;
import nd.sdp.elearning.studytasks.store.base.BaseClientStore;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class GetUserTaskListStore extends BaseClientStore {

    public static GetUserTaskListStore get() {
        return new GetUserTaskListStore();
    }

    public Observable<UserLearningTaskEntity> getUserTasks(final int taskStatus, int pageIndex, final int pageSize) {
        // Builds the identity string passed as the first argument of getUserTasks from the current
        // user id, in the form "User user_id=<id>".
        String userId = "User user_id=" + UCManagerUtil.getUserId();

        return getGatewayClientApi().getUserTasks(userId, taskStatus, pageIndex, pageSize)
                .doOnNext(new Action1<BaseListEntity<UserLearningTaskVo>>() {
                    @Override
                    public void call(BaseListEntity<UserLearningTaskVo> baseListEntity) {
                        // A null response or a null list fails the stream with EmptyDataException
                        // before map runs, since map calls getListData on the response; an empty
                        // list still passes and is saved.
                        if (baseListEntity == null || baseListEntity.getListData() == null) {
                            throw new EmptyDataException();
                        }
                        UserLearningTaskEntity userLearningTaskEntity = new UserLearningTaskEntity();
                        userLearningTaskEntity.setItems(baseListEntity.getListData());
                        save(userLearningTaskEntity, taskStatus);
                    }
                })
                .map(new Func1<BaseListEntity<UserLearningTaskVo>, UserLearningTaskEntity>() {
                    @Override
                    public UserLearningTaskEntity call(BaseListEntity<UserLearningTaskVo> baseListEntity) {
                        // This emitted entity has no user id set; only the copy built in doOnNext
                        // is keyed and saved.
                        UserLearningTaskEntity userLearningTaskEntity = new UserLearningTaskEntity();
                        userLearningTaskEntity.setItems(baseListEntity.getListData());
                        return userLearningTaskEntity;
                    }
                });}

    public void save(UserLearningTaskEntity data, int taskStatus) {
        // The key ignores the page index, so every page for one status is saved under the same id;
        // user 42 with status 1 gives "42-1".
        data.setUserId(UCManagerUtil.getUserId() + "-" + taskStatus);
        DbflowBrite.save(data);
    }


    private BaseModelQueriable<UserLearningTaskEntity> createQuery(int taskStatus) {
        return new Select()
                .from(UserLearningTaskEntity.class)
                .where(UserLearningTaskEntity_Table.user_id.eq(UCManagerUtil.getUserId() + "-" + taskStatus));
    }

    /**
     * Emits the single cached entity whose user_id matches the current user and this status.
     */
    public Observable<UserLearningTaskEntity> bindList(int taskStatus) {
        return DbflowBrite.Query.from("eleTaskDatabase", "UserLearningTaskEntity", UserLearningTaskEntity.class)
                .sql(createQuery(taskStatus).getQuery())
                .querySingle();
    }

}
