/*
 * Loads one task learning unit from GetTaskLearningUnitsStore and reports the result to its view.
 * The constructor registers the presenter with the view. The view then wraps the store observable.
 * On success the unit is passed on; on error the view shows the error message and then its error
 * state. subscribe and unsubscribe do nothing.
 */
package nd.sdp.elearning.studytasks.view.transfer;

import nd.sdp.elearning.studytasks.module.TaskLearningUnit;
import nd.sdp.elearning.studytasks.store.GetTaskLearningUnitsStore;

import rx.functions.Action1;

public class TransferPresenter implements TransferContract.Presenter {

    TransferContract.View mView;
    public TransferPresenter(TransferContract.View view) {
        mView = view;
        view.setPresenter(this);
    }

    @Override
    public void loadRemoteData(String unitId) {
        // Each call starts a new subscription that is not stored here.
        mView.ObserbindLife(GetTaskLearningUnitsStore.get().getTaskLearningUnit(unitId))
                .subscribe(new Action1<TaskLearningUnit>() {
                    @Override
                    public void call(TaskLearningUnit taskLearningUnit) {
                        mView.onDataLoaded(taskLearningUnit);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The toast comes first, then showErr with true for every kind of failure.
                        mView.showToastMessage(throwable.getMessage());
                        mView.showErr(true);
                    }
                });
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }
}
