/*
 * Plugs the study-task component into the IELComponent channel interface by delegating to
 * ElStudyTasksComponent and ElStudyTasksHelper. Channel init stores the component and starts lazy
 * init. After init, the component id is recorded. Page and fragment requests map to the main
 * fragment or to the helper's routing.
 */
package nd.sdp.elearning.studytasks;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.nd.hy.android.commons.util.Ln;
import com.nd.sdp.android.module.mutual.common.EleComponentInfo;
import com.nd.sdp.android.module.mutual.common.IELComponent;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import nd.sdp.elearning.studytasks.view.main.MainFragment;

/**
 * 学习任务component的channel
 */
public class ElStudyTasksChannel implements IELComponent {

    public ElStudyTasksChannel() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onInitChannel(Context context, ComponentBase componentBase) {
        // Stores the component and starts the deferred, run-once init.
        ElStudyTasksComponent.initLazy(componentBase);
    }

    @Override
    public void afterInitChannel(Context context, ComponentBase componentBase) {
        Ln.d("CompulsoryComponent afterInitChannel start");
        ElStudyTasksHelper.afterInit(componentBase);
        Ln.d("CompulsoryComponent afterInitChannel end");
    }

    @Override
    public void onDestroyChannel() {
        ElStudyTasksHelper.componentDestory();
    }

    @Override
    public void dispatchChannelEvent(Context context, String s, MapScriptable mapScriptable) {

    }

    @Override
    public Fragment getChannelFragment(String s) {
        // Returns a new main fragment whatever the key.
        return MainFragment.newInstance();
    }

    @Override
    public boolean goPage(Context context, PageUri pageUri) {
        // Returns true only when the helper recognises the page name and starts an activity.
        return ElStudyTasksHelper.goPageReturn(context,pageUri);
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return null;
    }

    @Override
    public Fragment getChannelPage(String id, String channelKey) {
        // The key match ignores case, so "Default" also works; any other key gets null.
        if ("default".equalsIgnoreCase(channelKey)) {
            return MainFragment.newInstance();
        } else {
            return null;
        }
    }

    @Override
    public EleComponentInfo getComponentInfo() {
        EleComponentInfo componentInfo = new EleComponentInfo("forcestudy2","");
        return componentInfo;
    }

}
