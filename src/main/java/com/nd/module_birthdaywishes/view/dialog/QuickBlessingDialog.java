/*
 * Shows a dialog for sending a birthday blessing to one user: a header with the user's avatar and
 * name, a list of stored quick blessings, a free-text box with a send button, and a settings
 * button. onCreate loads the blessing list from the repository, looks up the views, and then wires
 * them, so the list exists before the adapter is built. A blessing picked from the list or typed
 * in has each * replaced by the user's real name. It is then posted as an IM text message through
 * the component, a result toast is shown, and the dialog closes.
 */
package com.nd.module_birthdaywishes.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.android.sdp.im.common.emotion.library.view.EmotionAppcompatEditText;
import com.nd.module_birthdaywishes.R;
import com.nd.module_birthdaywishes.avatar.image.AvatarImageLoader;
import com.nd.module_birthdaywishes.component.BirthdayWishesComponent;
import com.nd.module_birthdaywishes.data.db.QuickBlessingRepository;
import com.nd.module_birthdaywishes.model.BirthdayWishesQuickBlessing;
import com.nd.module_birthdaywishes.model.BirthdayWishesUser;
import com.nd.module_birthdaywishes.view.activity.BirthdayWishesBlessingsSettingActivity;
import com.nd.module_birthdaywishes.view.utils.ToastHelper;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.List;

public class QuickBlessingDialog extends Dialog implements View.OnClickListener{

    /**
     * Filled once by bindViews; every later view access goes through this holder.
     */
    private QuickBlessingViews views;
    /**
     * Recipient of the blessing; its id is the message target and chat id, and its real name fills
     * the * placeholders.
     */
    private BirthdayWishesUser user;
    /**
     * Set by loadBlessings before bindBlessingList passes it to the adapter, which treats null as
     * an empty list.
     */
    private List<BirthdayWishesQuickBlessing> blessings;

    public QuickBlessingDialog(Context context, BirthdayWishesUser user) {
        super(context, R.style.BirthdayWishesCustomDialog);
        this.user = user;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }


    private void bindViews() {
        this.views = new QuickBlessingViews();
        this.views.avatar = (ImageView) findViewById(R.id.iv_birth_avatar);
        this.views.nameText = (TextView) findViewById(R.id.tv_birth_man_name);
        this.views.settingButton = (ImageView) findViewById(R.id.iv_setting_bless_msg);
        this.views.recyclerView = (RecyclerView) findViewById(R.id.rv_quick_bless_list);
        this.views.editText = (EmotionAppcompatEditText) findViewById(R.id.et_quick_msg_edit);
        this.views.sendButton = (ImageView) findViewById(R.id.iv_quick_send);
    }

    private void sendBlessing(String message) {
        if (!TextUtils.isEmpty(message)) {
            // The short-circuit means a null user never reaches the component and is shown as a
            // failure.
            boolean success = (user != null)
                           && BirthdayWishesComponent.triggerEventTextImMessagePost(getContext(), user.getUser_id(), message);
            // Success comes only from the component's return value; an empty message skips both
            // toasts silently.
            if (success) {
                ToastHelper.show(getContext(), R.string.birthdaywishes_bless_success);
            } else {
                ToastHelper.show(getContext(), R.string.birthdaywishes_bless_fail);
            }
        }
    }

    // 将祝福语中的 * 替换为寿星的姓名
    private String fillPlaceholder(String text) {
        // replaceAll takes a regex, so the star is escaped to match a literal *; for example
        // "Happy birthday *!" with real name Tom becomes "Happy birthday Tom!".
        return text.replaceAll("\\*", this.user.getReal_name());
    }

    private void setupViews() {
        bindHeader();
        bindBlessingList();
        bindSendButton();
        bindSettingButton();
    }

    private void bindHeader() {
        // The default portrait drawable is shown when no avatar can be displayed for the user id.
        AvatarImageLoader.getInstance().initialize(getContext(), null)
                         .displayAvatarWithFallback(
                              this.user.getUser_id(),
                                 this.views.avatar,
                                 R.drawable.birthdaywishes_shortcut_icon_default_portrait
                         );
        // Falls back to the user id so the header is never blank when the real name is empty.
        if (TextUtils.isEmpty(this.user.getReal_name())) {
            views.nameText.setText(this.user.getUser_id());
        } else {
            views.nameText.setText(this.user.getReal_name());
        }
        // Avatar taps go to onClick, which opens a chat with this user without closing the dialog.
        views.avatar.setOnClickListener(this);
    }

    private void bindSendButton() {
        this.views.sendButton.setOnClickListener(this);
    }

    private void bindBlessingList() {
        RecyclerView.LayoutManager manager = new LinearLayoutManager(getContext());
        this.views.recyclerView.setLayoutManager(manager);

        // The adapter keeps the same list reference loaded earlier, so loadBlessings must run
        // before this.
        QuickBlessingAdapter adapter = new QuickBlessingAdapter(blessings);
        views.recyclerView.setAdapter(adapter);
    }


    private void bindSettingButton() {
        views.settingButton.setOnClickListener(this);
    }

    private void loadBlessings() {
        this.blessings = QuickBlessingRepository.getInstance().getQuickBlessings(getContext());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Sending from the text box happens only when there is text; an empty box leaves the
        // dialog open and sends nothing.
        if (id == R.id.iv_quick_send) {
            if (views.editText != null
                    && !TextUtils.isEmpty(views.editText.getText().toString())) {
                String message = views.editText.getText().toString();
                // Placeholders are filled here for typed text, just as bindText does for list
                // items.
                sendBlessing(fillPlaceholder(message));
                dismiss();
            }
        } else if (id == R.id.iv_setting_bless_msg) {
            // Leaves this dialog for the settings screen where the quick blessings are edited, and
            // closes the dialog.
            Intent intent = new Intent(getContext(), BirthdayWishesBlessingsSettingActivity.class);
            getContext().startActivity(intent);
            dismiss();
        } else if (id == R.id.iv_birth_avatar) {
            // Opens the IM chat page for this user through the app factory's page URI.
            AppFactory.instance().goPage(getContext(),
                    "cmp://com.nd.social.im/chat?id="+ this.user.getUser_id() + "&type=1");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.birthdaywishes_dialog_quick_msg);
        // Order matters: the list must be loaded and the views found before setupViews wires the
        // header, list and buttons.
        loadBlessings();
        bindViews();
        setupViews();
        setCanceledOnTouchOutside(true);
    }

    class QuickBlessingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView textView;
        private String message;

        public QuickBlessingViewHolder(View itemView) {
            super(itemView);
            this.textView = (TextView) itemView.findViewById(R.id.tv_quick_bless_msg);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public void bindText(String text) {
            // Keeps the filled text so a tap sends exactly what the row displays.
            this.message = QuickBlessingDialog.this.fillPlaceholder(text);
            // Emotion codes in the text are decoded by the emotion library, with the view's text
            // size passed as both size arguments.
            textView.setText(
                    EmotionManager.getInstance()
                    .decode(message, (int) textView.getTextSize(), (int) textView.getTextSize())
            );
            textView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A row tap sends its blessing at once, with no editing step, and closes the dialog.
            QuickBlessingDialog.this.sendBlessing(this.message);
            QuickBlessingDialog.this.dismiss();
        }
    }

    private class QuickBlessingAdapter extends RecyclerView.Adapter {

        private List<BirthdayWishesQuickBlessing> blessings;

        public QuickBlessingAdapter(List<BirthdayWishesQuickBlessing> blessings) {
            this.blessings = blessings;
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public QuickBlessingViewHolder createItemView(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                                          .inflate(R.layout.birthdaywishes_item_quick_msg, parent, false);
            return new QuickBlessingViewHolder(itemView);
        }
        public void bindItem(QuickBlessingViewHolder holder, int position) {
            // Guards against a null or empty list; getItemCount already returns 0 for null, so
            // this row is then never bound.
            if (blessings != null && !blessings.isEmpty()) {
                holder.bindText(blessings.get(position).getText());
            }
        }

        @Override
        public int getItemCount() {
            return blessings == null ? 0 : blessings.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder always returns a QuickBlessingViewHolder.
            bindItem((QuickBlessingViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemView(parent, viewType);
        }
    }

    /**
     * Plain holder of the dialog's views, filled in bindViews.
     */
    private static class QuickBlessingViews {
        private ImageView avatar;
        private TextView  nameText;
        private ImageView settingButton;
        private RecyclerView recyclerView;
        private EmotionAppcompatEditText editText;
        private ImageView sendButton;

        private QuickBlessingViews() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }
}
