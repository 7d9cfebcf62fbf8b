/*
 * Static entry points for net disk operations. Directory and file calls go through
 * NetDiskRemoteApi, and their results are built into NetDiskDentry objects. Uploads, downloads and
 * stops go through CSClient transfer tasks that are identified by task id strings. Move, rename
 * and delete choose the file or directory API by the isDir flag (0 for a file, 1 for a directory)
 * and return the dentry that was passed in. Upload remote paths join the user root path and a file
 * name.
 */
package com.nd.android.sdp.netdisk.sdk.common.util;

import android.text.TextUtils;
import android.util.Log;

import com.nd.android.sdp.netdisk.sdk.NetDiskConfig;
import com.nd.android.sdp.netdisk.sdk.api.NetDiskRemoteApi;
import com.nd.android.sdp.netdisk.sdk.remote.listener.DownloadTaskListener;
import com.nd.android.sdp.netdisk.sdk.remote.listener.UploadTaskListener;
import com.nd.android.sdp.netdisk.sdk.model.result.dir.ResultGetDir;
import com.nd.android.sdp.netdisk.sdk.model.result.dir.ResultPostCreateDir;
import com.nd.android.sdp.netdisk.sdk.model.result.file.ResultGetFile;
import com.nd.android.sdp.netdisk.sdk.model.result.file.ResultGetFileList;
import com.nd.android.sdp.netdisk.sdk.model.result.file.ResultPostCreateFile;
import com.nd.android.sdp.netdisk.sdk.model.strategy.GetFilesOrder;
import com.nd.android.sdp.netdisk.sdk.model.strategy.GetFilesSort;
import com.nd.android.sdp.netdisk.sdk.netdisklist.bean.NetDiskDentry;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.obj.CSClient;
import com.nd.smartcan.content.obj.listener.IDownLoadProcessListener;
import com.nd.smartcan.content.obj.listener.IUploadProcessListener;
import com.nd.smartcan.core.restful.ResourceException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;

public class NetDiskDaoManager {
	/**
	 * Both upload methods pass this to CSClient as the transfer priority, and nothing in this
	 * class changes it.
	 */
	private static int priority = 0;

	static {
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	/**
	 * 将默认的根目录包装成一个NetDiskDentry
	 * 
	 * @return 根目录NetDiskDentry对象
	 */
	public static NetDiskDentry createRootDentry() {
		NetDiskDentry dentry = new NetDiskDentry();
		// Id 0, parent 0 and isDir 1 are exactly the values isRootDentry accepts as the root.
		dentry.setId(0);
		dentry.setParentId(0);
		dentry.setIsDir(1); // 目录

		return dentry;
	}

	
	/**
	 * 获取指定id的目录
	 * 
	 * @param id
	 * @return 目录NetDiskDentry对象，查询无结果时为null
	 * @throws ResourceException
	 */
	public static NetDiskDentry getDentry(long id) throws ResourceException {
		// A null result gives null instead of an exception, while a ResourceException from the API
		// still propagates.
		ResultGetDir dir = NetDiskRemoteApi.getDir(id);
		if( null != dir ){
			return dir.buildNetDiskDentry();
		} 
		return null;
	}
	
	/**
	 * 在指定目录下创建文件夹
	 * @param parentId
	 * @param dirName
	 * @return
	 * @throws ResourceException 
	 * @throws JSONException 
	 */
	public static NetDiskDentry createDir( long parentId, String dirName ) throws ResourceException, JSONException{
		ResultPostCreateDir createDir = NetDiskRemoteApi.createDir(parentId, dirName);
		if( null != createDir ){
			return createDir.buildNetDiskDentry();
		} 
		return null;
	}
	
	/**
	 * 移动当前文件或文件夹到指定的目录
	 * 
	 * @param dentry
	 * @param prontDirId
	 * @return
	 * @throws ResourceException
	 * @throws JSONException
	 */
	public static NetDiskDentry moveDentry(NetDiskDentry dentry, long prontDirId) throws ResourceException, JSONException {
		if( null != dentry ){
			// The dentry's parent id is not updated after the move. Any isDir value other than 0
			// or 1 makes no remote call, and a null dentry returns null.
			switch ( dentry.getIsDir() ) {
			case 0:
				NetDiskRemoteApi.moveFile( dentry.getId(), prontDirId );
				break;
			case 1:
				NetDiskRemoteApi.moveDir(dentry.getId(), prontDirId );
				break;	
			default:
				break;
			}
		}				
		return dentry;
	} 	
	
	/**
	 * 重命名当前文件或文件夹名称。
	 * 
	 * @throws ResourceException
	 * @throws JSONException
	 */
	public static NetDiskDentry renameDentry(NetDiskDentry dentry, String name) throws ResourceException, JSONException {
		if( null != dentry ){
			switch ( dentry.getIsDir() ) {
			case 0:
				// The name is taken from the server's reply rather than the argument, so the
				// dentry shows whatever name the server stored.
				dentry.setName( NetDiskRemoteApi.renameFile( dentry.getId(), name ).getName() );
				break;
			case 1:
				dentry.setName( NetDiskRemoteApi.renameDir( dentry.getId(), name ).getName() );
				break;	
			default:
				break;
			}
		}				
		return dentry;
	} 	
	
		
	/**
	 * 根据文件md5在目标目录下创建文件
	 * 
	 * @param fileMd5
	 * @param target_dir_id
	 * @param name
	 * @return
	 * @throws ResourceException
	 * @throws JSONException 
	 */
	public static NetDiskDentry createFile(String fileMd5, long target_dir_id, String name) throws ResourceException, JSONException {
		ResultPostCreateFile resultPostCreateFile = NetDiskRemoteApi.createFile(fileMd5, target_dir_id, name);
		if( null != resultPostCreateFile ){
			return resultPostCreateFile.buildNetDiskDentry();
		} 
		return null;
	}
	
	
	/**
	 * 根据md5进行文件快速上传。
	 * 
	 * @param fileMd5
	 * @param dentryName
	 * @return md5或文件名为空时返回null
	 * @throws Exception 
	 */
	public static Dentry quickUploadByMd5(String fileMd5,  String dentryName) throws Exception {
		Log.i("NetDiskDaoManager", "tryQuickUploadByMd5 :: md5-->"+ fileMd5+" , fileName-->"+dentryName);
		// If either the md5 or the name is empty, the method returns null without contacting
		// CSClient.
		if(!TextUtils.isEmpty(fileMd5) && !TextUtils.isEmpty(dentryName)){
			//拼接remotePath：用户根路径/dentryName
			String remotePath = getUserRootPath()+File.separator+dentryName;
			Dentry dentry = CSClient.tryQuickUploadByMd5(NetDiskConfig.INSTANCE.getUploadServiceName(), fileMd5, remotePath, priority, new UploadTaskListener(), null);
			return dentry;
		} 
		return null;
	}
	
	/**
	 * 根据id下载文件
	 * 
	 * @param id				dentry_id
	 * @param fingerPrint		文件UUID
	 * @param filePath			文件保存本地路径
	 * @param downloadListener	下载进度回调
	 * @return 任务id
	 */
	public static String downloadFile(long id, String fingerPrint, String filePath, IDownLoadProcessListener downloadListener){
		Log.i("NetDiskDaoManager", "doDownload :: id-->"+ id +" , dentryId-->"+fingerPrint+" , localPath-->"+filePath);
		// fingerPrint must be a UUID string, otherwise UUID.fromString throws
		// IllegalArgumentException before any task starts. The dentry id goes to
		// DownloadTaskListener.
		String taskId = CSClient.downloadById(NetDiskConfig.INSTANCE.getDownloadServiceName(), UUID.fromString(fingerPrint), filePath, "", 0, downloadListener, new DownloadTaskListener(id), null);
		Log.i("NetDiskDaoManager", "doDownload-->"+taskId);
		return taskId;
	}
	
	/**
	 * 上传本地文件
	 * 
	 * @param filePath			本地文件
	 * @param filename			上传文件名
	 * @param uploadListener	上传进度回调
	 * @return 任务id
	 */
	public static String uploadFile(String filePath, String filename,  IUploadProcessListener uploadListener){
		Log.i("NetDiskDaoManager", "doUpload :: localPath-->"+ filePath+" , fileName-->"+filename);
		//拼接remotePath：用户根路径/filename
		String remotePath = getUserRootPath()+File.separator+filename;
		String taskId = CSClient.upload(NetDiskConfig.INSTANCE.getUploadServiceName(), filePath, remotePath, "", priority, uploadListener, new UploadTaskListener(), null);
		Log.i("NetDiskDaoManager", "doUpload-->"+taskId);
		return taskId;
	
	}
	

	/**
	 * 分页列出目录下所有文件。
	 * 
	 * @param dirId
	 * @param order
	 * @param sort
	 * @param pageSize
	 * @return
	 * @throws ResourceException
	 */
	public static List<NetDiskDentry> listFiles(long dirId, GetFilesOrder order, GetFilesSort sort, int pageSize) throws ResourceException {
		List<NetDiskDentry> files = new ArrayList<NetDiskDentry>();
		boolean hasMoreFile = true;
		int offset = 0;
		// Pages are fetched until offset reaches total, or a page is empty, or the result is null.
		// For example, total 45 with pageSize 20 fetches at offsets 0, 20 and 40, then stops at
		// 45.
		while (hasMoreFile) {
			ResultGetFileList resultFiles = NetDiskRemoteApi.getFiles(dirId, order, sort, offset, pageSize);
			if (resultFiles != null) {
				int total = resultFiles.getTotal();
				List<ResultGetFile> items = resultFiles.getItems();
				if (items != null && !items.isEmpty()) {
					for (ResultGetFile file : items) {
						if (resultFiles != null) {
							NetDiskDentry netDiskDentry = file.buildNetDiskDentry();
							if (netDiskDentry != null) {
								files.add(netDiskDentry);
							}
						}
					}
					// The offset advances by the number of items actually returned, not by
					// pageSize, so a short page skips nothing. Items whose built dentry is null
					// are dropped but still counted.
					offset += items.size();
					if (offset >= total) {
						hasMoreFile = false;
					}
				} else {
					hasMoreFile = false;
				}
			} else {
				hasMoreFile = false;
			}
		}

		return files;
	}	
	
	/**
	 * 是否是根目录
	 * 
	 * @return
	 */
	public static boolean isRootDentry(NetDiskDentry dentry) {
		if ( null != dentry ) {
			// The root is a directory with id 0 and parent 0 or -1.
			if ( (1 == dentry.getIsDir()) && (0 == dentry.getId())
					&& (0 == dentry.getParentId() || -1 == dentry.getParentId())) {
				return true;
			}
		}
		return false;
	}
	
		
	/**
	 * 由taskId停止传输
	 * 
	 * @param taskId
	 * @return
	 */
	public static boolean stopTask(String taskId) {	
		// A null or empty task id returns false without calling CSClient.
		if(!TextUtils.isEmpty(taskId)){
			return CSClient.stop(taskId);			
		}		
		return false;		
	}
	
	/**
	 * 删除当前文件或文件夹。
	 * 
	 * @param dentry
	 * @return
	 * @throws ResourceException
	 */
	public static NetDiskDentry deleteDentry(NetDiskDentry dentry) throws ResourceException {
		if( null != dentry ){
			// The file or directory delete is chosen by isDir, and the same dentry object is
			// returned even after it is deleted remotely.
			switch ( dentry.getIsDir() ) {
			case 0:
				NetDiskRemoteApi.deleteFile(dentry.getId());
				break;
			case 1:
				NetDiskRemoteApi.deleteDir(dentry.getId());
				break;	
			default:
				break;
			}
		}		
		return dentry;
	}

	// 用当前用户id替换路径模板中的{userId}，无用户时返回空串
	private static String getUserRootPath(){
		String userId = UserSession.getUserId();
		return !TextUtils.isEmpty(userId)? NetDiskConfig.INSTANCE.getUserPathTemplate().replaceAll("\\{userId\\}", userId):"";
	}

}
