/*
 * Wraps one input layer of a multi-view compositor, either a Bitmap or an external texture with
 * its SurfaceTexture, and drives a SupportFragmentCallbacks helper that loads the input, sizes it
 * and renders it into an output texture. The layer keeps its viewport, z-order, input size and
 * display mode as shared state, and outputDisplay turns that state into helper render settings.
 * Bitmap input goes through updateImage(Bitmap), which loads and draws at once; texture input goes
 * through updateImage(int, SurfaceTexture), which only loads, so drawFrame must follow to refresh
 * the output ID. release destroys the helper and belongs last.
 */
package tv.danmaku.ijk.media.processing;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;

import tv.danmaku.ijk.media.source.AidSource;

import media.gl.texture.input.SupportFragmentCallbacks;

public class GLMulViewTextureFilter extends MMTextureResourceInput {
    private static final String TAG="MulViewFilter";
    public static final int SOURCES_MODE_VIEW_NONE =-1;
    public static final int SOURCES_MODE_VIEW_CAMERA=0;
    public static final int SOURCES_MODE_VIEW_SCREEN=1;
    public static final int SOURCES_MODE_VIEW_IMAGE=2;
    public static final int SOURCES_MODE_VIEW_VIDEO=3;
    public static final int SOURCES_MODE_VIEW_WORD=4;
    public static final int SOURCES_MODE_VIEW_AGORA=5;
    public static final int SOURCES_MODE_VIEW_WEILA=6;
    public static final int SOURCES_MODE_VIEW_BITMAP=7;
    public static final int SOURCES_MODE_VIEW_TALK=8;
    public static final int SOURCES_MODE_VIEW_PLAYER=9;
    public static final int DISPLAY_MODE_FULL_CUT=0;
    public static final int DISPLAY_MODE_FULL_BLACK=1;
    private long userID;
    private int viewX;
    private int viewY;
    private int viewWidth;
    private int viewHeight;
    private int viewZorder;
    private int anchorWidth;
    private int anchorHeight;
    /**
     * Fixed at construction; the only mode that changes helper setup is SOURCES_MODE_VIEW_BITMAP.
     */
    private int sourcesMode=SOURCES_MODE_VIEW_NONE;
    private int displayMode=0;
    private boolean firstFrameRender=false;
    /**
     * -1 means no usable output; it is reset to -1 whenever an update is rejected.
     */
    private int outputTextureID=-1;
    private boolean hide=false;
    private int inputHeight=-1;
    private int inputWidth=-1;
    /**
     * Set only by the first bitmap update, after which each new bitmap's size is compared with the
     * stored input size.
     */
    private boolean inputSizeInit=false;
    private SupportFragmentCallbacks textureResourceInput=null;
    private int textureID;
    private Bitmap bitmap;
    private int bitmapTime;
    private SurfaceTexture surfaceTexture;
    private AidSource.FirstFrameDrawCallback viewCallback;

    public GLMulViewTextureFilter(int anchorWidth, int anchorHeight, int sourcesMode, int displayMode){
        this.anchorHeight=anchorHeight;
        this.anchorWidth=anchorWidth;
        this.sourcesMode=sourcesMode;
        this.displayMode=displayMode;
        viewX=-1;
        viewY=-1;
        viewWidth=-1;
        viewHeight=-1;
        viewZorder=-1;
        bitmap=null;
        firstFrameRender=false;
        textureID=-1;
        surfaceTexture=null;
        userID=-1;
        inputHeight=-1;
        inputWidth=-1;
        inputSizeInit=false;
        textureResourceInput=new SupportFragmentCallbacks();
        if(textureResourceInput!=null){
            // A bitmap is uploaded as an ordinary texture, so OES sampling is switched off before
            // GL setup; every other mode keeps the helper's default.
            if(this.sourcesMode== SOURCES_MODE_VIEW_BITMAP){
                textureResourceInput.setOESMode(false);
            }
            textureResourceInput.initWithGLContext();
        }
    }

    public void release(){
        if(textureResourceInput!=null){
            textureResourceInput.destroy();
            textureResourceInput=null;
        }
    }
    public int getViewX(){
        return viewX;
    }
    public int getViewY(){
        return viewY;
    }
    public int getViewWidth(){
        return viewWidth;
    }
    public int getViewHeight(){
        return viewHeight;
    }
    public int getZorder(){
        return viewZorder;
    }
    public void setUserID(long userID){
        this.userID=userID;
    }
    public void setViewPort(int viewX, int viewY, int viewWidth, int viewHeight, int viewZorder){
        this.viewX=viewX;
        this.viewY=viewY;
        this.viewWidth=viewWidth;
        this.viewHeight=viewHeight;
        this.viewZorder=viewZorder;

    }
    public void hide(boolean hide){
        this.hide=hide;
    }
    public void setDisplayMode(int displayMode){
        this.displayMode=displayMode;
    }
    public long getUserID(){
        return userID;
    }
    public boolean getFirstFrameRenderStatus(){
        return firstFrameRender;
    }
    public void setFirstFrameRenderStatuse(boolean firstFrameRender){
        this.firstFrameRender=firstFrameRender;
    }
    public int getOutputTextureID(){
        // Every viewport field starts at -1, so the layer yields -1 until setViewPort and an input
        // size are given; e.g. viewport (0,0,640,360) at z 1 with input 1280x720, not hidden,
        // returns the texture.
        if(!hide&&viewX>=0&&viewY>=0&&viewWidth>0&&viewHeight>0&&viewZorder>=0&&inputWidth>0&&inputHeight>0) return outputTextureID;
        return -1;
    }
    public int getDisplayMode(){
        return displayMode;
    }
    public int getTextureWidth(){
        return inputWidth;
    }
    public int getTextureHeight(){
        return inputHeight;
    }
    public int getSourcesMode(){
        return sourcesMode;
    }
    private void outputDisplay(){
        // FULL_CUT renders at the input size; FULL_BLACK hands the input size to the helper with
        // mode 2 and renders at the viewport size, e.g. 1920x1080 input in a 640x640 view gives a
        // 640x640 target. Any other value leaves the helper's settings unchanged.
        switch(displayMode){
            case DISPLAY_MODE_FULL_CUT:
                textureResourceInput.setRenderSize(inputWidth,inputHeight);
                break;
            case DISPLAY_MODE_FULL_BLACK:
                textureResourceInput.setDisplayMode(inputWidth,inputHeight,2);
                textureResourceInput.setRenderSize(viewWidth,viewHeight);
                break;
        }
    }
    public void setInputSize(int inputWidth, int inputHeight){
        this.inputHeight=inputHeight;
        this.inputWidth=inputWidth;
    }
    public void setFirstFrameRenderFinishCallback(AidSource.FirstFrameDrawCallback callback){
        this.viewCallback=callback;
    }
    public AidSource.FirstFrameDrawCallback getFirstFrameRenderFinishCallback(){
        return viewCallback;
    }
    @Override
    public void drawFrame() {
        textureResourceInput.drawFrame();
        outputTextureID=textureResourceInput.getTextOutID();
    }
    public void updateImage(Bitmap bitmap) {
        // A missing or recycled bitmap only clears the output; the held bitmap and size are kept.
        if (bitmap==null||bitmap.isRecycled()) {
            outputTextureID = -1;
            return;
        }
        // Passing the same instance again skips the swap and size check but still reloads and
        // redraws below.
        if (this.bitmap != bitmap) {
            // the previously held bitmap is recycled before taking the new one
            if(this.bitmap!=null&&!this.bitmap.isRecycled()) {
                this.bitmap.recycle();
                this.bitmap = null;
            }
            this.bitmap=bitmap;
            bitmapTime=1;
            int width=bitmap.getWidth();
            int height=bitmap.getHeight();
            // True on the first bitmap or on any size change, e.g. 1280x720 then 640x480 replaces
            // the stored size.
            if((inputSizeInit&&(width!=inputWidth||height!=inputHeight))||!inputSizeInit){
                if(!inputSizeInit) inputSizeInit=true;
                inputWidth=width;
                inputHeight=height;
            }

        }
        // Uses the held bitmap, which now equals the argument, and draws right away so the output
        // ID is current on return.
        textureResourceInput.loadTexture(this.bitmap);
        textureID = textureResourceInput.getBitmapTextureID();
        surfaceTexture = textureResourceInput.getBitmapSurfaceTexture();
        outputDisplay();
        textureResourceInput.drawFrame();
        outputTextureID=textureResourceInput.getTextOutID();

    }
    public void updateImage(int textureID, SurfaceTexture surfaceTexture) {
        this.textureID=textureID;
        this.surfaceTexture=surfaceTexture;
        // A texture carries no size, so setInputSize must have been called first; the texture and
        // SurfaceTexture are stored even when the update is rejected.
        if(inputHeight<=0||inputWidth<=0||textureID<0) {
            outputTextureID=-1;
            return;
        }
        outputDisplay();
        // Loads without drawing; outputTextureID stays stale until drawFrame runs.
        textureResourceInput.loadTexture(textureID,surfaceTexture);
    }
}
