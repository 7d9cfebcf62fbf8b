/*
 * Requests the learning units of one task from the gateway API and passes them through unchanged,
 * turning a null item into an EmptyDataException error. Nothing is saved locally, and no cached
 * read is offered.
 */
package nd.sdp.elearning.studytasks.store;

import nd.sdp.elearning.studytasks.module.TaskLearningUnit;
import nd.sdp.elearning.studytasks.request.exception.EmptyDataException;
import nd.sdp.elearning.studytasks.store.base.BaseClientStore;

import rx.Observable;
import rx.functions.Action1;

public class GetTaskLearningUnitsStore extends BaseClientStore {
    public static GetTaskLearningUnitsStore get() {
        return  new GetTaskLearningUnitsStore();
    }

    public Observable<TaskLearningUnit> getTaskLearningUnit(String taskCode) {
        return getGatewayClientApi().getTaskLearningUnit(taskCode)
                .doOnNext(new Action1<TaskLearningUnit>() {
                    @Override
                    public void call(TaskLearningUnit taskLearningUnit) {
                        // Gives subscribers an onError to handle instead of a null item.
                        if (taskLearningUnit == null) {
                            throw new EmptyDataException();
                        }
                    }
                });
    }


}
