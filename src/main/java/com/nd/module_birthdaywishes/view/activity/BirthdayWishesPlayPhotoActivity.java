/*
 * Plays the received surprise photos as a looping slideshow with looping background music.
 * onCreate reads the surprise list from the launching intent, sets up the views, animations and
 * music, then starts playback. A background thread posts a message every 4 seconds, and the
 * main-thread handler then calls showNextPhoto. showNextPhoto walks through each user's images in
 * turn and starts again from the first user after the last. The playing flag is shared by the
 * music, the start/pause button and the handler, so pausing from the button or the image stops
 * both the music and the photo changes. onDestroy sets stopped to end the thread and releases the
 * media player.
 */
package com.nd.module_birthdaywishes.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import com.nd.module_birthdaywishes.R;
import com.nd.module_birthdaywishes.avatar.image.AvatarImageLoader;
import com.nd.module_birthdaywishes.model.BirthdayWishesFile;
import com.nd.module_birthdaywishes.model.BirthdayWishesSurprise;
import com.nd.module_birthdaywishes.model.BirthdayWishesSurpriseContent;
import com.nd.module_birthdaywishes.view.utils.FileUtil2;
import com.nd.module_birthdaywishes.view.utils.ImageUtil;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifDrawableBuilder;

/**
 * 惊喜-收到祝福-播放照片界面
 */
public class BirthdayWishesPlayPhotoActivity extends BaseBirthdayWishesActivity implements View.OnClickListener
{
	private static final String TAG = BirthdayWishesPlayPhotoActivity.class.getSimpleName();

	/**记录当前播放的人员索引*/
	private int userIndex = 0;
	/**记录当前播放的图片索引*/
	private int photoIndex = 0;
	/**惊喜数据*/
	private ArrayList<BirthdayWishesSurprise> surprises;
	/**Toolbar*/
	private Toolbar toolbar;
	/**播放图片控件*/
	private ImageSwitcher imageSwitcher;
	/**播放/暂停按钮控件*/
	private ImageButton startPauseButton;
	/**记录播放状态*/
	private boolean playing;
	/**进入动画*/
	ArrayList<Animation> inAnimations;
	/**推出动画*/
	ArrayList<Animation> outAnimations;
	/**播放音乐*/
	private MediaPlayer mediaPlayer;
	/**播放图片后台线程*/
	private PlayPhotoThread playThread;
	/**播放图片线程ID*/
	private long playThreadId;
	/**activity结束的标记*/
	private boolean stopped = false;
	/**图片加载选项*/
	private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.general_picture_normal)
			.showImageForEmptyUri(R.drawable.general_picture_normal).showImageOnFail(R.drawable.general_picture_normal).considerExifParams(true)
			.resetViewBeforeLoading(false).cacheInMemory(true).cacheOnDisk(true).discCache(new UnlimitedDiscCache(FileUtil2.getPhotoDir())).build();




	/**
	 * 调整显示控件大小为图片大小比例
	 * @param width
	 * @param height
	 */
	private void resizeSwitcher(int width, int height)
	{
		// Fits the switcher to the screen while keeping the image's aspect ratio. The width is set
		// to the screen width and the height is scaled to match; if that height is taller than the
		// screen, both sides are scaled down so the height equals the screen height. Example: on a
		// 1080x1920 screen, an 800x1600 image first gives 1080x2160, which is too tall, so it
		// becomes 960x1920. Zero or negative sizes leave the layout unchanged, which also avoids
		// dividing by zero.
		if (imageSwitcher == null || width <= 0 || height <= 0)
		{
			return;
		}
		ViewGroup.LayoutParams layoutParams = imageSwitcher.getLayoutParams();
		WindowManager windowManager = getWindowManager();
		Point point = new Point();
		windowManager.getDefaultDisplay().getSize(point);
		layoutParams.width = point.x;
		layoutParams.height = (int) ((float) height * point.x / width);
		if (layoutParams.height > point.y)
		{
			layoutParams.width = (int) ((float) layoutParams.width * point.y / layoutParams.height);
			layoutParams.height = point.y;
		}
		imageSwitcher.setLayoutParams(layoutParams);
	}

	/**
	 * 开启图片播放窗口
	 * @param context
	 * @param surprises
	 */
	public static void start(Context context, ArrayList<BirthdayWishesSurprise> surprises)
	{
		// Stores the list under the same extra key that loadSurprises reads back.
		Intent starter = new Intent(context, BirthdayWishesPlayPhotoActivity.class);
		starter.putExtra("bundlekey_surprises", surprises);
		context.startActivity(starter);
	}

	/**
	 * 设置播放状态
	 * @param playing
	 */
	private void setPlaying(boolean playing)
	{
		this.playing = playing;
		// The button is hidden while playing and shown when paused, so tapping the image to pause
		// reveals the button used to resume.
		if (this.playing)
		{
			startPauseButton.setVisibility(View.GONE);
		}
		else
		{
			startPauseButton.setVisibility(View.VISIBLE);
		}
	}

	/** 加载所有惊喜内容 */
	private void loadSurprises()
	{
		surprises = new ArrayList<>();
		Bundle bundle = getIntent().getExtras();
		if (bundle != null)
		{
			// Bundle returns null when the key is absent, so startPlayback and showNextPhoto check
			// for null before using the list.
			surprises = bundle.getParcelableArrayList("bundlekey_surprises");
		}
	}

	/** 初始化标题 */
	@SuppressWarnings({"unchecked", "ConstantConditions"})
	private void initToolbar()
	{
		toolbar = (Toolbar) findViewById(R.id.tb_playphoto);
		toolbar.setTitle(R.string.birthdaywishes_surprise_photo_title);
		setSupportActionBar(toolbar);
		// The up arrow is handled as back in onOptionsItemSelected.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	/** 初始化播放相关控件 */
	private void initImageSwitcher()
	{
		imageSwitcher = (ImageSwitcher) findViewById(R.id.is_playphoto);
		imageSwitcher.setOnClickListener(this);
		// The switcher asks the factory for its child views. Each one fills the switcher and
		// center-crops its image, so the size set by resizeSwitcher decides which part of the
		// image shows.
		imageSwitcher.setFactory(new ViewSwitcher.ViewFactory()
		{

			@Override
			public View makeView(){
				ImageView imageView = new ImageView(BirthdayWishesPlayPhotoActivity.this);
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				return imageView;
			}
		});
		startPauseButton = (ImageButton) findViewById(R.id.ib_playphoto_startpause);
		startPauseButton.setOnClickListener(this);
		// Reset here so that a newly started PlayPhotoThread keeps looping until onDestroy sets
		// the flag again.
		stopped = false;
	}

	/** 初始化进入/推出动画及背景音乐 */
	private void initAnimationsAndMusic()
	{
		inAnimations = new ArrayList<>();
		outAnimations = new ArrayList<>();
		// Five in and five out animations are added in matching order, so showNextPhoto can pair
		// them with one random index.
		inAnimations.add(AnimationUtils.loadAnimation(this, R.anim.birthdaywishes_photo_play_in_1));
		inAnimations.add(AnimationUtils.loadAnimation(this, R.anim.birthdaywishes_photo_play_in_2));
		inAnimations.add(AnimationUtils.loadAnimation(this, R.anim.birthdaywishes_photo_play_in_3));
		inAnimations.add(AnimationUtils.loadAnimation(this, R.anim.birthdaywishes_photo_play_in_4));
		inAnimations.add(AnimationUtils.loadAnimation(this, R.anim.birthdaywishes_photo_play_in_5));
		outAnimations.add(AnimationUtils.loadAnimation(this, R.anim.birthdaywishes_photo_play_out_1));
		outAnimations.add(AnimationUtils.loadAnimation(this, R.anim.birthdaywishes_photo_play_out_2));
		outAnimations.add(AnimationUtils.loadAnimation(this, R.anim.birthdaywishes_photo_play_out_3));
		outAnimations.add(AnimationUtils.loadAnimation(this, R.anim.birthdaywishes_photo_play_out_4));
		outAnimations.add(AnimationUtils.loadAnimation(this, R.anim.birthdaywishes_photo_play_out_5));
		// Looping makes the music repeat for as long as the slideshow runs; the music only starts
		// in playMusic.
		mediaPlayer = MediaPlayer.create(this, R.raw.birthdaywishes_music_piano);
		mediaPlayer.setLooping(true);
	}

	/** 播放背景音乐 */
	private void playMusic()
	{
		if (mediaPlayer  != null)
		{
			mediaPlayer.start();
		}
		setPlaying(true);
		Log.d(TAG, "playMusic --> start");
	}

	/** 暂停背景音乐 */
	private void pauseMusic()
	{
		// The playing check avoids pausing a player that is already paused.
		if (mediaPlayer  != null && playing)
		{
			mediaPlayer.pause();
		}
		setPlaying(false);
	}

	/** 重新播放背景音乐 */
	private void resumeMusic()
	{
		// Only starts the player when it was paused, so a repeated call does not restart it.
		if (mediaPlayer  != null && !playing)
		{
			mediaPlayer.start();
		}
		setPlaying(true);
	}

	/** 开始播放 */
	private void startPlayback()
	{
		if (surprises != null && !surprises.isEmpty())
		{
			photoIndex = 0;
			userIndex = 0;
			playMusic();
			// A new thread is started only when none exists. Its id is recorded so that only this
			// thread's ticks reach the handler.
			if (playThread == null || playThread.isInterrupted())
			{
				playThread = new PlayPhotoThread();
				playThreadId = playThread.getId();
				playThread.start();
			}
		}
	}

	/**
	 * 播放下一张图片数据集
	 */
	private void showNextPhoto(){
		// Runs on the main thread at each tick: it shows the image at photoIndex of the user at
		// userIndex, then advances the pair. Example: if user 0 has two images, the first tick
		// shows image 0 and sets photoIndex to 1. The second tick shows image 1, photoIndex
		// reaches 2, and so userIndex becomes 1 and photoIndex becomes 0.
		if (surprises != null && !surprises.isEmpty()){
			//如果还有用户的图片没播放完，就继续播放
		if (userIndex < surprises.size())
		{
			BirthdayWishesSurpriseContent surpriseContent = null;
			BirthdayWishesFile imageFile = null;
			if (surprises.get(userIndex) != null)
			{
				surpriseContent = surprises.get(userIndex).getContent();
			}
			if (surpriseContent != null && surpriseContent.getImages() != null && surpriseContent.getImages().size() > photoIndex)
			{
				imageFile = surpriseContent.getImages().get(photoIndex);
			}
			if (imageFile != null)
			{
				// One index picks both the in and the out animation, keeping each pair matched.
				final int index = new Random().nextInt(inAnimations.size());
				imageSwitcher.setInAnimation(inAnimations.get(index));
				imageSwitcher.setOutAnimation(outAnimations.get(index));

				// The image loads into the hidden next view, and showNext below brings that view
				// on screen; the loader fills the view in when loading finishes.
				final ImageView nextView = (ImageView)imageSwitcher.getNextView();
				//根据ID获取图片的地址
				String dentry = FileUtil2.getDownloadUrl(imageFile.getDentry_id());

                AvatarImageLoader.getInstance().displayImage2(dentry, new ImageViewAware(nextView), displayOptions, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                        // A cached GIF file is decoded into a GifDrawable so that it animates. If
                        // decoding fails, or the file is not a GIF, the image is displayed the
                        // normal way.
                        File file = DiskCacheUtils.findInCache(imageUri, ImageLoader.getInstance().getDiskCache());
                        if (file != null && ImageUtil.isGifFile(file.getAbsolutePath())) {
                            try{
                                GifDrawable gifFromFile =   new GifDrawableBuilder().from(file).build();
                                nextView.setImageDrawable(gifFromFile);
                             }catch (IOException ex){
                                Log.e(TAG, "onLoadingComplete: ",ex );
                                AvatarImageLoader.getInstance().display(nextView, imageUri);
                            }
                        }else {
                            AvatarImageLoader.getInstance().display(nextView, imageUri);
                        }
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingProgress(long current, long total) {

                    }
                });

				imageSwitcher.showNext();

				// The size comes from the width and height stored with the file, not from the
				// loaded bitmap.
				resizeSwitcher(imageFile.getWidth(), imageFile.getHeight());
				Log.d(TAG, "playPhoto --> user index : " + userIndex + ", photo index : " + photoIndex);
				photoIndex++;
				if (photoIndex >= surpriseContent.getImages().size())
				{
					userIndex++;
					photoIndex = 0;
					Log.d(TAG, "playPhoto, chang user --> user index : " + userIndex + ", photo index : " + photoIndex);
				}
			}
			else
			{
				// This user has no content or no image at this position, so the method moves to
				// the next user and shows nothing this tick.
				userIndex++;
				photoIndex = 0;
			}
		}
		else
		{
			//用户都播放完了就重新循环播放
			photoIndex = 0;
			userIndex = 0;
            // After the last user the indexes restart and the first user is handled at once. This
            // recursion goes at most one level deep, since userIndex is 0 again and the list is
            // non-empty.
            showNextPhoto();
			Log.d(TAG, "playPhoto --> complete");
		}
		}
		else
		{
			photoIndex = 0;
			userIndex = 0;
		}
	}

	/**
	 * 后台播放线程，每隔4秒通过handler发送消息播放下一张
	 */
	private class PlayPhotoThread extends Thread
	{
		@Override
		public void run(){
			// Each pass sends one tick and then sleeps 4000 ms. The loop ends only once stopped is
			// set; an interrupt just cuts the current sleep short.
			while (!stopped){
				Log.d(TAG, "PlayPhotoThread(ID : " + getId() + ") --> Send message");
				// A thread whose id no longer matches playThreadId keeps looping but sends
				// nothing.
				if (getId() == playThreadId)
				{
					handler.sendEmptyMessage(2);
				}
				try
				{
					sleep(4000);
				}
				catch (InterruptedException e)
				{
					Log.e(TAG, "run: ", e);
				}
			}
		}
	}

	/**主线程的转换的handler*/
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			// Ticks are ignored while paused, so the current image stays on screen until playback
			// resumes.
			if (2 == msg.what && playing){
				showNextPhoto();
			}
		}
	};

	@Override
	public void onClick(View view)
	{
		// Tapping the button switches between pause and resume. Tapping the image only pauses, and
		// the button it reveals resumes.
		int id = view.getId();
        //noinspection SimplifiableIfStatement
        if (R.id.ib_playphoto_startpause == id) {
            // 暂停/播放按钮点击事件
            if (playing) {
                pauseMusic();
            } else {
                resumeMusic();
            }

        } else if (R.id.is_playphoto == id) {
            // 暂停音乐播放
            if (playing) {
                pauseMusic();
            }
        }
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.birthdaywishes_activity_playphoto);
		loadSurprises();
		initToolbar();
		initImageSwitcher();
		initAnimationsAndMusic();
		startPlayback();
	}

	@Override
	protected void onPause()
	{
		// The playing flag is left unchanged, so onResume can tell whether to restart the music.
		if (mediaPlayer != null && playing)
		{
			mediaPlayer.pause();
		}
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		if (mediaPlayer != null && playing)
		{
			mediaPlayer.start();
		}
	}

	@Override
	protected void onDestroy()
	{

		// Set first so that the thread's loop exits after its current sleep or the interrupt
		// below.
		stopped = true;

		if (playThread != null && !playThread.isInterrupted())
		{
			playThread.interrupt();
			playThread = null;
		}
		if (mediaPlayer != null)
		{
			// The player is released and set to null, so the null checks elsewhere skip it from
			// here on.
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}
	/**
	 * 处理标题栏返回按钮
	 * {@inheritDoc}
	 *
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		int i = item.getItemId();
		if (i == android.R.id.home)
		{
			// The up arrow acts like back and closes the screen.
			onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}

}
