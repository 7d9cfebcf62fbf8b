/*
 * Base for messages that upload a file before they are sent. getUploadObservable builds and
 * submits an upload task, marks the message as sending, and returns a stream whose events update
 * the upload file's progress. On success the handlers copy md5, name, size and dentry id from the
 * response into that file and pass the message to the sender for its content type. The same
 * completion work also runs through the ICSFileUploadListener callbacks, which act only when the
 * reported path belongs to this message's upload file. Any failure marks the message SEND_FAIL.
 */
package nd.sdp.android.im.core.im.messageImpl;

import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.model.Dentry;

import java.io.File;

import nd.sdp.android.im.common.transmit.bean.UploadEntity;
import nd.sdp.android.im.common.transmit.enumConst.TransmitFileType;
import nd.sdp.android.im.common.transmit.request.groupFile.GetGroupFileTokenImpl;
import nd.sdp.android.im.common.transmit.request.groupFile.GroupFileTransmitConfig;
import nd.sdp.android.im.common.transmit.request.groupFile.RegisterGroupFile;
import nd.sdp.android.im.common.transmit.request.normal.GetTokenImpl;
import nd.sdp.android.im.common.transmit.request.normal.RegisterConversationFile;
import nd.sdp.android.im.common.transmit.request.normal.TransmitConfig;
import nd.sdp.android.im.core.IMSDKGlobalVariable;
import nd.sdp.android.im.core.IMSDKInstanceHolder;
import nd.sdp.android.im.core.im.conversation.ConversationImpl;
import nd.sdp.android.im.core.im.conversation.file.bean.FileInfo;
import nd.sdp.android.im.core.im.fileImpl.SDPFileImpl;
import nd.sdp.android.im.core.im.imUtils.IMSDKMessageUtils;
import nd.sdp.android.im.core.im.messageSender.MessageSenderFactory;
import nd.sdp.android.im.core.orm.frame.annotation.Table;
import nd.sdp.android.im.core.utils.NetWorkUtils;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.fileTransmit.ICSFileUploadListener;
import nd.sdp.android.im.sdk.fileTransmit.UploadManagerFactory;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.enumConst.MessageStatus;
import nd.sdp.android.im.transmit_sdk.TransmitManager;
import nd.sdp.android.im.transmit_sdk.task.enumConst.TaskStatus;
import nd.sdp.android.im.transmit_sdk.task.interfaces.IDoAfterTransmit;
import nd.sdp.android.im.transmit_sdk.task.interfaces.builder.IUploadTaskBuilder;
import nd.sdp.android.im.transmit_sdk.task.interfaces.data.IUploadTaskInfo;
import nd.sdp.android.im.transmit_sdk.task.interfaces.task.IUploadTask;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 有文件上传的消息
 *
 */
@Table(createTable = "CREATE TABLE IF NOT EXISTS messages ( \"localMsgId\"  varchar(60) PRIMARY KEY not null,\"recall_flag\"  INTEGER,\"ext2\"  TEXT,\"time\"  INTEGER,\"msgId\"  INTEGER NOT NULL,\"rawMessage\"  TEXT,\"inBoxMsgId\"  INTEGER,\"entityGroupType\"  INTEGER,\"contentType\"  varchar(20) not null,\"contentEncoding\"  varchar(20),\"ext_values\"  TEXT,\"isResend\"  INTEGER,\"conversationId\"  varchar(20),\"status\"  INTEGER,\"searchText\"  TEXT,\"wseq\"  INTEGER,\"ext1\"  TEXT,\"replaceId\"  TEXT,\"header\"  TEXT,\"qosflag\"  INTEGER,\"localPath\"  varchar(200),\"isRead\"  INTEGER,\"sender\"  varchar(20),\"isAck\"  INTEGER,\"origin\"  INTEGER,\"msgSeq\"  BIGINT )", name = "messages", execAfterTableCreated = "CREATE UNIQUE INDEX unique_index_%s ON %s (conversationId,msgid);create index index_%s on %s (conversationId,time,isRead)")
public abstract class BaseTransmitMessageImpl extends SDPMessageImpl implements ICSFileUploadListener {

	public BaseTransmitMessageImpl() {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	/**
	 * 在发消息之前获取上传文件的可观察对象
	 * @param uploadEntity 上传文件实体对象
	 * @param conversation 当前会话
	 * @return
	 */
	public Observable<IUploadTaskInfo> getUploadObservable(UploadEntity uploadEntity, ConversationImpl conversation) {
		// Chooses the storage path, the token source and the post-upload registration by
		// conversation type and file kind. It then submits the task and returns its event stream
		// wrapped by handleUploadEvents.
		TransmitFileType fileType = uploadEntity.getFileType();
		FileInfo fileInfo = new FileInfo();
		fileInfo.setName(uploadEntity.getFileName());
		fileInfo.setType(fileType.getType());

		IUploadTaskBuilder builder;
		String tempName;
		String toPath;
		IGetToken tokenGetter;
		IDoAfterTransmit task;

		// Only a FILE in a GROUP conversation goes to the group share; every other case takes the
		// else branch. For chatter URI 123 and file a.txt the target is <group
		// service>/123/gshare/a.txt.
		if (conversation.getEntityGroupTypeValue() == EntityGroupType.GROUP.getValue() && fileType == TransmitFileType.FILE) {
			String chatterURI = conversation.getChatterURI();

			tempName = GroupFileTransmitConfig.getGroupServiceName(chatterURI);
			toPath = tempName + "/" + chatterURI
					+ "/" + "gshare" + "/" + uploadEntity.getFileName();

			tokenGetter = new GetGroupFileTokenImpl(chatterURI);
			task = new RegisterGroupFile(chatterURI);

		} else {
			tempName = TransmitConfig.getServiceName();
			// Here the path is keyed by entity group id and type name, e.g.
			// <service>/<entityGroupId>/<type name>/a.txt, and both the token and the registration
			// use the conversation id.
			toPath = tempName + "/" + uploadEntity.getEntityGroupId()
					+ "/" + fileType.getName() + "/" + uploadEntity.getFileName();

			tokenGetter = new GetTokenImpl(conversation.getConversationId(), fileType.getType());
			task = new RegisterConversationFile(conversation.getConversationId(), fileInfo);
		}

		builder = (IUploadTaskBuilder) TransmitManager.taskBuilder(tempName).forUpload().doAfterUpload(task).setPublic();
		IUploadTask iTask = (IUploadTask) builder.fromPath(uploadEntity.getLocalPath())
				.getTokenBy(tokenGetter).quickTransmitBy(uploadEntity.getMd5())
				.groupBy(conversation.getConversationId()).toPath(toPath).build();

		Observable<IUploadTaskInfo> observable;

		try {
			String taskId = iTask.submit();
			// The task id is kept in the ext values under taskId_upload and is rewritten only when
			// it differs from the stored one.
			String taskId_upload = getExtraValue("taskId_upload");
			if (TextUtils.isEmpty(taskId_upload) || !taskId_upload.equals(taskId)) {
				addExtValue("taskId_upload", taskId, true);
			}

			// SEND_SENDING is set only after submit returns. If submit or getting the stream
			// throws, the catch sets SEND_FAIL and returns an error stream that skips
			// handleUploadEvents, so onFail does not run a second time.
			IMSDKMessageUtils.setStatusAndNotify(MessageStatus.SEND_SENDING, this, conversation);
			observable = iTask.getBean().asObservable();

		} catch (Exception e) {
			e.printStackTrace();
			IMSDKMessageUtils.setStatusAndNotify(MessageStatus.SEND_FAIL, this, conversation);
			return Observable.error(e);
		}

		return handleUploadEvents(observable);
	}

	/**
	 * The doOnNext side effects run for every event before takeFirst filters, so progress and
	 * failures are recorded even though the subscriber receives only the TASK_SUCCESS event. They
	 * run only while the returned observable is subscribed.
	 */
	private Observable<IUploadTaskInfo> handleUploadEvents(Observable<IUploadTaskInfo> observable) {
		return observable.doOnNext(new Action1<IUploadTaskInfo>() {
			@Override
			public void call(IUploadTaskInfo taskInfo) {

				if(taskInfo.getTaskStatus() == TaskStatus.TASK_START){

					if (Logger.isLoggable(Log.DEBUG)) {
						Logger.d("FileMessageImpl", "doOnNext onStart");
					}
				}else if(taskInfo.getTaskStatus() == TaskStatus.TASK_FINISH){

					if (Logger.isLoggable(Log.DEBUG)) {
						Logger.d("FileMessageImpl", "doOnNext onFinish");
					}

					// TASK_FINISH and TASK_PROGRESS both copy the byte counts, e.g. 512 of 2048
					// sets transmitBytes to 512 and filesize to 2048.
					onProgress(taskInfo.getTransmitBytes(), taskInfo.getTotalBytes());

				}else if(taskInfo.getTaskStatus() == TaskStatus.TASK_PROGRESS){

					if (Logger.isLoggable(Log.DEBUG)) {
						Logger.d("FileMessageImpl", "doOnNext onProgress");
					}

					onProgress(taskInfo.getTransmitBytes(), taskInfo.getTotalBytes());

				}else if(taskInfo.getTaskStatus() == TaskStatus.TASK_REGISTER_FINISH){

					if (Logger.isLoggable(Log.DEBUG)) {
						Logger.d("FileMessageImpl", "doOnNext onRegisterFinish");
					}
				}else if(taskInfo.getTaskStatus() == TaskStatus.TASK_SUCCESS){

					if (Logger.isLoggable(Log.DEBUG)) {
						Logger.d("FileMessageImpl", "doOnNext onSuccess");
					}

					// With no response data the message is not sent and is marked failed, since
					// takeFirst still ends the stream on this event.
					if (taskInfo.getRespData() != null) {
						com.nd.smartcan.content.base.bean.Dentry dentry =
								(com.nd.smartcan.content.base.bean.Dentry) taskInfo.getRespData();
						// This fills the file fields and sends the message; the cast requires the
						// response data to be this Dentry type.
						onSuccess(dentry);

					} else {
						onFail();
					}
				}else if(taskInfo.getTaskStatus() == TaskStatus.TASK_PAUSE){

					if (Logger.isLoggable(Log.DEBUG)) {
						Logger.d("FileMessageImpl", "doOnNext onPause");
					}
				}else if(taskInfo.getTaskStatus() == TaskStatus.TASK_RESUME){

					if (Logger.isLoggable(Log.DEBUG)) {
						Logger.d("FileMessageImpl", "doOnNext onResume");
					}
				}else if(taskInfo.getTaskStatus() == TaskStatus.TASK_FAIL){

					if (Logger.isLoggable(Log.DEBUG)) {
						Logger.d("FileMessageImpl", "doOnNext onFail");
					}

					// The stream is not ended here, and takeFirst keeps waiting for a success
					// event.
					onFail();
				}else if(taskInfo.getTaskStatus() == TaskStatus.TASK_CANCEL){

					if (Logger.isLoggable(Log.DEBUG)) {
						Logger.d("FileMessageImpl", "doOnNext onCancel");
					}
				}
			}
		}).doOnError(new Action1<Throwable>() {
			@Override
			public void call(Throwable throwable) {

				if (Logger.isLoggable(Log.DEBUG)) {
					Logger.d("FileMessageImpl", "doOnError:" + throwable.getMessage());
				}
				// An exception thrown by the doOnNext handler above also arrives here as an error,
				// so it too marks the message failed before the error passes on.
				onFail();
			}
		}).takeFirst(new Func1<IUploadTaskInfo, Boolean>() {
			@Override
			public Boolean call(IUploadTaskInfo taskInfo) {

				if (Logger.isLoggable(Log.DEBUG)) {
					Logger.d("FileMessageImpl", "takeFirst");
				}

				// The first TASK_SUCCESS is emitted and the stream completes; if the source
				// completes without one, the subscriber sees an empty stream.
				return taskInfo.getTaskStatus() == TaskStatus.TASK_SUCCESS;
			}
		});
	}

	/**
	 * Listener route, used outside the stream. It acts only when filePath is this message's upload
	 * file, so callbacks for other files are ignored.
	 */
	@Override
	public void onSuccess(Dentry dentry, String filePath) {
		System.out.print("onSuccess:" + filePath + "," + dentry.getDentryId() + "," + dentry.getINode().getMd5() + "\n");
		ConversationImpl conversationImpl = (ConversationImpl) _IMManager.instance.getConversation(getConversationId());
		if (conversationImpl == null) {
			Logger.e("FileMessageImpl", "onSuccess but conversation is null");
			onFail(filePath, new Exception("onSuccess but conversation is null"));
			return;
		}
		if (this.isUploadPath(filePath)) {
			// 添加flag，表示已上传
			if (this.isAllUploaded()) {
				addToExtraValueMap("upload", "true");
			}
			SDPFileImpl uploadFile = this.getUploadFile();
			if (!TextUtils.isEmpty(dentry.getINode().getMd5())) {
				uploadFile.setMd5(dentry.getINode().getMd5());
			}
			uploadFile.setName(dentry.getName());
			// doSuccssOnSub runs before size and url are updated, so an override sees the new md5
			// and name but the previous size and url.
			this.doSuccssOnSub();

			//size是塞到INode里面去了，所以在这里取
			uploadFile.setFilesize(dentry.getINode().getSize());
			uploadFile.setUrl(dentry.getDentryId().toString());

			//上传完成后移除文件上传监听
			UploadManagerFactory.INSTANCE.getUploadManager(mConversationId).removeUploadListener(this);

			// The message is sent only after the file fields are set, so packMessage in
			// getSendContent works on the uploaded values.
			MessageSenderFactory.INSTANCE.getMessageSender(this.getContentType()).sendMessage(this, conversationImpl);
		}
	}

	/**
	 * Stream counterpart of the listener callback: it makes the same field updates and send, but
	 * has no path check and no listener to remove.
	 */
	public void onSuccess(com.nd.smartcan.content.base.bean.Dentry dentry) {
		System.out.print("onSuccess:16842794," + dentry.getDentryId() + "," + dentry.getINode().getMd5() + "\n");
		ConversationImpl conversationImpl = (ConversationImpl) _IMManager.instance.getConversation(getConversationId());
		if (conversationImpl == null) {
			Logger.e("FileMessageImpl", "onSuccess but conversation is null");
			onFail();
			return;
		}
		// 添加flag，表示已上传
		if (this.isAllUploaded()) {
			addToExtraValueMap("upload", "true");
		}
		SDPFileImpl uploadFile = this.getUploadFile();
		if (!TextUtils.isEmpty(dentry.getINode().getMd5())) {
			uploadFile.setMd5(dentry.getINode().getMd5());
		}
		uploadFile.setName(dentry.getName());
		this.doSuccssOnSub();

		//size是塞到INode里面去了，所以在这里取
		uploadFile.setFilesize(dentry.getINode().getSize());
		uploadFile.setUrl(dentry.getDentryId().toString());

		MessageSenderFactory.INSTANCE.getMessageSender(this.getContentType()).sendMessage(this, conversationImpl);
		}

	@Override
	public void onFail(String filePath, Exception e) {
		if (this.isUploadPath(filePath)) {
			IConversation conversation = IMSDKInstanceHolder.INSTANCE.getConversationManager().getConversation(getConversationId());
			IMSDKMessageUtils.setStatusAndNotify(MessageStatus.SEND_FAIL, this, (ConversationImpl) conversation);

			//上传失败后移除文件上传监听
			UploadManagerFactory.INSTANCE.getUploadManager(mConversationId).removeUploadListener(this);
		}
	}

	/**
	 * Looks the conversation up through the conversation manager and casts it to ConversationImpl
	 * for the status notification.
	 */
	public void onFail() {
		IConversation conversation = IMSDKInstanceHolder.INSTANCE.getConversationManager().getConversation(getConversationId());
		IMSDKMessageUtils.setStatusAndNotify(MessageStatus.SEND_FAIL, this, (ConversationImpl) conversation);
	}

	@Override
	public void onProgress(String filePath, long transmitBytes, long totalBytes) {
		// totalBytes replaces filesize on every event, so the size follows what the uploader
		// reports.
		if (this.isUploadPath(filePath)) {
			SDPFileImpl uploadFile = this.getUploadFile();
			uploadFile.setTransmitBytes(transmitBytes);
			uploadFile.setFilesize(totalBytes);
		}
	}

	public void onProgress(long transmitBytes, long totalBytes) {

		SDPFileImpl uploadFile = this.getUploadFile();
		uploadFile.setTransmitBytes(transmitBytes);
		uploadFile.setFilesize(totalBytes);
	}

	/**
	 * 判断路径是否为本消息的上传文件路径
	 *
	 * @param filePath 文件路径
	 * @return
	 */
	private boolean isUploadPath(String filePath) {
		// A path matches if it equals either the file's current or original path; a null path or a
		// missing upload file gives false.
		boolean bUploading = false;
		if (filePath != null) {
			SDPFileImpl file = this.getUploadFile();
			if (file == null) {
				Logger.e("FileMessageImpl", "onSuccess but file or path is null");
			} else if (filePath.equals(file.getPath()) || filePath.equals(file.getOriginalPath())) {
				bUploading = true;
			}
		}
		return bUploading;
	}

	/**
	 * 判断是否全部上传成功
	 *
	 * @return
	 */
	protected boolean isAllUploaded() {
		return true;
	}

	/**
	 * 在这个消息所有可上传的文件上传成功时被调用
	 */
	protected void doSuccssOnSub() {

	}

	/**
	 * 打包消息后获取发送内容
	 */
	@Override
	public String getSendContent() {
		//在发送之前打包消息
		packMessage();
		// packMessage runs first, so the parent builds the content from the fields filled in after
		// the upload.
		return super.getSendContent();
	}

	@Override
	public boolean isNeedAutoResend() {
		// A message whose upload already succeeded can always be resent. Otherwise it needs active
		// Wi-Fi, an upload file, and a file that isUploadable accepts, so a failed upload on
		// mobile data is not resent automatically.
		if (!this.isUploadSuccess()) {
			if (!NetWorkUtils.isWiFiActive(IMSDKGlobalVariable.getContext())) {
				Log.w("autoResend", "not wifi");
				return false;
			}

			SDPFileImpl file = this.getUploadFile();
			if (file == null) {
				Log.w("autoResend", "can't find upload file");
				return false;
			}

			if (!this.isUploadable(file))
				return false;
		}

		return true;
	}

	/**
	 * 判断文件是否可以上传
	 *
	 * @param file 文件对象
	 * @return
	 */
	protected boolean isUploadable(SDPFileImpl file) {
		// A file with an md5 passes without touching the disk; without one, the local path must be
		// non-empty and name an existing file.
		if (TextUtils.isEmpty(file.getMd5())) {
			String localPath = file.getLocalPath();
			if (TextUtils.isEmpty(localPath)) {
				Log.w("autoResend", "no local path");
				return false;
			}
			File localFile = new File(localPath);
			if (!localFile.exists()) {
				Log.w("autoResend", "file not exists");
				return false;
			}
		}
		return true;
	}

}
