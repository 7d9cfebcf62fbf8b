/*
 * Drives the vote detail screen, which shows its content in a web view. Requests from JavaScript
 * arrive through the inner JsCall class and go to VoteTaskService. Each reply is handed back to
 * the page through the view, using the success or error callback name the script supplied. The
 * vote loaded by getVoteInfo is kept in mVoteInfo and later read by doShare and doCollect. Every
 * async callback checks mView first, so replies that arrive after onDestroy are dropped.
 */
package com.nd.android.voteui.module.detail.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.nd.android.votesdk.bean.VoteInfo;
import com.nd.android.voteui.R;
import com.nd.android.voteui.VoteComponent;
import com.nd.android.voteui.base.IPresenter;
import com.nd.android.voteui.module.JsHttpRequest;
import com.nd.android.voteui.module.VoteTaskService;
import com.nd.android.voteui.module.detail.view.IVoteDetailView;
import com.nd.android.voteui.utils.ErrMsgHelper;
import com.nd.android.voteui.utils.PropertySp;
import com.nd.android.voteui.utils.ToastUtils;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.CsManager;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import utils.AfWebViewUtils;
import utils.CollectUtils;

public class VoteDetailPresenter implements IPresenter {
    private Context mContext;
    private IVoteDetailView mView;

    private String mVoteId;
    /**
     * Used only by getVoteItemInfo; it stays 0 unless setItemId is called.
     */
    private long mVoteItemId;

    /**
     * Set only by a successful getVoteInfo load; until then doShare sends empty share text and
     * doCollect cannot run.
     */
    private VoteInfo mVoteInfo;

    /**
     * These keys name the "translate" object and its members, which getVoteInfo adds to the JSON
     * handed to the page.
     */
    private String JSON_KEY_TRANSLATE = "translate";
    private String JSON_KEY_TO = "to";
    private String JSON_KEY_VOTE_TIME_RANGE = "vote_time_range";
    private String JSON_KEY_VOTE_UNIT = "vote";
    private String JSON_KEY_VOTES_UNIT = "votes";
    private String JSON_KEY_COLON = "colon";

    public VoteDetailPresenter(Context context, IVoteDetailView view) {
        mContext = context;
        mView = view;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onDestroy() {
        // Clearing the view is the signal every pending callback checks, so late results after
        // destruction do nothing.
        mView = null;
    }

    /**
     * Setters return this so that they can be chained, and they must run before the JavaScript
     * calls, which read these ids.
     */
    public VoteDetailPresenter setVoteId(String id) {
        mVoteId = id;
        return this;
    }

    public VoteDetailPresenter setItemId(long id) {
        mVoteItemId = id;
        return this;
    }

    /**
     * Bridge object exposed to the web page; its methods receive JavaScript callback names, not
     * data.
     */
    public final class JsCall extends JsHttpRequest {

        public JsCall(WebView webView) {
            super(webView);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @JavascriptInterface
        @Override
        public synchronized void getVoteInfo(final String success, final String error) {
            VoteTaskService.getVoteInfo(mVoteId, new VoteTaskService.OnVoteInfoResult() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void onResult(String result, DaoException daoException) {
                    if (mView == null) {
                        return;
                    }
                    if(daoException != null) {
                        ToastUtils.display(mContext, ErrMsgHelper.getDaoExceptionErrMsg(mContext, daoException));
                        // Errors reach the page as the error callback with null data, after a
                        // toast with the mapped message.
                        mView.showVoteInfoOnWeb(error, null);
                    } else {
                        if(!TextUtils.isEmpty(result)) {
                            try {
                                // Adds localized labels under "translate", giving e.g. {...vote
                                // fields..., "translate": {"to": ..., "vote_time_range": ...,
                                // "vote": ..., "votes": ..., "colon": ...}}, so the page can show
                                // text in the app language.
                                JSONObject jsonObject = new JSONObject(result);
                                JSONObject jsonTranslate = new JSONObject();
                                jsonTranslate.put(JSON_KEY_TO, mContext.getString(R.string.vote_h5_to));
                                jsonTranslate.put(JSON_KEY_VOTE_TIME_RANGE, mContext.getString(R.string.vote_h5_vote_time_range));
                                jsonTranslate.put(JSON_KEY_VOTE_UNIT, mContext.getString(R.string.vote_h5_vote));
                                jsonTranslate.put(JSON_KEY_VOTES_UNIT, mContext.getString(R.string.vote_h5_votes));
                                jsonTranslate.put(JSON_KEY_COLON, mContext.getString(R.string.vote_h5_colon));
                                jsonObject.put(JSON_KEY_TRANSLATE, jsonTranslate);

                                mView.showVoteInfoOnWeb(success, jsonObject.toString());
                            } catch (JSONException e) {
                                // When the result is not valid JSON, the raw text is passed
                                // through unchanged instead of failing the call.
                                mView.showVoteInfoOnWeb(success, result);
                            }
                        } else {
                            mView.showVoteInfoOnWeb(success, result);
                        }

                        // Parsing into VoteInfo runs apart from the web reply; on a
                        // ResourceException mVoteInfo keeps whatever it held before.
                        if(!TextUtils.isEmpty(result)) {
                            try {
                                mVoteInfo = ClientResourceUtils.stringToObj(result, VoteInfo.class);
                            } catch (ResourceException e) {
                                e.printStackTrace();
                            }

                            // mView is checked again because the view may have been cleared in the
                            // meantime.
                            if(null != mVoteInfo && mView != null) {
                                mView.updateVoteStatus(mVoteInfo);
                            }
                        }
                    }
                }
            });
        }

        @JavascriptInterface
        @Override
        public synchronized void getVoteItemInfo(final String success, final String error) {
            VoteTaskService.getVoteItem(mVoteId, mVoteItemId, new VoteTaskService.OnVoteInfoResult() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public void onResult(String result, DaoException daoException) {
                    if (mView == null) {
                        return;
                    }
                    if (daoException != null) {
                        ToastUtils.display(mContext, ErrMsgHelper.getDaoExceptionErrMsg(mContext, daoException));
                        mView.showVoteInfoOnWeb(error, null);
                    } else {
                        // The item result goes to the page as is, with no added labels.
                        mView.showVoteInfoOnWeb(success, result);
                    }
                }
            });
        }
    }

    public void doShare() {
        // The stored template's placeholders are filled in; e.g. "a/${voteid}/b" with vote id "42"
        // becomes "a/42/b". An empty template stays empty and is still sent.
        String shareUrl = PropertySp.getInstance(mContext).getString("voteDetailShareUrl", "");
        if(!TextUtils.isEmpty(shareUrl)) {
            String orgName = UCManager.getInstance().getOrgName();
            String language = ClientResourceUtils.getMafAcceptLanguage();
            shareUrl = shareUrl.replace("${orgname}", orgName).replace("${voteid}", mVoteId).replace("${language}", language);
        }

        String shareTitle = "";
        String shareContent = "";
        String shareImgDen = "";
        if(null != mVoteInfo) {
            shareTitle = mVoteInfo.getTitle();
            try {
                String content = mVoteInfo.getContent();
                if(!TextUtils.isEmpty(content)) {
                    // Jsoup strips the HTML down to its text, so "<p>Pick <b>one</b></p>" becomes
                    // "Pick one"; on a runtime error the title is used as the content instead.
                    Document document = Jsoup.parse(content);
                    shareContent = document.text();
                }
            } catch (RuntimeException e) {
                shareContent = mVoteInfo.getTitle();
            }

            // Only the first cover image is shared, and it is fetched at the 640 size.
            if ((null != mVoteInfo.getCoverImages()) && !mVoteInfo.getCoverImages().isEmpty()) {
                shareImgDen = mVoteInfo.getCoverImages().get(0);
            }
        }

        MapScriptable<String, Object> map = new MapScriptable<>();
        map.put("shareTitle", shareTitle);
        map.put("shareContent", shareContent);
        map.put("shareJumpWebURL", shareUrl);
        map.put("shareJumpCmpURL", VoteComponent.getDetailCmpUri(mVoteId));
        // Exactly one of shareImgResId or shareImgURL is put, depending on whether a cover image
        // exists.
        if(TextUtils.isEmpty(shareImgDen)) {
            map.put("shareImgResId", R.drawable.vote_local_image_default);
        } else {
            String imageUrl = CsManager.getDownCsUrlByRangeDen(shareImgDen, CsManager.CS_FILE_SIZE.SIZE_640);
            map.put("shareImgURL", imageUrl);
        }

        try {
            // Runtime errors from the share event are logged, not thrown, so a missing share
            // handler does not crash the screen.
            AppFactory.instance().triggerEvent(mContext, "event_socialshare_present_menu", map);
        } catch (RuntimeException rex) {
            Log.w("triggerEvent", rex.getMessage(), rex);
        }
    }

    public void doCollect() {
        // mVoteInfo is read without a null check, so this may only be called after getVoteInfo has
        // loaded it.
        String imgDen = null;
        if((null != mVoteInfo.getCoverImages()) && !mVoteInfo.getCoverImages().isEmpty()) {
            imgDen = mVoteInfo.getCoverImages().get(0);
        }

        /**
         * 标题为空时使用内容
         */
        String collectionTitle = mVoteInfo.getTitle();
        if(TextUtils.isEmpty(collectionTitle))
        {
            collectionTitle = mVoteInfo.getContent();
        }

        // The context is passed as an Activity only when it is one; otherwise null is passed.
        VoteTaskService.doCollect((mContext instanceof Activity) ? (Activity)mContext : null,
                mVoteInfo.getId(),
                imgDen,mContext.getString(R.string.vote_text_vote),
                collectionTitle, new VoteTaskService.OnFavoriteInfoResult() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onFavoriteInfo(CollectUtils.FavoriteInfo favoriteInfo, boolean isActionSuc) {
                if(mView != null) {
                    mView.onDoCollectionCallback(favoriteInfo, isActionSuc);
                }
            }
        });
    }

    public void doCancelCollect(long id) {
        // The id passed here goes to the cancel request as it is; this method does not check it
        // against mVoteInfo.
        VoteTaskService.cancelCollect(id, new VoteTaskService.OnFavoriteInfoResult() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onFavoriteInfo(CollectUtils.FavoriteInfo favoriteInfo, boolean isActionSuc) {
                if(mView != null) {
                    mView.onCancelCollectionCallback(favoriteInfo, isActionSuc);
                }
            }
        });
    }

    public void doGetCollectionInfo() {
        // Looks up the favorite state by the vote id; only the info reaches the view, and the
        // success flag is ignored.
        VoteTaskService.getCollectionInfo(mVoteId, new VoteTaskService.OnFavoriteInfoResult() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onFavoriteInfo(CollectUtils.FavoriteInfo favoriteInfo, boolean isActionSuc) {
                if(mView != null) {
                    mView.onGeCollectionCallback(favoriteInfo);
                }
            }
        });
    }

    public JsCall getJsCall(WebView webView) {
        // A null web view gives null; otherwise each call creates a fresh bridge bound to that
        // view.
        return webView == null ? null : new JsCall(webView);
    }

    /**
     * Schemes are matched on a lowercased copy, but the original url is opened, so its case is
     * kept. Returns true once the url is handed to a web view, the dialer, a send-to intent or a
     * component page.
     */
    public boolean  doOpenLink(String url)
    {
        boolean result=false;
        if (!TextUtils.isEmpty(url))
        {
            try
            {
                // Only the lowercased copy is used for matching, so "HTTPS:" and "Tel:" both
                // match.
                String pUrl = url.toLowerCase();
                if (pUrl.startsWith("http:") || pUrl.startsWith("https:"))
                {
                    AfWebViewUtils.startAfWebView(mContext, url);
                    result=true;
                }
                else if(pUrl.startsWith("tel:")){
                    Intent intent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse(url));
                    // startActivity throws ActivityNotFoundException, a RuntimeException, when no
                    // app can handle the intent; the catch below then logs it and result stays
                    // false.
                    mContext.startActivity(intent);
                    result=true;
                }
                else if(pUrl.startsWith("mailto:")||pUrl.startsWith("smsto:")){
                    Intent intent = new Intent(Intent.ACTION_SENDTO,
                            Uri.parse(url));
                    mContext.startActivity(intent);
                    result=true;
                }
                else if(pUrl.startsWith("cmp:"))
                {
                    //跳部件页
                    AppFactory.instance().goPage(mContext, url);
                    result=true;
                }
                else if(pUrl.startsWith("www."))
                {
                    //不带http://前缀
                    pUrl = "http://" + url;
                    result = doOpenLink(pUrl);
                }
            }
            catch (RuntimeException e)
            {
                Logger.w("detail", "url:" + url + "error:" + e);
            }
        }
        // False for an empty url, an unknown scheme, or any runtime error raised before result is
        // set.
        return result;
    }
}
