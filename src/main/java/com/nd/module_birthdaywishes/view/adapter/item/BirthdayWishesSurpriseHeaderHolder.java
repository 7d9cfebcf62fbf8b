/*
 * Binds the header of the surprise-making screen: the recipient's avatar and name, their birthday
 * with the days left, a description line, a deadline, and a sent label that callers toggle. bind
 * is the entry point. It loads the user, wires the avatar tap to open a chat page for userId, and,
 * for a non-null task, fills the birthday, description and deadline through private helpers. Dates
 * arrive as strings in server formats and are parsed and reformatted here, and the description and
 * deadline get a coloured span over the count or deadline text. Parse failures are logged and
 * leave the affected view unchanged.
 */
package com.nd.module_birthdaywishes.view.adapter.item;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.module_birthdaywishes.R;
import com.nd.module_birthdaywishes.model.BirthdayWishesSurpriseTask;
import com.nd.module_birthdaywishes.model.BirthdayWishesSurpriseTaskType;
import com.nd.module_birthdaywishes.view.utils.DisplayUtil;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

@SuppressWarnings("ALL")
public class BirthdayWishesSurpriseHeaderHolder extends RecyclerView.ViewHolder
{
    private ImageView avatar;
    private TextView avatarName;
    private TextView declarationView;
    private TextView birthdayView;
    private TextView deadlineView;
    private RelativeLayout sentLabel;
    /**
     * Set on each bind and read by the avatar click handler.
     */
    private Context context;

    public BirthdayWishesSurpriseHeaderHolder(final View itemView)
    {
        super(itemView);
        this.avatar = (ImageView)itemView.findViewById(R.id.iv_avatar);
        this.avatarName = (TextView)itemView.findViewById(R.id.tv_avatar_name);
        this.birthdayView = (TextView)itemView.findViewById(R.id.tv_birthday);
        this.declarationView = (TextView)itemView.findViewById(R.id.tv_declaration);
        this.deadlineView = (TextView)itemView.findViewById(R.id.tv_deadline);
        this.sentLabel = (RelativeLayout)itemView.findViewById(R.id.rl_sent_label);
        if (Boolean.FALSE)
        {
            System.out.println(Hack.class);
        }
    }


    /**
     * Colours the first occurrence of text in source; text must occur in source, since a missing
     * match gives a start of -1.
     */
    private SpannableStringBuilder highlightSpan(String source, String text, int color) {
        SpannableStringBuilder style = new SpannableStringBuilder(source);
        int highlightStart = source.indexOf(text);
        int highlightEnd = highlightStart + text.length();
        style.setSpan(new ForegroundColorSpan(color), highlightStart, highlightEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return style;
    }
    
    /**
     * Like highlightSpan, but an occurrence of text that overlaps the first occurrence of skip is
     * passed over in favour of the next occurrence after skip.
     */
    private SpannableStringBuilder highlightSpan(String source, String text, String skip, int color) {
        // Example: skip found at 5 with length 8, and text found at 7 with length 1. Since 7 < 13
        // and 8 > 5 they overlap, so the search resumes at 13. A text found wholly before or after
        // skip, or a skip that is not found, keeps the first match.
        int skipStart = source.indexOf(skip);
        int highlightStart = source.indexOf(text);
        if (skipStart >= 0 && highlightStart < skipStart + skip.length() && highlightStart + text.length() > skipStart) {
            highlightStart = source.indexOf(text, skipStart + skip.length());
        }
        SpannableStringBuilder style = new SpannableStringBuilder(source);
        style.setSpan(new ForegroundColorSpan(color), highlightStart, highlightStart + text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return style;
    }

    private String formatBlessDay(String blessDay)
    {
        // blessDay must start with eight digits in yyyyMMdd order; a shorter string throws from
        // substring, and non-digits throw from Integer.valueOf.
        int year = Integer.valueOf(blessDay.substring(0, 4));
        int month = Integer.valueOf(blessDay.substring(4, 6));
        int day = Integer.valueOf(blessDay.substring(6, 8));
        Calendar calendar = Calendar.getInstance();
        // 显示前一年的日期；Calendar 月份从 0 开始，所以再减去一个月
        calendar.set(year, month, day);
        // Traced: a month field of 03 is set as Calendar month 3, the fourth month. The later -1
        // month brings it back to index 2, the third month, now one year earlier.
        calendar.add(Calendar.YEAR, -1);
        calendar.add(Calendar.MONTH, -1);
        // M and d are unpadded, so single-digit months and days print as one digit.
        String format = new SimpleDateFormat("yyyy.M.d").format(calendar.getTime());
        return format;
    }

    private void bindDescription(BirthdayWishesSurpriseTask surprise, Context context)
    {
        // A null type leaves the description unchanged.
        if (surprise.getType() != null)
        {
            // The flower texts need the bless day and a flower count; without them, neither flower
            // branch runs.
            if (surprise.getBless_day() != null && surprise.getExtra_data() != null
                                                                      && surprise.getExtra_data().getFlower_count() != null) {
                if (surprise.getType() == BirthdayWishesSurpriseTaskType.SURPRISE_FLOWER_RECEIVER)
                {
                    // The count is also the highlighted text. Digits inside the formatted date are
                    // skipped so the count itself gets the colour.
                    String blessDayText = formatBlessDay(surprise.getBless_day());
                    // The formatted bless day and the count fill the placeholders of the string
                    // resource.
                    String source = context.getString(R.string.birthdaywishes_surprise_make_description_received_flower, blessDayText, surprise.getExtra_data().getFlower_count());
                    declarationView.setText (highlightSpan(source, surprise.getExtra_data().getFlower_count(), blessDayText, context.getResources().getColor(R.color.birthdaywishes_surprise_making_birthday_color)));
                }
                else if (surprise.getType() == BirthdayWishesSurpriseTaskType.SURPRISE_FLOWER_SENDER)
                {
                    String blessDayText = formatBlessDay(surprise.getBless_day());
                    String source = context.getString(R.string.birthdaywishes_surprise_make_description_send_flower, blessDayText, surprise.getExtra_data().getFlower_count());
                    declarationView.setText(highlightSpan(source, surprise.getExtra_data().getFlower_count(), blessDayText, context.getResources().getColor(R.color.birthdaywishes_surprise_making_birthday_color)));
                }
            }
            // Friend and chat surprises use a fixed text that needs none of the extra data.
            if (surprise.getType() == BirthdayWishesSurpriseTaskType.SURPRISE_FRIEND || surprise.getType() == BirthdayWishesSurpriseTaskType.SURPRISE_CHAT)
            {
                declarationView.setText(R.string.birthdaywishes_surprise_make_description_attention);
            }
        }
    }

    private void bindDeadline(String deadline, Context context) {
        // The deadline is placed into the resource text and then coloured where it first appears.
        String deadlineText = context.getString(R.string.birthdaywishes_surprise_make_deadline, deadline);
        deadlineView.setText(highlightSpan(deadlineText, deadline, context.getResources().getColor(R.color.birthdaywishes_surprise_making_birthday_color)));
    }

    private String formatBirthday(String serverDate, Context context) {
        // The server date is yyyyMMdd and is parsed as local midnight.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        long birthdayTime = 0L;
        try {
            birthdayTime = simpleDateFormat.parse(serverDate).getTime();
        } catch (ParseException e) {
            // On failure birthdayTime stays 0, so the date shown is the one for time 0 and no
            // days-left text follows.
            Log.e("BWSurpriseHeaderHolder", "bind: ", e);
        }
        long today = Calendar.getInstance().getTime().getTime();
        long dayLast = birthdayTime - today;
        long asDayLast = 0L;
        // dayLast is in milliseconds and 86400000 is one day; 129600000 (a day and a half) gives 1
        // + 1 = 2. On the birthday itself midnight has already passed, so dayLast is negative and
        // no count is added.
        if (dayLast > 0) {
            // 不足一天按一天计算
            asDayLast = (dayLast % 86400000L == 0) ? dayLast / 86400000L : dayLast / 86400000L + 1;
        }
        StringBuilder sb = new StringBuilder();
        // The date pattern comes from a string resource, so the visible layout of the birthday is
        // set there.
        sb.append(new SimpleDateFormat(context.getString(R.string.birthdaywishes_surprise_make_birthday_text)).format(birthdayTime));
        if (asDayLast > 0) {
            sb.append(context.getString(R.string.birthdaywishes_surprise_make_birthday_last, asDayLast));
        }
        return sb.toString();
    }

    public void bind(final Context context, BirthdayWishesSurpriseTask surprise, final String userId) {
        this.context = context;
        // DisplayUtil fills the name and avatar from userId alone, before the null check on
        // surprise, so they show even without a task.
        DisplayUtil.loadUserInfo(userId, avatarName, avatar);

        avatar.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                // Uses the context stored by bind; the page address carries userId and a type
                // parameter.
                AppFactory.instance().goPage(BirthdayWishesSurpriseHeaderHolder.this.context, "cmp://com.nd.social.im/chat?id=" + userId + "&" + "type=1");
            }
        });

        if (surprise != null) {
            if (surprise.getBless_day() != null) {
                // 生日日期和剩余天数
                birthdayView.setText(formatBirthday(surprise.getBless_day(), context));
            }
            bindDescription(surprise, context);
            if (surprise.getExpiry() != null) {
                // Deadline 时区设置
                DateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
                DateFormat uiFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
                try {
                    String deadline = uiFormat.format(utcFormat.parse(surprise.getExpiry()));
                    bindDeadline(deadline, context);
                } catch (ParseException e) {
                    // A malformed expiry leaves the deadline view as it was.
                    Log.e("BWSurpriseHeaderHolder", "bind: ", e);
                }

            }
        }

    }

    /**
     * GONE removes the label from the layout rather than only hiding it.
     */
    public void setLabelVisible(boolean visible){
        if(visible){
            sentLabel.setVisibility(View.VISIBLE);
        }else {
            sentLabel.setVisibility(View.GONE);
        }
    }
}
