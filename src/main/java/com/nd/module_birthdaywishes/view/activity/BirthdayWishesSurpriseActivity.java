/*
 * Shows the surprises already sent for one birthday user and lets the viewer make a new one. start
 * passes the user id, year and an optional birthday, and initData has SurpriseMakePresenter load
 * the surprise task. The presenter reports back through the View2 callbacks (showLoading,
 * showSurpriseTask, showSurprises and others). The make button opens SurpriseActionDialog, and
 * each choice launches a recorder, photo picker or red-envelope flow. onActivityResult routes the
 * returned request codes: 101 video, 1 photos, 1001 a finished surprise, 1002 a red envelope.
 * surpriseTask and surpriseExpired, set when the task arrives, decide the bless day passed to
 * later launches and the state of the make button.
 */
package com.nd.module_birthdaywishes.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.sdp.common.photopicker.PhotoPickerActivity;
import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.android.sdp.common.photopicker.entity.PhotoPickerResult;
import com.nd.module_birthdaywishes.R;
import com.nd.module_birthdaywishes.controller.presenter.SurpriseDetailContract;
import com.nd.module_birthdaywishes.controller.presenter.SurpriseMakeContract;
import com.nd.module_birthdaywishes.controller.presenter.surprise.SurpriseMakePresenter;
import com.nd.module_birthdaywishes.controller.presenter.surprise.SurpriseSendPresenter;
import com.nd.module_birthdaywishes.model.BirthdayWishesBonus;
import com.nd.module_birthdaywishes.model.BirthdayWishesSurprise;
import com.nd.module_birthdaywishes.model.BirthdayWishesSurpriseContent;
import com.nd.module_birthdaywishes.model.BirthdayWishesSurpriseTask;
import com.nd.module_birthdaywishes.model.BirthdayWishesSurpriseType;
import com.nd.module_birthdaywishes.model.BirthdayWishesSurprises;
import com.nd.module_birthdaywishes.view.adapter.BirthdayWishesSurpriseSentAdapter;
import com.nd.module_birthdaywishes.view.dialog.SurpriseActionDialog;
import com.nd.module_birthdaywishes.view.utils.RedenvelopeHelper;
import com.nd.module_birthdaywishes.view.utils.ToastHelper;
import com.nd.module_birthdaywishes.view.utils.video.VideoRecorderLauncher;
import com.nd.module_birthdaywishes.view.utils.video.bean.VideoInfo;
import com.nd.module_birthdaywishes.view.utils.video.internal.VideoRecorderOption;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import rx.functions.Action1;

/**
 * 制作惊喜，显示历史惊喜
 */
public class BirthdayWishesSurpriseActivity extends BaseBirthdayWishesActivity
        implements View.OnClickListener ,SurpriseMakeContract.View2 ,SurpriseDetailContract.View2 {

    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private SurpriseMakeContract listPresenter;//加载数据列表，组装适配器数据
    private BirthdayWishesSurpriseSentAdapter sentAdapter;
    /**
     * Launch parameters taken from the intent in initData; birthday is null when the caller passed
     * none.
     */
    private String birthUserId;
    private int birthYear;
    private String birthday;
    private LinearLayout makeSurpriseLayout;
    private TextView makeSurpriseText;
    /**
     * Last non-empty picker selection; an empty later result leaves it unchanged.
     */
    private ArrayList<String> photoPaths;
    /**
     * Built once in initViews and reused each time the make button is tapped.
     */
    private SurpriseActionDialog actionDialog;

    /**
     * The birthday extra is put only when non-empty, so initData sees it as absent and stores
     * null.
     */
    public static void start(Context context, String birthUserId, int birthYear,String birthday){
        Intent intent = new Intent(context,BirthdayWishesSurpriseActivity.class);
        intent.putExtra("BundleKey_BirthUserId",birthUserId);
        intent.putExtra("BundleKey_BirthYear",birthYear);
        if(!TextUtils.isEmpty(birthday))
            intent.putExtra("BundleKey_Birthday",birthday);
        context.startActivity(intent);
    }

    private void initToolbar(){
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.birthdaywishes_title);
        setSupportActionBar(toolbar);
        // The up arrow enabled here is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void initViews(){
        initToolbar();
        initActionDialog();
        makeSurpriseLayout = (LinearLayout)findViewById(R.id.ll_make_surprise);
        makeSurpriseLayout.setOnClickListener(this);
        makeSurpriseText = (TextView)findViewById(R.id.tv_make_surprise);
        // setOnClickListener above marks the view clickable, so clickability must be switched off
        // after it. The button stays inert until showSurpriseTask or showSurprises turns it back
        // on.
        makeSurpriseLayout.setClickable(false);
        swipeRefreshLayout = (SwipeRefreshLayout)findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.birthdaywishes_bless_swipe_refresh_scheme_color));
        swipeRefreshLayout.setProgressViewOffset(true,0,getResources().getDimensionPixelSize(R.dimen.birthdaywishes_srlayout_offset));
        recyclerView = (RecyclerView)findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initData(){
        // Without a birth user id nothing can be loaded, so the screen finishes; the year defaults
        // to the current calendar year when absent.
        if(getIntent()!=null&&!TextUtils.isEmpty(getIntent().getStringExtra("BundleKey_BirthUserId"))){
            birthUserId = getIntent().getStringExtra("BundleKey_BirthUserId");
            birthYear = getIntent().getIntExtra("BundleKey_BirthYear", Calendar.getInstance().get(Calendar.YEAR));
            if(getIntent().hasExtra("BundleKey_Birthday")){
                birthday = getIntent().getStringExtra("BundleKey_Birthday");
            }else{
                birthday = null;
            }
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    refreshList();
                }
            });
            // The list presenter is created before the adapter because the adapter receives it.
            // loadSurpriseTask then starts the first fetch, whose results arrive through the View2
            // callbacks.
            listPresenter = new SurpriseMakePresenter(this);
            sentAdapter = new BirthdayWishesSurpriseSentAdapter(BirthdayWishesSurpriseActivity.this,birthUserId,listPresenter);
            sentAdapter.setHasHeader(true);
            recyclerView.setAdapter(sentAdapter);
            listPresenter.loadSurpriseTask(birthUserId,birthYear,birthday);
            // The send presenter is used only for red-envelope results in onActivityResult.
            createPresenter = new SurpriseSendPresenter(this);
        }else{
            finish();
        }
    }

    /**
     * Repeats the initial load with the same parameters; used by pull-to-refresh, after a send
     * succeeds and after a surprise screen returns.
     */
    private void refreshList(){
        listPresenter.loadSurpriseTask(birthUserId,birthYear,birthday);
    }



    /**
     * Guarded so the dialog and its callbacks are built once. The video and voice options first
     * request CAMERA or RECORD_AUDIO, and a denial only shows a toast.
     */
    private void initActionDialog(){
        if(actionDialog==null){
            actionDialog = new SurpriseActionDialog(this, new SurpriseActionDialog.Callback2() {
                @Override
                public void onVideoSelected() {
                    RxPermissions.getInstance(BirthdayWishesSurpriseActivity.this)
                            .request(Manifest.permission.CAMERA)
                            .subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean v) {
                                    if(v) {
                                        VideoRecorderOption option = new VideoRecorderOption(480, 360);
                                        option.setMaxVideoDuration(60);
                                        option.setMinVideoDuration(3);
                                        // The recorder's result comes back to onActivityResult
                                        // under request code 101 with a VideoInfo extra.
                                        VideoRecorderLauncher.startRecorder(BirthdayWishesSurpriseActivity.this, option, 101);
                                    }else {
                                        ToastHelper.show(BirthdayWishesSurpriseActivity.this, R.string.birthdaywishes_permission_toast);
                                    }
                                }
                            });

                }

                @Override
                public void onRecordSelected() {
                    RxPermissions.getInstance(BirthdayWishesSurpriseActivity.this)
                            .request(Manifest.permission.RECORD_AUDIO)
                            .subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean v) {
                                    if(v) {
                                        // Voice surprises skip an intermediate step: the recorder
                                        // screen opens directly and reports back under 1001. The
                                        // task's bless day is passed when a task has loaded,
                                        // otherwise null.
                                        if(surpriseTask==null){
                                            BirthdayWishesRecoderSurpriseActivity.start(BirthdayWishesSurpriseActivity.this,birthUserId,birthYear,null,1001);
                                        }else{
                                            BirthdayWishesRecoderSurpriseActivity.start(BirthdayWishesSurpriseActivity.this,birthUserId,birthYear,surpriseTask.getBless_day(),1001);
                                        }
                                    }else {
                                        ToastHelper.show(BirthdayWishesSurpriseActivity.this, R.string.birthdaywishes_permission_toast);
                                    }
                                }
                            });
                }

                @Override
                public void onPhotoSelected() {
                    openPhotoPicker();
                }

                @Override
                public void onMoneySelected() {
                    // Passes an empty bless day when no task has loaded; the listener's request
                    // code 1002 routes the outcome to onActivityResult.
                    RedenvelopeHelper.sendRedenvelope(BirthdayWishesSurpriseActivity.this, birthUserId, surpriseTask!=null?surpriseTask.getBless_day():"", new ICallBackListener() {
                        @Override
                        public Activity getActivityContext() {
                            return BirthdayWishesSurpriseActivity.this;
                        }

                        @Override
                        public int getRequestCode() {
                            return 1002;
                        }
                    });
                }
            });
        }
    }


    @Override
    public void showLoading() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        // Only clears the spinner when one is showing.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showError(String message) {
        ToastHelper.show(this,message);
    }

    @Override
    public void showRetry() {
        // A retry request is handled by closing the screen.
        finish();
    }

    /**
     * Latest task from the presenter; null until the first non-null showSurpriseTask, and while
     * null the launches pass no bless day.
     */
    private BirthdayWishesSurpriseTask surpriseTask;
    @Override
    public void showSurpriseTask(BirthdayWishesSurpriseTask surpriseTask) {
        if (surpriseTask!=null){
            this.surpriseTask = surpriseTask;
            sentAdapter.setTask(surpriseTask);
            // Only the first row is redrawn, since only the task changed; the adapter was given a
            // header in initData.
            sentAdapter.notifyItemChanged(0);
            // The pattern expects milliseconds and a numeric zone such as +0800. On a parse
            // failure the exception is logged, and surpriseExpired and the button keep their
            // previous state.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
            try {
                Date expiredAt = dateFormat.parse(surpriseTask.getExpiry());
                long timeNow = Calendar.getInstance().getTime().getTime();
                long timeWhenExpired = expiredAt.getTime();
                // Expired when now is at or past the expiry instant, so equality counts as
                // expired.
                surpriseExpired = timeNow<timeWhenExpired?false:true;
                if(surpriseExpired){
                    // An expired task disables the make button; its text and icon match the active
                    // case, so only the enabled state differs.
                    makeSurpriseLayout.setEnabled(false);
                    makeSurpriseText.setText(R.string.birthdaywishes_surprise_make_btn_text);
                    findViewById(R.id.iv_make_surprise_icon).setVisibility(View.VISIBLE);
                }else{
                    makeSurpriseLayout.setEnabled(true);
                    makeSurpriseLayout.setClickable(true);
                    makeSurpriseText.setText(R.string.birthdaywishes_surprise_make_btn_text);
                    findViewById(R.id.iv_make_surprise_icon).setVisibility(View.VISIBLE);
                }
            } catch (ParseException e) {
                Log.e("BWSurpriseActivity", "refreshSurpriseTask: ",e );
            }
        }
    }

    private SurpriseDetailContract createPresenter;

    @Override
    public void showSurprise(BirthdayWishesSurprise surprise) {
        if(surprise!=null){
            new MaterialDialog.Builder(this)
                    .content(R.string.birthdaywishes_surprise_send_success)
                    .contentColorRes(R.color.birthdaywishes_dialog_text_color)
                    .positiveText(R.string.birthdaywishes_surprise_ok)
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            super.onPositive(dialog);
                        }
                    }).build().show();
            refreshList();
        }
    }

    @Override
    public void showSurprises(BirthdayWishesSurprises surprises) {
        // Reads surpriseExpired as last set by showSurpriseTask; it starts false, so before any
        // task arrives the button follows the count alone. With two or more sent surprises the
        // button is disabled, shows its alternate text and hides the icon; with none or one it is
        // enabled.
        if(surprises!=null&&surprises.getItems()!=null&&!surprises.getItems().isEmpty()){
            sentAdapter.setSurprises(surprises.getItems());
            if(surpriseTask!=null)
                sentAdapter.setTask(surpriseTask);
            sentAdapter.notifyDataSetChanged();
            if(!surpriseExpired){
                if(surprises.getItems().size()>=2){
                    makeSurpriseLayout.setEnabled(false);
                    makeSurpriseText.setText(R.string.birthdaywishes_surprise_make_btn_disenalbe);
                    findViewById(R.id.iv_make_surprise_icon).setVisibility(View.GONE);
                }else{
                    makeSurpriseLayout.setEnabled(true);
                    makeSurpriseLayout.setClickable(true);
                    makeSurpriseText.setText(R.string.birthdaywishes_surprise_make_btn_text);
                    findViewById(R.id.iv_make_surprise_icon).setVisibility(View.VISIBLE);
                }
            }
        }else{
            if(!surpriseExpired){
                makeSurpriseLayout.setEnabled(true);
                makeSurpriseLayout.setClickable(true);
                makeSurpriseText.setText(R.string.birthdaywishes_surprise_make_btn_text);
                findViewById(R.id.iv_make_surprise_icon).setVisibility(View.VISIBLE);
            }
        }
    }


    public void openPhotoPicker(){
        // Request code 1 routes the selection back to onActivityResult; up to 9 images can be
        // picked, with the camera offered and no video.
        PhotoPickerActivity.startWithConfig(this,1,new PickerConfig.Builder()
                .setMaxCount(9)
                .setNeedOriginal(false)
                .setShowCamera(true)
                .setVideo(false)
                .setDoneTextRes(R.string.birthdaywishes_ok).build());
    }

    /**
     * Extra keys read from the red-envelope result under request code 1002.
     */
    private final String KEY_RESULT_SENT = "result_sent";
    private final String KEY_GATHER_ID = "gather_id";
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are not RESULT_OK are ignored for every request code.
        if(resultCode== Activity.RESULT_OK){
            if(requestCode==101){
                if(data!=null){
                    VideoInfo videoInfo = (VideoInfo) data.getSerializableExtra("video_info");
                    if(surpriseTask==null){
                        BirthdayWishesVideoSurpriseActivity.start(BirthdayWishesSurpriseActivity.this,birthUserId,birthYear,null,videoInfo,1001);
                    }else{
                        BirthdayWishesVideoSurpriseActivity.start(BirthdayWishesSurpriseActivity.this,birthUserId,birthYear,surpriseTask.getBless_day(),videoInfo,1001);
                    }
                }
            }else if(requestCode==1){
                PhotoPickerResult result = data.getParcelableExtra("SELECTED_PHOTOS_V2");
                // An empty or missing selection leaves photoPaths at its earlier value (null
                // before any pick), which is still passed on to the photo surprise screen.
                if(result!=null&&result.getPathList()!=null&&!result.getPathList().isEmpty())
                    photoPaths = result.getPathList();
                if(surpriseTask==null){
                    BirthdayWishesPhotoSurpriseActivity.start(BirthdayWishesSurpriseActivity.this,birthUserId,birthYear,null,photoPaths,1001);
                }else{
                    BirthdayWishesPhotoSurpriseActivity.start(BirthdayWishesSurpriseActivity.this,birthUserId,birthYear,surpriseTask.getBless_day(),photoPaths,1001);
                }
            }else if(requestCode==1001){
                // 1001 comes back from the video, photo and voice surprise screens; the task is
                // reloaded so the button and list catch up.
                listPresenter.loadSurpriseTask(birthUserId,birthYear,birthday);
            }else if(requestCode==1002){
                if(data!=null){
                    int result = data.getIntExtra(KEY_RESULT_SENT,-1);
                    // A value of 1 means the envelope was sent; any other value, including the -1
                    // default when the extra is missing, shows the failure toast.
                    if(result==1){
                        String gatherId = (String)data.getStringExtra(KEY_GATHER_ID);
                        if(!TextUtils.isEmpty(gatherId)){
                            // Wraps the gathering id in a BONUS surprise for this birth user and
                            // year, adds the bless day when a task has loaded, and hands it to the
                            // send presenter.
                            BirthdayWishesSurprise surprise = new BirthdayWishesSurprise();
                            BirthdayWishesSurpriseContent content = new BirthdayWishesSurpriseContent();
                            BirthdayWishesBonus bonus = new BirthdayWishesBonus();
                            bonus.setGathId(gatherId);
                            content.setBonus(bonus);
                            surprise.setContent(content);
                            surprise.setType(BirthdayWishesSurpriseType.BONUS);
                            surprise.setBirth_user_id(birthUserId);
                            surprise.setYear(birthYear);
                            if(surpriseTask!=null){
                                surprise.setBirthday(surpriseTask.getBless_day());
                            }
                            createPresenter.showSurprise(surprise);
                        }
                    }else{
                        ToastHelper.show(this, R.string.birthdaywishes_redenvelope_send_failure);
                    }
                }
            }


        }
    }

    /**
     * Set by showSurpriseTask; once true, showSurprises no longer changes the make button.
     */
    private boolean surpriseExpired = false;
    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.ll_make_surprise){
            // The dialog exists because initViews runs in onCreate before any click can happen.
            actionDialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.birthdaywishes_activity_surprise);
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Null when initData finished early without creating the presenter; otherwise its
        // subscriptions are released before the activity is destroyed.
        if(listPresenter!=null)
            listPresenter.unsubscribe();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation behaves like back; super still runs afterwards.
        if(item.getItemId()==android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
