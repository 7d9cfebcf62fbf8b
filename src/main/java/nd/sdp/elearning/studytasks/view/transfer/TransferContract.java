/*
 * Pairs a presenter that loads a learning unit by id with a view that binds the load to its
 * lifecycle, then either navigates or shows an error.
 */
package nd.sdp.elearning.studytasks.view.transfer;

import nd.sdp.elearning.studytasks.module.TaskLearningUnit;
import nd.sdp.elearning.studytasks.view.base.BasePresenter;
import nd.sdp.elearning.studytasks.view.base.BaseView;

import rx.Observable;

public interface TransferContract {
    interface Presenter extends BasePresenter {
        void loadRemoteData(String unitId) ;
    }

    interface View extends BaseView<Presenter> {
        <T> Observable<T> ObserbindLife(Observable<T> observable);

        void onDataLoaded(TaskLearningUnit learningUnit) ;

        void showToastMessage(String message);

        void showErr(boolean isNetWoriErr);
    }
}
