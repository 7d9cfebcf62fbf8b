/*
 * Shows a three-page guide to quick blessings, one image at a time, with a row of dots marking the
 * current page. onCreate sets up the views and binds one click handler to both the start button
 * and the content area, so tapping either moves to the next page. The page counter decides which
 * image, dot and button text show. The tap after the last page closes the screen.
 */
package com.nd.module_birthdaywishes.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.module_birthdaywishes.R;
import com.nd.sdp.android.common.res.utils.CommonStatusBarUtils;

/**快捷祝福引导页*/
public class BirthdayWishesQuickBlessGuideActivity extends Activity implements View.OnClickListener{
    ///点击按钮
    private TextView startButton;
    ///显示点的数组
    private  ImageView[] dots;
    ///显示图片视图
    private ImageView guideImage;
    ///点击容器
    private RelativeLayout guideContent;
    ///当前页码
    private int page;
    ///页面引导图片
    private int[] guideImageIds = new int[]{
            R.drawable.birthday_shortcut_guide_picture01,
            R.drawable.birthday_shortcut_guide_picture02,
            R.drawable.birthday_shortcut_guide_picture03
    };
    ///底部点的id
    private int[] dotIds = new int[]{
            R.id.iv_dot_0,
            R.id.iv_dot_1,
            R.id.iv_dot_2,
    };
    ///初始化控件
    private void initViews(){
        startButton = (TextView)findViewById(R.id.iv_start_experience);
        // One dot per guide image, so dotIds must hold at least as many ids as guideImageIds has
        // images.
        dots = new ImageView[guideImageIds.length];
        for (int i=0; i<guideImageIds.length; i++){
            dots[i] = (ImageView)findViewById(dotIds[i]);
        }
        dots[0].setSelected(true);
        guideContent = (RelativeLayout)findViewById(R.id.rl_guide_content);
        guideImage = (ImageView) findViewById(R.id.iv_guide_item);
        guideImage.setImageResource(guideImageIds[0]);
        page = 0;
    }
    ///更新点的选择
    private void updateDots(int index){
        // Selects only the dot at the given index and clears all the others.
        for (int i=0; i<guideImageIds.length; i++){
            if (index == i){
                dots[i].setSelected(true);
            }else{
                dots[i].setSelected(false);
            }
        }
    }
    ///绑定监听事件
    private void bindListeners(){
        startButton.setOnClickListener(this);
        guideContent.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The counter is raised before the checks run. The first tap goes to page 1, the second
        // goes to page 2 and changes the button text, and the third (page 3) finishes the
        // activity.
        page++;
        if (page == 1){ //页面显示第二页
            guideImage.setImageResource(guideImageIds[1]);
            updateDots(1);
        }else if (page == 2){ //页面显示最后一页
            guideImage.setImageResource(guideImageIds[2]);
            //最后一页更换按钮文字
            startButton.setText(R.string.birthdaywishes_surprise_quick_bless_guide_start);
            updateDots(2);
        }else{
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.birthdaywishes_guide_quick_bless);
        CommonStatusBarUtils.setDefaultWindowStatusBarColor(this);
        initViews();
        bindListeners();
    }

}
