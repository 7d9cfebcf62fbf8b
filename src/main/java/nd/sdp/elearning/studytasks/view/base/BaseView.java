package nd.sdp.elearning.studytasks.view.base;

/**
 * View base of the MVP screens; the presenter registers itself through setPresenter.
 */
public interface BaseView<P> {

    void setPresenter(P presenter);
}
