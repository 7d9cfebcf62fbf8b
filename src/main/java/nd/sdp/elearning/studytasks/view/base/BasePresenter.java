package nd.sdp.elearning.studytasks.view.base;

/**
 * Presenter base of the MVP screens.
 */
public interface BasePresenter {

    void subscribe();

    void unsubscribe();
}
