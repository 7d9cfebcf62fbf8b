/*
 * Shows a chat's messages in a RecyclerView whose rows are built in code: a divider line, the
 * message body and a state line. setMessages copies the given list, so later changes to the
 * caller's list appear only after the next call. Binding picks the body text and state from the
 * message. For file messages it attaches a BaseItemFileManager, which reports progress back
 * through the holder's upload and download display methods; those methods also set what a tap on
 * the row does. A long press builds a menu from the current menu factory.
 */
package com.nd.module_im.im.fragment;

import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.sdp.dm.pojo.IDownloadInfo;
import com.nd.module_im.R;
import com.nd.module_im.im.presenter.impl.ChatFragment_P2PPresenter;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.IBaseItemFileManager;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.BaseItemFileManager;
import com.nd.module_im.viewInterface.chat.longClick.DefaultMessageLongClickMenuFactory;
import com.nd.module_im.viewInterface.chat.longClick.IChatListLongClickMenu;
import com.nd.module_im.viewInterface.chat.longClick.IMessageLongClickMenuFactory;
import com.nd.module_im.viewInterface.chat.display.IDownloadDisplay;
import com.nd.module_im.viewInterface.chat.display.IUploadDisplay;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.enumConst.MessageStatus;
import nd.sdp.android.im.sdk.im.message.IFileMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.ITextMessage;

/**
 * The messages of a chat: a time divider where the presenter marked one, the body (own messages
 * on the right) and its state; a long press opens the message's menu. A file's row shows its
 * upload or download through BaseItemFileManager; a tap downloads a received file or retries a
 * failed one.
 */
public class ChatMessageAdapter extends RecyclerView.Adapter<ChatMessageAdapter.Holder> {
    private final List<ISDPMessage> messages = new ArrayList<>();
    /**
     * Replaceable through setMessageLongClickMenuFactory; showMenu reads it on each long press, so
     * a new factory takes effect without rebinding.
     */
    private IMessageLongClickMenuFactory menuFactory = new DefaultMessageLongClickMenuFactory();
    private boolean moreProgressBar = true;

    public void setMessages(List<ISDPMessage> list) {
        // Clearing and refilling keeps this adapter's own list, so the presenter can pass its live
        // list without the two sharing it.
        messages.clear();
        messages.addAll(list);
        notifyDataSetChanged();
    }

    public List<ISDPMessage> getMessages() {
        return messages;
    }

    public void setMessageLongClickMenuFactory(IMessageLongClickMenuFactory factory) {
        this.menuFactory = factory;
    }

    public IMessageLongClickMenuFactory getMessageLongClickMenuFactory() {
        return menuFactory;
    }

    /** whether a "load more" row is offered above the messages */
    public void removeMoreProgressBar(boolean show) {
        moreProgressBar = show;
    }

    public boolean hasMoreProgressBar() {
        return moreProgressBar;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout root = new LinearLayout(parent.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(root);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final ISDPMessage message = messages.get(position);
        // The divider text is set on every bind, but the divider is shown only for messages the
        // presenter marked with the time-divider extra; the extra's value is not read.
        holder.divider.setVisibility(message.getExtraValue(ChatFragment_P2PPresenter.KEY_TIME_DIVIDER) != null ? View.VISIBLE : View.GONE);
        holder.divider.setText(DateFormat.format("yyyy-MM-dd HH:mm", message.getTime()));
        String body;
        // Text messages show their text, file messages their file name, and any other kind a fixed
        // unsupported-message string.
        if (message instanceof ITextMessage) {
            body = ((ITextMessage) message).getText();
        } else if (message instanceof IFileMessage) {
            body = ((IFileMessage) message).getFile().getName();
        } else {
            body = holder.itemView.getContext().getString(R.string.im_chat_unsupported_message);
        }
        holder.body.setText(body);
        holder.body.setGravity(message.isFromSelf() ? Gravity.END : Gravity.START);
        // Failed and forbidden sends share the fail text and sending shows its own text; every
        // other status leaves state at 0, which hides the line.
        int state = message.getStatus() == MessageStatus.SEND_FAIL || message.getStatus() == MessageStatus.SEND_FORBIDDEN
                ? R.string.im_chat_send_fail : message.getStatus() == MessageStatus.SEND_SENDING ? R.string.im_chat_sending : 0;
        holder.state.setVisibility(state == 0 ? View.GONE : View.VISIBLE);
        if (state != 0) {
            holder.state.setText(state);
        }
        // Holders are reused, so the manager left from the row's previous message is destroyed and
        // the tap action reset before this message's state is set up.
        holder.release();
        if (message instanceof IFileMessage) {
            // The holder is passed twice, as upload display and as download display. The manager's
            // progress callbacks therefore land in the holder's show method and share the state
            // line with the send status set above.
            holder.fileManager = new BaseItemFileManager(holder.itemView.getContext(), holder, holder, message.isFromSelf());
            holder.fileManager.setData(message, ((IFileMessage) message).getFile());
            holder.fileManager.showLayout();
        }
        // A new listener on each bind captures this row's message, so a reused holder never opens
        // the menu of its old message.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showMenu(v, message);
                return true;
            }
        });
    }

    final void showMenu(View v, final ISDPMessage message) {
        final List<IChatListLongClickMenu> menus = menuFactory.getMenus(v.getContext(), message);
        // No dialog is shown when the factory offers no entries.
        if (menus.isEmpty()) {
            return;
        }
        List<String> titles = new ArrayList<>();
        for (IChatListLongClickMenu m : menus) {
            titles.add(m.getTitle(v.getContext()));
        }
        new MaterialDialog.Builder(v.getContext()).items(titles).itemsCallback(new MaterialDialog.ListCallback() {
            @Override
            public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                // The titles were added in the order of menus, so the selected index maps straight
                // back to its menu entry.
                menus.get(which).onClick(itemView.getContext(), message);
            }
        }).show();
    }

    @Override
    public void onViewRecycled(Holder holder) {
        // A row leaving the screen gives up its file manager and tap action, as it does on
        // rebinding.
        holder.release();
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    static class Holder extends RecyclerView.ViewHolder implements IUploadDisplay, IDownloadDisplay, View.OnClickListener {
        final TextView divider;
        final TextView body;
        final TextView state;
        IBaseItemFileManager fileManager;
        /** what a tap on a file's row does: nothing, download, or retry */
        private int tap;

        Holder(LinearLayout root) {
            super(root);
            divider = new TextView(root.getContext());
            divider.setGravity(Gravity.CENTER);
            body = new TextView(root.getContext());
            state = new TextView(root.getContext());
            state.setGravity(Gravity.END);
            root.addView(divider);
            root.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            root.addView(state, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            root.setOnClickListener(this);
        }

        void release() {
            if (fileManager != null) {
                fileManager.destroy();
                fileManager = null;
            }
            tap = 0;
        }

        /** shows the file's state (0: none) and sets what a tap does */
        private void show(int text, long current, long total, int tapAction) {
            state.setVisibility(text == 0 ? View.GONE : View.VISIBLE);
            if (text != 0) {
                // The percent is 100 times current over total, with total raised to at least 1 so
                // there is no division by zero. 512 of 2048 bytes gives 25, and the zero arguments
                // passed for fixed states give 0. The product is computed as a long before the
                // cast.
                state.setText(state.getContext().getString(text, (int) (100 * current / Math.max(total, 1))));
            }
            tap = tapAction;
        }

        @Override
        public void onClick(View v) {
            // For rows bound to non-file messages tap stays 0, because release clears it and only
            // the file manager's display callbacks set it.
            if (tap == 1) {
                fileManager.download(false);
            } else if (tap == 2) {
                fileManager.doOnFailedIconClicked();
            }
        }

        @Override
        public void showUploading(long transmitted, long total) {
            show(R.string.im_chat_file_sending, transmitted, total, 0);
        }

        @Override
        public void showUploadFail() {
            // Upload and download failures both make a tap call doOnFailedIconClicked on the
            // manager.
            show(R.string.im_chat_file_failed, 0, 0, 2);
        }

        @Override
        public void showUploadSuccess(String localPath) {
            show(0, 0, 0, 0);
        }

        @Override
        public void showDownloadPrepare() {
            // Download prepare and pause both make a tap start a download, with false passed.
            show(R.string.im_chat_file_download, 0, 0, 1);
        }

        @Override
        public void showDownloading(long current, long total, long speedPerSecond) {
            show(R.string.im_chat_file_downloading, current, total, 0);
        }

        @Override
        public void showDownloadPause(IDownloadInfo info) {
            show(R.string.im_chat_file_paused, 0, 0, 1);
        }

        @Override
        public void showDownloadFailed() {
            show(R.string.im_chat_file_failed, 0, 0, 2);
        }

        @Override
        public void showDownloadSuccess(File file) {
            // A finished download keeps a "downloaded" label and makes taps do nothing, while a
            // finished upload hides the line.
            show(R.string.im_chat_file_downloaded, 0, 0, 0);
        }
    }
}
