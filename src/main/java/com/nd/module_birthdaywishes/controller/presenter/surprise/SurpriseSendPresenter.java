/*
 * Sends a birthday surprise: it uploads the surprise's local media files, fills in the returned
 * file metadata, stamps the current user's id and posts the surprise to the server. showSurprise()
 * runs this on an io thread and hands the server's copy, or an error, to the view on the main
 * thread. The upload helpers change the passed surprise in place, and their boolean result decides
 * whether the create call happens. Each started request is added to a shared
 * CompositeSubscription, which unsubscribe() cancels.
 */
package com.nd.module_birthdaywishes.controller.presenter.surprise;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.sdp.common.photopicker.utils.ScaleException;
import com.nd.android.sdp.common.photopicker.utils.Utils;
import com.nd.module_birthdaywishes.R;
import com.nd.module_birthdaywishes.common.util.ErrorMessages;
import com.nd.module_birthdaywishes.controller.presenter.SurpriseDetailContract;
import com.nd.module_birthdaywishes.controller.service.remote.SurpriseRemoteApi;
import com.nd.module_birthdaywishes.controller.upload.UploadOperator;
import com.nd.module_birthdaywishes.model.BirthdayWishesFile;
import com.nd.module_birthdaywishes.model.BirthdayWishesSurprise;
import com.nd.module_birthdaywishes.model.BirthdayWishesSurpriseType;
import com.nd.module_birthdaywishes.view.utils.FileUtil2;
import com.nd.module_birthdaywishes.view.utils.ImageUtil;
import com.nd.module_birthdaywishes.view.utils.RxUtil2;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.content.model.Dentry;
import com.nd.smartcan.content.utils.Md5;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.IOException;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SurpriseSendPresenter implements SurpriseDetailContract {
	private View2 view;
	/**
	 * Holds every in-flight send so that unsubscribe() can cancel them together.
	 */
	private CompositeSubscription subscriptions;

	public SurpriseSendPresenter(View2 view) {
		this.view = view;
		subscriptions = RxUtil2.ensureCompositeSubscription(subscriptions);
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	/**
	 * Returns the path to upload. A new file is written only when the EXIF rotation is above zero.
	 * In that case the image is rescaled into the photo directory under the same name. On a create
	 * or scale failure the original path is returned, and a half-written copy is deleted.
	 */
	private String compressImage(String path) {
		if (!TextUtils.isEmpty(path)) {
			int degree = ImageUtil.getExifRotation(path);
			if (degree > 0) {
				File originImage = new File(path);
				String fileName = originImage.getName().toLowerCase();
				// gif的跳过
				if (fileName.endsWith("gif")) {
					return path;
				}
				// Copies with the same file name go to the same target path, so a later rotated
				// image with that name overwrites the earlier copy.
				String compressDir = FileUtil2.getPhotoDir().getPath() + File.separator + originImage.getName();
				File newImage = new File(compressDir);

				if (!newImage.exists()) {
					try {
						newImage.createNewFile();
					} catch (IOException e) {
						Log.e("BWSurpriseSendPI", "checkImageDegree: ", e);
						return path;
					}
				}
				try {
					Utils.scaleImage(AppFactory.instance().getApplicationContext(), path, compressDir, 100);
					return compressDir;
				} catch (ScaleException e) {
					Log.e("BWSurpriseSendPI", "checkImageDegree: ", e);
					newImage.delete();
				}
			}
		}
		return path;
	}

	/**
	 * Copies the bundled default cover from assets the first time it is needed and reuses it after
	 * that. Returns "" when the file still does not exist, so callers get an empty path rather
	 * than a missing file.
	 */
	private String getDefaultCoverPath() {
		String defaultCoverPath = FileUtil2.getBirthdayDir().getAbsolutePath() + File.separator + "birthdaywishes_default_record_cover.jpg";
		if (!new File(defaultCoverPath).exists()) {
			FileUtil2.copyAssetFile(AppFactory.instance().getApplicationContext(), "birthdaywishes/birthdaywishes_publish_default_image.jpg", defaultCoverPath);
		}
		return !new File(defaultCoverPath).exists() ? "" : defaultCoverPath;
	}

	/**
	 * Uploads the audio tape first and then its background image. It returns false as soon as
	 * either upload yields no dentry, but a tape already uploaded keeps its dentry id on the
	 * surprise. On success the image entry gets its dentry id, MD5, byte size, extension as mime
	 * and pixel size.
	 */
	private boolean uploadTapeSurprise(BirthdayWishesSurprise surprise) throws InterruptedException, DaoException {
		String surpriseTapePath = null;
		String surpriseTapeBackground = null;
		if (surprise.getContent() != null && surprise.getContent().getTape() != null && surprise.getContent().getImage() != null) {
			surpriseTapePath = surprise.getContent().getTape().getPath();
			surpriseTapeBackground = surprise.getContent().getImage().getPath();
			// "default_cover" is a marker path meaning the user chose no background, so the
			// bundled cover file is used in its place.
			if (surpriseTapeBackground.equals("default_cover")) {
				surpriseTapeBackground = getDefaultCoverPath();
			}
		}
		if (!TextUtils.isEmpty(surpriseTapePath) && TextUtils.isEmpty(surpriseTapeBackground)) {

		}
		Dentry dentry = UploadOperator.uploadFile(surpriseTapePath);
		if (dentry == null) {
			return false;
		}
		surprise.getContent().getTape().setDentry_id(dentry.getDentryId().toString());
		// The background is compressed only after the tape upload succeeds, and the compressed
		// path is the one whose MD5, size and dimensions are recorded, so the metadata matches the
		// uploaded bytes.
		surpriseTapeBackground = compressImage(surpriseTapeBackground);
		Dentry imageDentry = UploadOperator.uploadFile(surpriseTapeBackground);
		if (imageDentry == null) {
			return false;
		}
		BirthdayWishesFile file = surprise.getContent().getImage();
		file.setDentry_id(imageDentry.getDentryId().toString());
		File f = new File(surpriseTapeBackground);
		file.setMd5(Md5.getFileMD5(f));
		file.setSize(f.length());
		String extension = FileUtil2.getFileExtension(surpriseTapeBackground);
		if (extension != null && !extension.isEmpty()) {
			file.setMime(extension);
		}
		// The decoded bitmap supplies width and height. If decoding fails the dimensions are left
		// unset rather than failing the send.
		Bitmap bitmap = ImageLoader.getInstance().loadImageSync("file://" + surpriseTapeBackground);
		if (null != bitmap) {
			file.setWidth(bitmap.getWidth());
			file.setHeight(bitmap.getHeight());
		}
		surprise.getContent().setImage(file);
		return true;
	}

	/**
	 * Follows the same order as the tape upload, video first and then cover. Unlike the tape
	 * background, the cover is uploaded as it is, with no rotation-based compression.
	 */
	private boolean uploadVideoSurprise(BirthdayWishesSurprise surprise) throws InterruptedException, DaoException {
		String surpriseVideoPath = null;
		String surpriseVideoCover = null;
		if (surprise.getContent() != null && surprise.getContent().getVideo() != null && surprise.getContent().getImage() != null) {
			surpriseVideoPath = surprise.getContent().getVideo().getPath();
			surpriseVideoCover = surprise.getContent().getImage().getPath();
		}
		if (!TextUtils.isEmpty(surpriseVideoPath) && TextUtils.isEmpty(surpriseVideoCover)) {

		}
		Dentry videoDentry = UploadOperator.uploadFile(surpriseVideoPath);
		if (videoDentry == null) {
			return false;
		}
		surprise.getContent().getVideo().setDentry_id(videoDentry.getDentryId().toString());

		Dentry imageDentry = UploadOperator.uploadFile(surpriseVideoCover);
		if (imageDentry == null) {
			return false;
		}
		BirthdayWishesFile file = surprise.getContent().getImage();
		file.setDentry_id(imageDentry.getDentryId().toString());
		File f = new File(surpriseVideoCover);
		file.setMd5(Md5.getFileMD5(f));
		file.setSize(f.length());
		String extension = FileUtil2.getFileExtension(surpriseVideoCover);
		if (extension != null && !extension.isEmpty()) {
			file.setMime(extension);
		}
		Bitmap bitmap = ImageLoader.getInstance().loadImageSync("file://" + surpriseVideoCover);
		if (null != bitmap) {
			file.setWidth(bitmap.getWidth());
			file.setHeight(bitmap.getHeight());
		}
		surprise.getContent().setImage(file);
		return true;
	}

	/**
	 * Uploads every image in list order, each through compressImage(), and stops at the first
	 * failed upload. Images before it keep their dentry ids. A null or empty image list returns
	 * false, so showSurprise() reports the send as failed.
	 */
	private boolean uploadPhotoSurprise(BirthdayWishesSurprise surprise) throws InterruptedException, DaoException {
		if (surprise.getContent() != null && surprise.getContent().getImages() != null && surprise.getContent().getImages().size() > 0) {
			List<BirthdayWishesFile> files = surprise.getContent().getImages();
			int count = files.size();
			for (int i = 0; i < count; i++) {
				String imagePath = compressImage(files.get(i).getPath());
				Dentry videoDentry = UploadOperator.uploadFile(imagePath);
				if (videoDentry == null) {
					return false;
				}
				files.get(i).setDentry_id(videoDentry.getDentryId().toString());
				File f = new File(imagePath);
				files.get(i).setMd5(Md5.getFileMD5(f));
				files.get(i).setSize(f.length());
				String extension = FileUtil2.getFileExtension(imagePath);
				if (extension != null && !extension.isEmpty()) {
					files.get(i).setMime(extension);
				}
				// inJustDecodeBounds reads only the image header into outWidth and outHeight
				// without allocating pixel memory.
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(imagePath, options);
				files.get(i).setWidth(options.outWidth);
				files.get(i).setHeight(options.outHeight);
			}
			surprise.getContent().setImages(files);
			return true;
		}
		return false;
	}

	@Override
	public void unsubscribe() {
		RxUtil2.unsubscribeQuietly(subscriptions);
	}

	@Override
	public void showSurprise(final BirthdayWishesSurprise surprise) {
		view.showLoading();
		Subscription subscription = Observable.create(new Observable.OnSubscribe<BirthdayWishesSurprise>() {
			{
				if (Boolean.FALSE) {
					System.out.println(Hack.class);
				}
			}

			@Override
			public void call(Subscriber<? super BirthdayWishesSurprise> subscriber) {
				try {
					boolean success = false;
					BirthdayWishesSurpriseType type = surprise.getType();
					// Both tape types share the audio-plus-image upload. BONUS has no media and
					// goes straight to creation. Any other type leaves success false and ends in
					// the failure path.
					if (type == BirthdayWishesSurpriseType.WISH_TAPE || type == BirthdayWishesSurpriseType.FUNNY_TAPE) {
						success = uploadTapeSurprise(surprise);
					}
					else if (type == BirthdayWishesSurpriseType.VIDEO_TAPE) {
						success = uploadVideoSurprise(surprise);
					}
					else if (type == BirthdayWishesSurpriseType.PHOTO) {
						success = uploadPhotoSurprise(surprise);
					}
					else if (type == BirthdayWishesSurpriseType.BONUS) {
						success = true;
					}

					if (!success)
					{
						// A null error marks an upload failure. The onError below hides loading
						// but shows no message for it.
						subscriber.onError(null);
					}
					else
					{
						// The user id is set only after all uploads have succeeded, just before
						// the create request.
						User currentUser = UCManager.getInstance().getCurrentUser().getUserInfo();
						surprise.setUser_id(String.valueOf(currentUser.getUid()));

						subscriber.onNext(new SurpriseRemoteApi().createSurprise(surprise));
					}
				} catch (ResourceException e) {
					Log.e("BWSurpriseSendPI", "postSurprise: ", e);
					subscriber.onError(e);
				} catch (InterruptedException e) {
					Log.e("BWSurpriseSendPI", "postSurprise: ", e);
					subscriber.onError(e);
				} catch (DaoException e) {
					Log.e("BWSurpriseSendPI", "postSurprise: ", e);
					subscriber.onError(e);
				} catch (AccountException e) {
					Log.e("BWSurpriseSendPI", "postSurprise: ", e);
					subscriber.onError(e);
				}
				subscriber.onCompleted();
			}
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BirthdayWishesSurprise>() {
			{
				if (Boolean.FALSE) {
					System.out.println(Hack.class);
				}
			}

			@Override
			public void onCompleted() {
				view.hideLoading();
			}

			@Override
			public void onError(Throwable e) {
				view.hideLoading();
				if (e != null)
				{
					// The send-failure string resource is passed in with the exception to build
					// the text shown to the user.
					String errorMsg = ErrorMessages.getErrorMessage(AppFactory.instance().getApplicationContext(), e, R.string.birthdaywishes_surprise_send_fail);
					view.showError(errorMsg);
				}
			}

			@Override
			public void onNext(BirthdayWishesSurprise birthdayWishesSurprise) {
				view.showSurprise(birthdayWishesSurprise);
			}
		});
		// Registering here lets unsubscribe() cancel a send that is still running.
		subscriptions.add(subscription);
	}
}
