/*
 * Turns raw microblog or comment text into a styled CharSequence and stores it on the bean as its
 * display content. parse does the work in three passes over one builder: it rewrites and colours
 * the mention tags, finds links in the rewritten text, and cuts the result when truncation is
 * asked for. The process methods only pick the source text and loop over lists.
 */
package com.nd.android.weiboui;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;

import com.nd.android.weiboui.bean.MicroblogCommentExt;
import com.nd.android.weiboui.bean.MicroblogInfoExt;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Prepares microblog and comment text for display: @-mention tags ("<m uid>@name</m>") become the
 * coloured "@name", web addresses become links, and a shortened text (truncate) ends in "…" after
 * the config's length.
 */
public final class ContentPreprocessor {
    /**
     * Group 1, the uid, is not used; group 2, the text between the tags, is what gets shown. The
     * lazy .*? keeps two tags on one line from merging into one match.
     */
    private static final Pattern AT_TAG = Pattern.compile("<m (\\d+)>(.*?)</m>");
    private static final Pattern URL = Pattern.compile("https?://[\\w./?=&%#:~+-]+");

    private ContentPreprocessor() {
    }

    static CharSequence parse(String text, boolean truncate, ContentParseConfig config) {
        SpannableStringBuilder out = new SpannableStringBuilder();
        if (text == null) {
            return out;
        }
        Matcher at = AT_TAG.matcher(text);
        int last = 0;
        while (at.find()) {
            out.append(text, last, at.start());
            int start = out.length();
            out.append(at.group(2));
            out.setSpan(new ForegroundColorSpan(config.linkColor), start, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            last = at.end();
        }
        out.append(text, last, text.length());
        Matcher url = URL.matcher(out.toString());
        while (url.find()) {
            out.setSpan(new URLSpan(url.group()), url.start(), url.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // With maxLength 70, a 100-character text keeps its first 70 characters plus "…", 71 in
        // all. Spans inside the kept part carry over through subSequence.
        if (truncate && out.length() > config.maxLength) {
            return new SpannableStringBuilder(out.subSequence(0, config.maxLength)).append("…");
        }
        return out;
    }

    public static void processComment(MicroblogCommentExt comment, boolean truncate, ContentParseConfig config) {
        comment.setDisplayContent(parse(comment.getContent(), truncate, config));
    }

    public static void processComments(List<MicroblogCommentExt> comments, boolean truncate, ContentParseConfig config) {
        for (MicroblogCommentExt comment : comments) {
            processComment(comment, truncate, config);
        }
    }

    public static void processMicroblog(MicroblogInfoExt info, boolean truncate, ContentParseConfig config) {
        // The article wins when it is non-empty; a null or empty article falls back to the plain
        // content.
        String text = info.getArticle() == null || info.getArticle().isEmpty() ? info.getContent() : info.getArticle();
        info.setDisplayContent(parse(text, truncate, config));
    }

    public static void processMicroblogs(List<MicroblogInfoExt> infos, boolean truncate, ContentParseConfig config) {
        for (MicroblogInfoExt info : infos) {
            processMicroblog(info, truncate, config);
        }
    }
}
