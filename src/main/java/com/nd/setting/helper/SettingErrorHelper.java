/*
 * Turns request failures into user-facing messages and shows them as toasts. DaoExceptions go
 * through one private builder: when extra error info is present, its error code is mapped to a
 * string resource named SETTING_<code>; otherwise a few known connector statuses map to fixed
 * network messages. Anything unresolved falls back to a caller-supplied message id or the module
 * default, and other throwables get that fallback directly. The application context is fetched
 * from AppFactory on each call, and a null context gives an empty message instead of a lookup.
 */
package com.nd.setting.helper;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.setting.helper.utils.ToastUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.Status;
import com.nd.smartcan.frame.exception.DaoException;
import com.sdp.nd.social.settingui.R;

public class SettingErrorHelper {

	private static final String PREFIX = "SETTING_";

    private static final int DEFAULT_MSG_ID = R.string.SETTING_DEFAULT_ERROR;

	public SettingErrorHelper() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	////////////////////////////
	// getErrorCode
	////////////////////////////
	
	public static String getExceptionErrCode(Exception cause) {
		String code = "";
		if (cause != null 
				&& (cause instanceof DaoException)) {
			DaoException e = (DaoException) cause;
			if (e.getExtraErrorInfo() != null) {
				code = e.getExtraErrorInfo().getCode();
			}
		}
		return code;
	}
	
	public static String getDaoExceptionErrCode(DaoException cause) {
		String code = "";
		if (cause != null 
				&& (cause instanceof DaoException)) {
			DaoException e = (DaoException) cause;
			if (e.getExtraErrorInfo() != null) {
				code = e.getExtraErrorInfo().getCode();
			}
		}
		return code;
	}

	//////////////////////////////////////////
	// getThrowableErrorMsg
	/////////////////////////////////////////

	/**
     * 获取Throwable异常描述
     * @param t	Throwable异常
     * @return	异常描述字符串
     */
	public static String getThrowableErrorMsg(Throwable t) {
		String msg = "";
		if (t != null && (t instanceof DaoException)) {
			DaoException e = (DaoException) t;
			msg = getDaoExceptionErrMsg(e);
		} else {
			Context ctx = getContext();
			msg = ctx.getString(DEFAULT_MSG_ID);
		}
		return msg;
	}

	/**
     * 获取Throwable异常描述
     * @param t	Throwable异常
     * @param defaultMsgId	异常默认描述
     * @return	异常描述字符串
     */
	public static String getThrowableErrorMsg(Throwable t, int defaultMsgId) {
		String msg = "";
		if (t != null && (t instanceof DaoException)) {
			DaoException e = (DaoException) t;
			msg = getDaoExceptionErrMsg(e, defaultMsgId);
		} else {
			Context ctx = getContext();
			msg = ctx.getString(defaultMsgId);
		}
		return msg;
	}
	
	/**
     * 获取异常描述
     * @param cause 异常
     * @param defaultMsgId	异常默认描述
     * @return	异常描述字符串
     */
	public static String getExceptionErrorMsg(Exception cause, int defaultMsgId) {
		String msg = "";
		if (cause != null && (cause instanceof DaoException)) {
			DaoException e = (DaoException) cause;
			msg = getDaoExceptionErrMsg(e, defaultMsgId);
		} else {
			// If defaultMsgId is not a valid string resource, getString throws and the module
			// default message is used instead.
			try{
				Context ctx = getContext();
				msg = ctx.getString(defaultMsgId);
			}catch(Exception ex){
				msg = getContext().getString(DEFAULT_MSG_ID);
			}
		}
		return msg;
	}
	
	public static String getDaoExceptionErrMsg(DaoException e) {
		return getDaoExceptionErrMsg(getContext(), e, DEFAULT_MSG_ID);
	}
	
	/**
     * 获取DaoException异常描述
     */
	public static String getDaoExceptionErrMsg(DaoException e, int defaultMsgId) {
		return getDaoExceptionErrMsg(getContext(), e, defaultMsgId);
	}

	
	/**
     * 获取异常描述
     * @param ctx 上下文
     * @param e DaoException
     * @param defaultMsgId	异常默认描述
     * @return	异常描述字符串
     */
	private static String getDaoExceptionErrMsg(Context ctx, DaoException e, int defaultMsgId) {
		// A null context gives an empty string; if building the message throws, the catch leaves
		// the result null.
		String errMsg = null;

		try {
			if (ctx == null){
				errMsg = "";
			} else {
                // The id is turned into text first so that the String overload can use it as the
                // fallback message.
                errMsg = getDaoExceptionErrMsg(ctx, e, ctx.getString(defaultMsgId));
			}
		} catch(Exception ex) {
		}

		return errMsg;
	}

    /**
     * 获取异常描述
     * @param errCode 错误码
     * @param defaultMsg 默认描述
     * @return	异常描述字符串
     */
    public static String getErrorMsg(String errCode,String defaultMsg){
        // The code's own string is used when it exists; otherwise defaultMsg, or the module
        // default when defaultMsg is empty.
        Context ctx = getContext();

        String errMsg = defaultMsg;
        if (ctx == null){
            errMsg = "";
        } else {
            if (TextUtils.isEmpty(errMsg)){
                errMsg = ctx.getString(DEFAULT_MSG_ID);
            }
            errMsg = getStringByErrorCode(getContext(), errCode, errMsg);

        }

        return errMsg;
    }

	/**
     * 获取异常描述
     * @param ctx 上下文
     * @param e DaoException
     * @param errMsg	异常默认描述
     * @return	异常描述字符串
     */
	private static String getDaoExceptionErrMsg(Context ctx, DaoException e, String errMsg) {
		// A null exception returns errMsg unchanged.
		if (e != null) {
			ExtraErrorInfo ext = e.getExtraErrorInfo();
			// Server error codes take precedence; the connector status is checked only when no
			// extra error info came back.
			if (ext != null) {
				// 优先使用http数据报中的errorcode
				String errorCode = ext.getCode();
				errMsg = getStringByErrorCode(ctx, errorCode, errMsg);

			} else {
				// 其次使用exception的错误
				int status = e.getStatus().getCode();
				// Statuses other than these four keep the incoming errMsg.
				if (status == Status.CONNECTOR_ERROR_NETWORK_CONNECTION_FAILED.getCode()) {
					errMsg = ctx.getString(R.string.waf_status_network_connection_failed);
				} else if (status == Status.CONNECTOR_ERROR_NETWORK_CONNECTION_TIMEOUT.getCode()) {
					errMsg = ctx.getString(R.string.waf_status_network_connection_timeout);
				} else if (status == Status.CUSTOMIZE_CANCLE_BY_INTERCEPTOR.getCode()) {
					errMsg = ctx.getString(R.string.waf_status_cancel_by_interceptor);
				} else if (status == Status.CONNECTOR_ERROR_UNKNOWN.getCode()){
					errMsg = ctx.getString(R.string.waf_status_unknown_error);
				}
			}

			// Also catches an empty fallback passed in, so an empty result becomes the module
			// default message.
			if (TextUtils.isEmpty(errMsg)) {
				errMsg = ctx.getString(DEFAULT_MSG_ID);
			}
		}

		return errMsg;
	}
	
	/**
	 * 从code获取描述
	 * @param code	错误码
	 * @param defMsg	默认信息
	 * @return	描述字符串
	 */
	private static String getStringByErrorCode(Context ctx, String code, String defMsg) {
		String errMsg = defMsg;

		// Example: code "ABC/DEF" becomes "ABC_DEF", gets the prefix, and is looked up as string
		// SETTING_ABC_DEF; a code that already starts with SETTING_ is not prefixed again. A
		// missing resource gives id 0, and defMsg is kept.
		if (code != null && code.length() > 0) {
			code = code.replace("/", "_");

			StringBuilder errId = new StringBuilder();
			if (!code.startsWith(PREFIX)) {
				errId.append(PREFIX);
			}
			errId.append(code);

			int resId = getStrIdByName(ctx, errId.toString());
			if (resId != 0) {
				errMsg = ctx.getString(resId);
			}
		}
		return errMsg;
	}

	/**
     * 获取字段资源ID
     * @param name	字段名称
     * @return	id
     */
	public static int getStrIdByName(Context ctx, String name) {
		// Returns 0 when the context is null, the name is empty, or no string resource has that
		// name.
		return ctx != null && !TextUtils.isEmpty(name) ? 
				ctx.getResources().getIdentifier(name, "string", ctx.getPackageName()) : 0;
	}
	
	/**
	 * Returns null instead of throwing when AppFactory cannot supply a context.
	 */
	private static Context getContext() {
		Context ctx = null;
		try {
			ctx = AppFactory.instance().getApplicationContext();
		} catch(Exception e) {

		}
		return ctx;
	}

    /**
     * Any failure while building or showing the toast is swallowed, so this can be called from an
     * error handler without throwing.
     */
    public static void show(Throwable t) {
        try {
            ToastUtil.show(getThrowableErrorMsg(t));
        }catch (Exception e){
            //nothing to do
        }
    }

    public static void show(Throwable t, int defaultStrId){
        try {
            ToastUtil.show(getThrowableErrorMsg(t, defaultStrId));
        }catch (Exception e){
            //nothing to do
        }
    }
}
