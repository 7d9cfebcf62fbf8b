/*
 * Fetches a page of study tasks of a given type from the client API and caches only the first page
 * locally, keyed by the current user and the type value; bindList reads that cached page back.
 * Later pages pass through to the caller without touching the database. The cache therefore
 * reflects the most recent offset-0 response for each user and type.
 */
package nd.sdp.elearning.studytasks.store;

import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.zen.android.brite.dbflow.DbflowBrite;

import nd.sdp.elearning.studytasks.module.StudyTaskInfoVo;
import nd.sdp.elearning.studytasks.module.StudyTaskInfoVo_Table;
import nd.sdp.elearning.studytasks.request.exception.EmptyDataException;
import nd.sdp.elearning.studytasks.store.base.BaseClientStore;

import rx.Observable;
import rx.functions.Action1;

public class GetStudyTaskListStore extends BaseClientStore {

    public static GetStudyTaskListStore get() {
        return new GetStudyTaskListStore();
    }

    public Observable<StudyTaskInfoVo> getStudyTaskList(final int offset, final int limit, final int typeValue)
    {
        return getClientApi().getStudyTaskList(offset, limit, typeValue)
                .doOnNext(new Action1<StudyTaskInfoVo>() {
                    @Override
                    public void call(StudyTaskInfoVo studyTaskInfoVo) {
                        if (studyTaskInfoVo == null) {
                            throw new EmptyDataException();
                        }
                        // Only offset 0 is saved, so loading further pages leaves the cached first
                        // page untouched; a call with offset 20 emits its result but writes
                        // nothing.
                        if (offset == 0) {
                            save(studyTaskInfoVo,typeValue);
                        }
                    }
                });
    }

    public void save(StudyTaskInfoVo studyTaskInfoVo,int typeValue)
    {
        // The user_id_and_type value comes from the same getUserId()+typeValue expression that
        // createQuery matches, so the two must change together; user_id is also set separately, as
        // a String.
        studyTaskInfoVo.setUserIdAndType(UCManagerUtil.getUserId()+typeValue);
        studyTaskInfoVo.setUserId(UCManagerUtil.getUserId()+"");
        DbflowBrite.save(studyTaskInfoVo);
    }


    private BaseModelQueriable<StudyTaskInfoVo> createQuery(int typeValue){
        return new Select()
                .from(StudyTaskInfoVo.class)
                .where(StudyTaskInfoVo_Table.user_id_and_type.eq(UCManagerUtil.getUserId()+typeValue));
    }

    /**
     * Emits the single cached first-page row for this type and the current user.
     */
    public Observable<StudyTaskInfoVo> bindList(int typeValue) {
        return DbflowBrite.Query.from("eleTaskDatabase", "StudyTaskInfoVo", StudyTaskInfoVo.class)
                .sql(createQuery(typeValue).getQuery())
                .querySingle();
    }

}
