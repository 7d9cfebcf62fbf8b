/*
 * Declares what the owner of a recorder may ask of it: opening state, preparing and releasing the
 * camera and recorder, starting and stopping, output and thumbnail paths, flash, options,
 * listener, and saving and restoring state through a Bundle. VideoRecorderSurfaceView hands out
 * its VideoRecorderCore as this type.
 */
package com.nd.module_birthdaywishes.view.utils.video.internal;

import android.os.Bundle;

import com.nd.module_birthdaywishes.view.utils.video.bean.VideoInfo;

public interface VideoRecorderCommand
{
	int getCurrentDuration();
	String getOutputPath();
	String getThumbPath();
	int getVideoRotation();
    boolean isCameraOpen();
    boolean isNeedVideoMirror();
	boolean isPrepared();
	boolean isRecording();
	void onRecordFinished(VideoInfo videoInfo);
	boolean prepareRecorder();
	void releaseCamera();
	void releaseRecorder();
	void restoreState(Bundle savedInstanceState);
	void saveState(Bundle outState);
	void setFlashEnabled(boolean enabled);
	void setOutputPath(String outputPath);
	void setRecorderListener(RecordListener recorderListener);
	void setRecorderOption(VideoRecorderOption option);
	void startRecording();
	void stopRecording();
}
