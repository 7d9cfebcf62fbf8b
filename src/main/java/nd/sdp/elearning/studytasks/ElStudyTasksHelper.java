/*
 * Sets up the study-task module and routes its pages through static methods. onInit creates the
 * shared INSTANCE with the app context, builds the Dagger data component, initializes DBFlow,
 * chooses the URL platform for the environment and then initializes ElearningConfigs.
 * ElStudyTasksComponent.init calls onInit and guards it to run once. afterInit records the
 * component id. goPage and goPageReturn start TaskDetailActivity or TransferActivity with a
 * decoded URI parameter; goPageReturn also reports whether the page name matched. A MapScriptable
 * is kept behind synchronized accessors.
 */
package nd.sdp.elearning.studytasks;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.hy.android.hermes.frame.HermesAppHelper;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.sdp.android.uc.client.UcOkClient;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.frame.util.AppContextUtils;
import com.raizlabs.android.dbflow.config.EleTaskComponentGeneratedDatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.zen.android.brite.dbflow.DbflowBrite;

import nd.sdp.elearning.studytasks.request.config.ElTaskCompoentUrlPlatform;
import nd.sdp.elearning.studytasks.request.depend.DaggerProElTaskComponentComponent;
import nd.sdp.elearning.studytasks.request.depend.ElTaskCompoentManagerComponent;
import nd.sdp.elearning.studytasks.request.depend.ElTaskComponentDataModule;
import nd.sdp.elearning.studytasks.utils.AppFactoryConfWrapper;
import nd.sdp.elearning.studytasks.view.taskdetail.TaskDetailActivity;
import nd.sdp.elearning.studytasks.view.transfer.TransferActivity;

public class ElStudyTasksHelper extends HermesAppHelper {
    public static final String LOG = "ElStudyTasksHelper";

    public static final String TASK_LEARN_PAGE = "learn";
    public static final String TASK_DETAIL_PAGE = "detail";

    public static final String TASK_CODE = "task_code";
    public static final String PARAM = "param";

    /**
     * Eager singleton; onInit calls create() on it with the application context.
     */
    private static final ElStudyTasksHelper INSTANCE = new ElStudyTasksHelper();

    private static MapScriptable params;

    public ElStudyTasksHelper() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void afterCreate() {

    }

    @Override
    protected void onDestroy() {

    }

    public static void componentDestory() {

    }

    /**
     * Order matters: the module's own services and the platform are set up before ElearningConfigs
     * is initialized with the same environment.
     */
    public static void onInit(ComponentBase componentBase) {
        INSTANCE.create(AppContextUtils.getContext());
        onComponentInit(componentBase);
        initDependComponnent(componentBase);
    }

    public static void afterInit(ComponentBase componentBase) {
        AppFactoryConfWrapper.setComponentId(componentBase.getId());
    }

    private static void onComponentInit(ComponentBase componentBase) {
        // The data module gets the app context and a new UcOkClient, and the built Dagger
        // component goes to the manager's init.
        ElTaskCompoentManagerComponent.Instance.init(DaggerProElTaskComponentComponent.builder().elTaskComponentDataModule(new ElTaskComponentDataModule(AppContextUtil.getContext(), new UcOkClient())).build());
        initDbFlow(AppContextUtil.getContext());
        initPlat(componentBase.getEnvironment());
    }

    private static void initDependComponnent(ComponentBase componentBase) {
        ElearningConfigs.init(componentBase.getEnvironment());
    }

    public static void goPage(Context context, PageUri pageUri) {
        // Calling equals on the constant means a null page name falls through to the next branch
        // instead of throwing.
        if (TASK_DETAIL_PAGE.equals(pageUri.getPageName())) {
            // Read URL-decoded and passed on under the same key, TASK_CODE.
            String task_code = pageUri.getParamHaveURLDecoder(TASK_CODE);
            Intent intent = new Intent(context, TaskDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString(TASK_CODE, task_code);
            intent.putExtras(bundle);
            context.startActivity(intent);

        } else if (TASK_LEARN_PAGE.equals(pageUri.getPageName())) {
            String param = pageUri.getParamHaveURLDecoder(PARAM);
            Intent intent = new Intent(context, TransferActivity.class);
            Bundle bundle = new Bundle();
            // The extra is stored under "task_param", not under PARAM.
            bundle.putString("task_param", param);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    /**
     * Same routing as goPage, but the result tells the caller whether it was handled: e.g.
     * "detail" or "learn" start an activity and return true, while "foo" starts nothing and
     * returns false.
     */
    public static boolean goPageReturn(Context context, PageUri pageUri) {
        boolean bool = true;
        if (TASK_DETAIL_PAGE.equals(pageUri.getPageName())) {
            String task_code = pageUri.getParamHaveURLDecoder(TASK_CODE);
            Intent intent = new Intent(context, TaskDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString(TASK_CODE, task_code);
            intent.putExtras(bundle);
            context.startActivity(intent);

        } else if (TASK_LEARN_PAGE.equals(pageUri.getPageName())) {
            String param = pageUri.getParamHaveURLDecoder(PARAM);
            Intent intent = new Intent(context, TransferActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("task_param", param);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }else{
            bool = false;
        }
        return bool;
    }
    /**
     * 调用dbflow
     *
     * @param context
     */
    private static void initDbFlow(Context context) {
        // The global DBFlow init with a default config comes first; the module's generated
        // database holder is registered after it.
        FlowManager.init(new FlowConfig.Builder(context).build());
        FlowManager.initModule(EleTaskComponentGeneratedDatabaseHolder.class);
        new DbflowBrite();
    }

    /**
     * Several environments share a platform: SIT2, SIT_OTS and UAT use TEST; PROD, MOCK, SANDBOX,
     * MOCK_JSON and any unlisted value use RELEASE. A null env throws NullPointerException at the
     * switch.
     */
    private static void initPlat(ProtocolConstant.ENV_TYPE env) {
        switch (env) {
            case SIT:
                ElTaskComponentDataModule.setPLATFORM(ElTaskCompoentUrlPlatform.DEV);
                break;
            case SIT2:
                ElTaskComponentDataModule.setPLATFORM(ElTaskCompoentUrlPlatform.TEST);
                break;
            case SIT_OTS:
                ElTaskComponentDataModule.setPLATFORM(ElTaskCompoentUrlPlatform.TEST);
                break;
            case UAT:
                ElTaskComponentDataModule.setPLATFORM(ElTaskCompoentUrlPlatform.TEST);
                break;
            case PROD:
                ElTaskComponentDataModule.setPLATFORM(ElTaskCompoentUrlPlatform.RELEASE);
                break;
            case MOCK:
                ElTaskComponentDataModule.setPLATFORM(ElTaskCompoentUrlPlatform.RELEASE);
                break;
            case SANDBOX:
                ElTaskComponentDataModule.setPLATFORM(ElTaskCompoentUrlPlatform.RELEASE);
                break;
            case PRE_FORMAL:
                ElTaskComponentDataModule.setPLATFORM(ElTaskCompoentUrlPlatform.PRE_FORMAL);
                break;
            case AWS:
                ElTaskComponentDataModule.setPLATFORM(ElTaskCompoentUrlPlatform.AWS);
                break;
            case DEV_JIA:
                ElTaskComponentDataModule.setPLATFORM(ElTaskCompoentUrlPlatform.DYEJIA);
                break;

            case MOCK_JSON:
            default:
                ElTaskComponentDataModule.setPLATFORM(ElTaskCompoentUrlPlatform.RELEASE);
                break;
        }
    }


    /**
     * Static synchronized, so the setter and getter share the class monitor and a set value is
     * visible to later gets on any thread.
     */
    public static synchronized void setMapScriptable(MapScriptable mapScriptable) {
        params = mapScriptable;
    }

    public static synchronized MapScriptable getMapScriptable() {
        return params;
    }

    public static void receiveEvent(Context context, String eventName, MapScriptable mapScriptable) {
    }
}
