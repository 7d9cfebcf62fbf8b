package nd.sdp.elearning.studytasks.request.depend;

import javax.inject.Singleton;

import dagger.Component;

/**
 * The Dagger component over ElTaskComponentDataModule; Dagger generates
 * DaggerProElTaskComponentComponent from it.
 */
@Singleton
@Component(modules = ElTaskComponentDataModule.class)
public interface ProElTaskComponentComponent extends ElTaskCompoentManagerComponent {
}
