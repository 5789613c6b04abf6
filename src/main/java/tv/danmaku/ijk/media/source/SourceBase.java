/*
 * Defines the default behaviour of a media source that supplies frames from a camera, a still
 * image or a screen capture to the streamer. Only release must be implemented. Every other method
 * does nothing or returns a fixed default, so a subclass overrides just the capture, filter, face
 * and statistics features it supports. The class holds no state of its own and requires no order
 * of calls.
 */
package tv.danmaku.ijk.media.source;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.projection.MediaProjection;

import com.talvetra.mediacore.strinf.VideoQuality;

import java.util.List;

import tv.danmaku.ijk.media.streamer.MomoSurface;

import media.image.processing.filter.CameraParams;

public abstract class SourceBase {

	 public abstract void release();
	 
	 
	 public boolean isFrontCamera(){
		 return false;
	 }
	 
	 /**
	  * Returns null when the source has no camera, so callers must check before using the result.
	  */
	 public Camera getCurCamera(){
		 return null;
	 }
	 
	 public void selectCamera(Activity activity, int cameraId, MomoSurface surface){}
	 public void unSelectCamera(){}
	 /**
	  * The synchronized modifier is not inherited, so an override must declare it again if it
	  * needs the same lock on the instance.
	  */
	 public synchronized void switchCamera(){}
	 
	 /**
	  * The maximum and current zoom levels are both 1, which gives a range of exactly one level.
	  */
	 public int getMaxZoomLevel(){
		return 1; 
	 }

	 public int getCurrentZoomLevel(){
		return 1; 
	 }

	 public void setZoomLevel(int zoomLevel){
	 
	 }
	 
	 public void focusOnRect(Rect position, Camera.AutoFocusCallback callback){
	 }
	 
	 
	 public void setBlinkSwitch(boolean on){
	 }
	 
	 public void setFaceBeautiful(int face_beauty_level){
	 }
	 
	 public void setWarpType(int warp_type){	 
	 }
	 
	 public void setPreferCameraSize(int width, int height)
	 {
	 }
	 
	 public void setDoFaceDetect(boolean doFaceDetect){
	 }
	 
	 public void setFaceEyeScale(float eyeScale){
	 }
	 
	 public void setFaceThinScale(float faceThinScale){
	 }
	 
	 public void setPreviewZoom(float zoomValue){
	 }
	 
	 public void startCaptureImage(Activity activity, Bitmap surface,
			int labelWith, int labelHeight, int dindent, int durationTime) {	 
	 }
	 
	 public void updateCaptureImage(Bitmap surface, int labelWith, int labelHeight, int dindent) {	 
	 }
	 
	 public void stopCaptureImage() {	 
	 }
	 
	 public void startCaptureScreen(Activity activity, int width, int height, MediaProjection media_projection, int framerate) {
	 }
	 
	 public void stopCaptureScreen() {	 
	 }
	 
	 public int getCurrentScreenOrient(){
		 return 1;
	 }
	 
	 public void setCurrentScreenOrient(int current_screen_orient){	 
	 }
	 
	 public void selectFaceDetectFilter(Context context, CameraParams cameraParam){}
	 
	 public void selectFilter(Context context, CameraParams cameraParam) {}
	 
	 public void switchFilterTo(Context c, CameraParams cameraParam) {}
	 
	 /**
	  * 替换滤镜时,需要销毁的滤镜
	  * @param oldCameraParams
	  */
	 public void addFilterToDestory(CameraParams oldCameraParams){}
	 
	 /**
	  * Durations and counts all default to 0, so a caller that divides a long duration by its
	  * count gets an ArithmeticException unless it checks for zero first.
	  */
	 public long getFaceDetectionDuration(){
		 return 0;
	 }
	 
	 public long getFaceDetectionCount(){
		 return 0;
	 }
	 
	 public long getCpuVideoProcessingDuration(){
		 return 0;
	 }
	 
	 public long getCpuVideoProcessingCount(){
		 return 0;
	 }
	 
	 public long getGpuVideoProcessingDuration(){
		 return 0;
	 }
	 
	 public long getGpuVideoProcessingCount(){
		 return 0;
	 }
	 
	 /**
	  * Returning true means callers never wait on a source that does not override this.
	  */
	 public boolean isReady(){
		 return true;
	 }

	 public void setVideoResolution(int videoResolution){
		 
	 }
	 
	 public int getVideoSourceType(){
		 return 0;
	 }
	 
	 public void setPreviewSizeSetListener(Object listener){
	 
	 }
	 
	 public void setFaceDetectModelPath(List<String>  face_detect_model_path_list){
	 
	 }
	 
	 public void setStreamerCaptureType(int captureRotation, int sourceCaptureSize) {

	 }
	 
	 public void updateVideoEncoderQuality(VideoQuality videoQuality){
	 
	 }

	 public void setVideoFrameRate(int frameRate){
	 
	 }

	 public int getVideoFrameRate(){
		 return 0;
	 }

	 /**
	  * Returns null by default, so callers must handle a source that has no quality settings.
	  */
	 public VideoQuality getVideoQuality(){
	 	return null;
	 }
}
