package com.nd.module_birthdaywishes.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.nd.module_birthdaywishes.R;
import com.nd.module_birthdaywishes.model.BirthdayWishesUsers;
import com.nd.module_birthdaywishes.view.utils.RxUtil2;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ResourceException;

import rx.Observable;
import rx.Subscriber;

public class BaseBirthdayWishesDebugActivity extends BaseBirthdayWishesActivity {
    /**
     * Container that receives the buttons; it is assigned in onCreate, and createButton depends on
     * it, so no button can be created before that assignment.
     */
    private ViewGroup rootLayout;

    public BaseBirthdayWishesDebugActivity() {
        // Never true at runtime; only keeps a reference to Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Creates a button, appends it to the end of rootLayout with fixed LinearLayout params, sets
     * its label and returns it so the caller can attach a click listener in the same expression.
     */
    private Button createButton(Context context, String label) {
        Button button = new Button(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        this.rootLayout.addView(button, params);
        button.setText(label);
        return button;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById, and rootLayout must be assigned before the
        // first createButton call, or addView runs on a null container.
        setContentView(R.layout.birthdaywishes_activity_debug);
        this.rootLayout = (ViewGroup) findViewById(R.id.rootLayout);
        // Captured as a final local so the anonymous listeners can pass the activity to goPage;
        // inside them, this refers to the listener instead.
        final Context activity = this;
        createButton(this, "生日用户列表").setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                AppFactory.instance().goPage(activity, "cmp://com.nd.social.birthdaywishes/birthdaywishes_users");
            }
        });
        createButton(this, "收到的祝福界面").setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                AppFactory.instance().goPage(activity, "cmp://com.nd.social.birthdaywishes/birthdaywishes_bless_list");
            }
        });
        createButton(this, "制作生日惊喜页面").setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                AppFactory.instance().goPage(activity, "cmp://com.nd.social.birthdaywishes/birthdaywishes_make_bless");
            }
        });
        createButton(this, "我的生日祝福页面").setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                AppFactory.instance().goPage(activity, "cmp://com.nd.social.birthdaywishes/birthdaywishes_bless_mine");
            }
        });
        createButton(this, "分类查看收到的生日惊喜页面").setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                AppFactory.instance().goPage(activity, "cmp://com.nd.social.birthdaywishes/birthdaywishes_received_bless");
            }
        });
        // Unlike the buttons above, this one opens no page; it only exercises JSON-to-model
        // parsing and logs the result.
        createButton(this, "Test").setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                // A new Observable is built on every click, so every click parses the sample
                // again; the thread the parse runs on is decided by the transformer RxUtil2
                // supplies.
                Observable.create(new Observable.OnSubscribe<BirthdayWishesUsers>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void call(Subscriber<? super BirthdayWishesUsers> subscriber) {
                        BirthdayWishesUsers usersResult;
                        try {
                            // stringToObj maps the fixed sample string onto BirthdayWishesUsers
                            // and throws ResourceException if it cannot.
                            usersResult = (BirthdayWishesUsers) ClientResourceUtils.stringToObj("{\"available\":true,\"is_vip\":0,\"items\":[{\"bless_info\":{\"blessed\":true,\"bless_count\":1,\"bless_day\":\"20170626\",\"is_blessed\":1},\"join_anniversary\":0,\"merit\":\"\",\"node_id\":\"575000113900\",\"node_name\":\"Robin\",\"real_name\":\"robin\",\"user_id\":\"410000065084\"}],\"tip\":\"Send your wishes to all users on birthday!\",\"update_time\":1498458987285}", BirthdayWishesUsers.class);
                            // On success, exactly one item is emitted to the subscriber.
                            subscriber.onNext(usersResult);
                        } catch (ResourceException e) {
                            e.printStackTrace();
                            subscriber.onError(e);
                        }
                        subscriber.onCompleted();
                    }
                }).compose(RxUtil2.newThreadToMainTransformer()).subscribe(new Subscriber<BirthdayWishesUsers>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure is only printed to the stack trace; nothing is shown to the
                        // user.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(BirthdayWishesUsers birthdayWishesUsers) {
                        // The parsed model's toString is written to the info log under a fixed
                        // tag.
                        Log.i("Morgan", birthdayWishesUsers.toString());
                    }
                });
            }
        });
    }
}
