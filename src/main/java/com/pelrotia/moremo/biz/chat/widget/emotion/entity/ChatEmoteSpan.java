/*
 * Parses an inline emote token of the form [text|et|key=value|...] into a BitmapSpan that carries
 * the emote's library, file name, pixel size, goto and expand values, and toString writes the
 * fields back in the same bracket form. The String constructor fills params and every derived
 * field from it, and getParam reads that map afterwards. The DrawableCallback handed out by
 * getImageCallback clears the loading flag and stores the Drawable it receives. getCachedDrawable
 * then compares that Drawable with the superclass cache and resets the cache when they differ.
 */
package com.pelrotia.moremo.biz.chat.widget.emotion.entity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import app.util3.StringUtils;
import app.text.style.span.BitmapSpan;
import app.ui.resource.DensityUtils;
import app.common.Callback2;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 聊天的表情图片
 * */
public class ChatEmoteSpan extends BitmapSpan implements Serializable{
	public String		textName		= "";
    public String		libera			= "";
    public String name = "";
    public String gotoStr = "";
    public String expand = "";
    public Map<String, String> params = null;
    public int width, height;
    public boolean isGif = false;
    public Drawable drawable = null;
    public int displayWidth, displayHeight;
    public boolean loading = false;
    public boolean loadingFailed = false;
    /**
     * The default callback is the inner DrawableCallback bound to this span; setImageCallback can
     * swap it for any other ResultCallback.
     */
    public Callback2.ResultCallback<?> callback = new DrawableCallback();

	public ChatEmoteSpan(Bitmap s) {
		super(s);
	}
	/**
	 * 由[n|et|n=TUTU03@10.png|l=TUTUB|s=50x50]将此表情载入
	 * */
	public ChatEmoteSpan(String s){
		this((Bitmap)null);
		// Null, empty or one-character input returns with every field at its default and params
		// still null, as it also is after the Bitmap constructor, so getParam must not be called
		// on such an instance.
		if(StringUtils.isEmpty(s)||(s.length()==1))return;
		// [n|et|n=TUTU03@10.png|l=TUTUB|s=50x50]
		s = s.substring(1,s.length()-1);
		// n|et|n=TUTU03@11.png|l=TUTUB|s=50x50
        String[] split = s.split("\\|");
        textName = split[0];
        Map<String, String> params = new HashMap<String, String>();
        // Starting at index 2 skips the second segment. A segment without '=' maps its key to "",
        // and for "a=b=c" only "b" is kept.
        for(int i = 2; i < split.length; i++){
        	String[] keyValue = split[i].split("=");
        	if(keyValue.length > 1){
        		params.put(keyValue[0], keyValue[1]);
        	}
        	else{
        		params.put(keyValue[0], "");
        	}
        }
        this.params = params;
        libera = getParam("l","");
        name = getParam("n","");
        gotoStr = getParam("goto","");
        expand = getParam("e","");
        isGif = name != null && name.endsWith(".gif");
        // For s=50x50 on a screen of density 3.0, width and height are 50 and each display size is
        // round(50 * 1.5) = 75. A malformed value is swallowed by the catch, so whatever was
        // assigned before the failure stays. For example, "50" sets width to 50 and leaves height
        // at 0.
        if(this.getParam("s") != null){
        	try {
        		String[] wh = getParam("s").split("x");
        		width = Integer.parseInt(wh[0]);
        		height = Integer.parseInt(wh[1]);
        		// Any parsed side above 800 is replaced by 200 before the display size is
        		// computed, so 900x100 becomes 200x100.
        		if(width > 800){
        			width = 200;
        		}
        		if(height> 800){
        			height = 200;
        		}
        		displayWidth = Math.round(width * (DensityUtils.getDisplayMetrics().density/2));
                displayHeight = Math.round(height * (DensityUtils.getDisplayMetrics().density/2));
			} catch (Exception e) {
				
			}
        }
	}

	public String getName(){
		return name;
	}

	public void setName(String name){
		this.name = name;
	}
	
	public String getGotoStr(){
		return gotoStr;
	}
	
	public String getExpand(){
		return expand;
	}
	
	public boolean isExpand(){
		return StringUtils.notEmpty(expand);
	}
	
	@Override
	public Drawable getCachedDrawable() {
		// The superclass cache is compared with the Drawable stored by setDrawable. On a mismatch
		// resetCache runs before the cache is read again.
		if(super.getCachedDrawable() != drawable){
			resetCache();
		}
		return super.getCachedDrawable();
	}
 
	public int getDownloadCount(){
		return 0;
	}

	public void setDownloadCount(int count){
	}
	
	/**
	 * 是否是gif小表情
	 * */
	public boolean isGif() {
		return isGif;
	}

	public String getLibera() {
		return libera;
	}

	public String getTextName() {
		return textName;
	}

	@Override
	public String toString() {
		return "[" + textName + "|et|l=" + libera + "|n=" + name
				+ "|s=" + width + "x" + height + "|goto="+ gotoStr + "|e="+ expand +"]";
	}

	public Callback2.ResultCallback<?> getImageCallback() {
		return callback;
	}

	public void setImageCallback(Callback2.ResultCallback<?> callback) {
		this.callback = callback;
	}

	public boolean isImageUrl() {
		return false;
	}

	public String getParam(String name,String defaultValue) {
		// The default is used only when the key is absent; a key given without '=' returns ""
		// instead.
		return getParam(name) != null?params.get(name):defaultValue;
	}

	public String getParam(String name) {
		return params.get(name);
	}

	public String getNameWithoutSuffix() {
		if(StringUtils.isEmpty(name)){
			return name;
		}
		int p = name.indexOf(".");
		if(p > 0){
			return name.substring(0,p); 
		}
		return name;
	}
	
    public String getSuffix() {
    	if(StringUtils.isEmpty(name)){
			return name;
		}
		int p = name.indexOf(".");
		// Unlike getNameWithoutSuffix, a leading dot counts here, so ".png" gives "png", "a.b.gif"
		// gives "b.gif", and a name with no dot falls back to "jpg".
		if(p >= 0){
			return name.substring(p + 1); 
		}
		return "jpg";
	}

	public String getLoadImageId() {
		return null;
	}
	
	public int getWidth() {
		return width;
	}
	
	public void setWidth(int width){
		this.width = width;
	}

	public int getHeight() {
		return height;
	}
	
	public void setHeight(int height){
		this.height = height;
	}

	public int getDisplayWidth() {
		return displayWidth;
	}

	public void setDisplayWidth(int displayWidth) {
		this.displayWidth = displayWidth;
	}

	public int getDisplayHeight() {
		return displayHeight;
	}

	public void setDisplayHeight(int displayHeight) {
		this.displayHeight = displayHeight;
	}
	
	public boolean isImageLoading(){
		return loading;
	}
	
	public void setImageLoading(boolean loading){
		this.loading = loading;
	}
	
	public boolean isImageLoadingFailed() {
		return loadingFailed;
	}
	public void setImageLoadFailed(boolean failed) {
		this.loadingFailed = failed;
	}
	
    public void setDrawable(Drawable drawable) {
    	this.drawable = drawable;
    }

	/**
     * 异步加载图像完毕时的一个回调
     * */
	public class DrawableCallback implements Callback2.ResultCallback<Drawable>, Serializable{
		
		@Override
		public void onCall(Drawable drawable) {
			// The loading flag is cleared before the Drawable is stored. The next
			// getCachedDrawable call then sees a differing Drawable and resets the superclass
			// cache.
			setImageLoading(false);
			setDrawable(drawable);
		}
		
	}

	public void setExpand(String values) {
		expand = values;
	}
}
