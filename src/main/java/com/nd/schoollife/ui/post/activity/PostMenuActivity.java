/*
 * Shows a pop-up action menu for a forum post and sends the user's choice back to the screen that
 * opened it as a numeric business code. onCreate copies labels and permission flags from the
 * intent extras into fields, then setupViews sizes the menu, labels the buttons and shows or hides
 * each one from those fields. Every button, and a tap on the menu container, goes through
 * setResultAndFinish, which closes the menu. The result code is RESULT_OK for every choice,
 * including cancel, so the caller can tell the actions apart only by the business-code extra.
 */
package com.nd.schoollife.ui.post.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.nd.android.skin.base.BaseActivity;
import com.nd.forum.ForumComponent;
import com.nd.schoollife.common.utils.display.ScreenHelper;
import com.nd.schoollife.common.utils.StatisticsHelper;
import com.nd.sdp.imapp.fix.Hack;

import lib.dependency.nd.com.forumui.R;

import utils.SocialShareUtils;

public class PostMenuActivity extends BaseActivity {
    /**
     * These fields are filled in onCreate and read only by setupViews. The empty-string defaults
     * last only when there is no extras bundle, because Bundle.getString without a default returns
     * null for a missing key.
     */
    private String praiseText = "";
    private String topText = "";
    private String recommandText = "";
    private boolean canDelete = false;
    private boolean needTop = false;
    private boolean canReport = false;
    private boolean needRecommand = false;

    public PostMenuActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forum_popmenu_change_usrimg);
        // If reading the extras throws, the trace is printed and any field not yet assigned keeps
        // its default. A false flag keeps the top, recommend and delete buttons hidden.
        try {
            if (getIntent() != null) {
                Bundle bu = getIntent().getExtras();
                if (bu != null) {
                    praiseText = bu.getString("POST_DETAIL_TO_MENU_PRAISESTR");
                    needTop = bu.getBoolean("IS_NEED_TOP", false);
                    topText = bu.getString("POST_DETAIL_TO_MENU_TOP");
                    recommandText = bu.getString("POST_DETAIL_TO_MENU_RECOMMAND");
                    canDelete = bu.getBoolean("ROLE_POSTDETAIL_DELETE_POST");
                    canReport = bu.getBoolean("ROLE_POSTDETAIL_REPORT_POST");
                    needRecommand = bu.getBoolean("IS_NEED_RECOMMAND");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This must run after the fields are loaded, because every label and visibility choice in
        // setupViews depends on them.
        setupViews();
    }

    private void setupViews() {
        //设置菜单的宽度
        RelativeLayout rlPopMenu = (RelativeLayout) findViewById(R.id.rl_chage_usr_img_popmenu);
        ViewGroup.LayoutParams params = rlPopMenu.getLayoutParams();
        params.width = ScreenHelper.getPopMenuWidth(this);
        rlPopMenu.setLayoutParams(params);

        rlPopMenu.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                setResultAndFinish(RESULT_OK, 3);
            }
        });

        // Send post is always shown and returns code 6.
        final Button btnSendPost = (Button) findViewById(R.id.btn_send_post);
        btnSendPost.setVisibility(View.VISIBLE);
        btnSendPost.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                setResultAndFinish(RESULT_OK, 6);
            }
        });

        final Button btnReport = (Button) findViewById(R.id.btn_report_post);
        btnReport.setText(getString(R.string.forum_report_post));
        // Visibility and the listener are set only when canReport is true. Otherwise the button
        // keeps the visibility it has in the layout and has no click handler. A click logs a
        // statistics event before it returns code 5.
        if (canReport) {
            btnReport.setVisibility(View.VISIBLE);
            btnReport.setOnClickListener(new View.OnClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void onClick(View v) {
                    //社区埋点
                    StatisticsHelper.getInstance().onEvent(PostMenuActivity.this, "social_forum_action_post_report");
                    setResultAndFinish(RESULT_OK, 5);
                }
            });
        }
        // The button is made visible and wired first, then hidden below when needTop is false.
        // When shown it returns code 4.
        final Button btnTop = (Button) findViewById(R.id.btn_top_post);
        btnTop.setText(topText);
        btnTop.setVisibility(View.VISIBLE);
        btnTop.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                setResultAndFinish(RESULT_OK, 4);
            }
        });
        if (!needTop) {
            btnTop.setVisibility(View.GONE);
        }

        // This follows the same show-then-hide pattern as the top button, with needRecommand as
        // the flag and code 7.
        final Button btnRecommand = (Button) findViewById(R.id.btn_recommand_post);
        btnRecommand.setText(recommandText);
        btnRecommand.setVisibility(View.VISIBLE);
        btnRecommand.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                setResultAndFinish(RESULT_OK, 7);
            }
        });

        if (!needRecommand) {
            btnRecommand.setVisibility(View.GONE);
        }

        // Cancel returns RESULT_OK with code 3, not RESULT_CANCELED, so the caller detects a
        // cancel only through the code.
        Button btnCancel = (Button) findViewById(R.id.btn_chage_img_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                setResultAndFinish(RESULT_OK, 3);
            }
        });


        // The praise action uses this layout button and takes its label from praiseText. It is
        // never hidden here and returns code 1.
        final Button btnDoPraise = (Button) findViewById(R.id.btn_chage_img_from_camera);
        btnDoPraise.setText(praiseText);
        btnDoPraise.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                setResultAndFinish(RESULT_OK, 1);
            }
        });


        // Delete has a fixed label, logs a statistics event, then returns code 2. It is visible
        // only when canDelete is true.
        Button btnDelePost = (Button) findViewById(R.id.btn_chage_img_from_photos);
        btnDelePost.setText(getString(R.string.forum_str_post_deletepost));
        btnDelePost.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                //社区埋点
                StatisticsHelper.getInstance().onEvent(PostMenuActivity.this, "social_forum_action_post_delete");
                setResultAndFinish(RESULT_OK, 2);
            }
        });
        if (canDelete) {
            btnDelePost.setVisibility(View.VISIBLE);
        } else {
            btnDelePost.setVisibility(View.GONE);
        }

        View shareView = findViewById(R.id.btn_share);

        // Share is visible only when SocialShareUtils allows sharing and
        // ForumComponent.PROPERTY_SHARE_WEBURL is non-empty. The listener is attached in both
        // cases, but a GONE view gets no clicks, so code 8 comes back only when the button is
        // shown.
        if (SocialShareUtils.showShareBtnAble(this)
                && !TextUtils.isEmpty(ForumComponent.PROPERTY_SHARE_WEBURL)) {
            shareView.setVisibility(View.VISIBLE);
        } else {
            shareView.setVisibility(View.GONE);
        }

        shareView.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                setResultAndFinish(RESULT_OK,
                        8);
            }
        });
    }

    /**
     * code becomes the activity result code, and busCode goes into a new intent under
     * "POST_DETAIL_TO_MENU_BUSICODE". finish() then closes the menu, so each choice ends it. For
     * example, tapping Delete calls this with (RESULT_OK, 2), and the caller receives RESULT_OK
     * with the extra set to 2.
     */
    private void setResultAndFinish(int code, int busCode) {
        Intent i = new Intent();
        i.putExtra("POST_DETAIL_TO_MENU_BUSICODE", busCode);
        setResult(code, i);
        finish();
    }
}
