/*
 * Creates an EGL display, an OpenGL ES 2 context and a drawing surface, then an external OES
 * texture wrapped in a SurfaceTexture and a Surface that a producer can render frames into.
 * Construction runs eglSetup, makeCurrent and setup in that order, because the texture can only be
 * generated once the context is current. eglSetup builds a window surface when given a
 * SurfaceHolder and an offscreen pbuffer of the frame size when given null. Each new frame
 * triggers onFrameAvailable, which hands the texture to the MomoSurface set by setFakeSurface, and
 * release tears down the surfaces, context and display. Failures are recorded as -1 in mLastError
 * rather than thrown.
 */
package tv.danmaku.ijk.media.util;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.talvetra.baseutil.DebugLog;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

import tv.danmaku.ijk.media.streamer.MomoSurface;

public class helpSurface implements SurfaceTexture.OnFrameAvailableListener{

    /**
     * Value of the EGL_OPENGL_ES2_BIT renderable-type flag, which EGL10 does not define; it
     * requests configs that can render with OpenGL ES 2.
     */
    private static final int EGL_OPENGL_ES2_BIT
            = 4;
    /**
     * Pbuffer attributes: index 1 holds the width and index 3 the height. eglSetup overwrites both
     * with mFrameW and mFrameH before creating the pbuffer, so 640 and 352 are only initial
     * values.
     */
    public int[] mSurfaceAttribs =
            {
                    EGL10.EGL_WIDTH, 640,
                    EGL10.EGL_HEIGHT, 352,
                    EGL10.EGL_NONE
            };
    /**
     * Config request for the pbuffer path: 8-bit red, green and blue, pbuffer-capable, and ES 2
     * renderable.
     */
    public int[] mPbAttribListbAttribList =
            {
                    EGL10.EGL_RED_SIZE, 8,
                    EGL10.EGL_GREEN_SIZE, 8,
                    EGL10.EGL_BLUE_SIZE, 8,
                    EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT,
                    EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT,
                    EGL10.EGL_NONE
            };
    /**
     * Config request for the window path, the same as the pbuffer request but window-capable.
     */
    public int[] mAttribList =
            {
                    EGL10.EGL_BLUE_SIZE, 8,
                    EGL10.EGL_GREEN_SIZE, 8,
                    EGL10.EGL_RED_SIZE, 8,
                    EGL10.EGL_SURFACE_TYPE, EGL10.EGL_WINDOW_BIT,
                    EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT,
                    EGL10.EGL_NONE
            };

    /**
     * Context attributes asking for an OpenGL ES 2 client.
     */
    public int[] attrib_list = {
            EGL14.EGL_CONTEXT_CLIENT_VERSION, 2,
            EGL10.EGL_NONE
    };
    /**
     * Receive the single config picked by eglChooseConfig and the count it found; both are
     * allocated lazily in eglSetup.
     */
    public javax.microedition.khronos.egl.EGLConfig[] mConfigs = null;
    public int[] mNumConfigs = null;

    private EGL10 mEGL=null;
    private javax.microedition.khronos.egl.EGLDisplay mEGLDisplay= EGL10.EGL_NO_DISPLAY;
    private javax.microedition.khronos.egl.EGLContext mEGLContext= EGL10.EGL_NO_CONTEXT;
    private javax.microedition.khronos.egl.EGLSurface mEGLSurface= EGL10.EGL_NO_SURFACE;
    private javax.microedition.khronos.egl.EGLSurface mEGLDumpSurface= EGL10.EGL_NO_SURFACE;
    /**
     * Window surface size, queried right after the surface is created; makeCurrent binds the
     * window surface only if both values are nonzero.
     */
    private int[] mScreenWidth = new int[1];
    private int[] mScreenHight = new int[1];

    private int mLastError = 0;
    /**
     * Frame size used for the pbuffer and the SurfaceTexture buffer; the userID constructor leaves
     * the 16 by 16 defaults.
     */
    private int mFrameW = 16;
    private int mFrameH = 16;
    private static final String TAG = "helpSurface";
    /**
     * Set only by the frame-size constructor; when true, onFrameAvailable does not forward frames.
     */
    private boolean isScreenCapture = false;

    private Surface mSurface;
    public int mTextureID = 0;
    private SurfaceTexture mSurfaceTexture;
    public long userID = -1;
    private MomoSurface mMSurface;

    private void checkEglError(String prompt) {
        int error;
        // Loops until eglGetError reports success, logging every pending error so stale errors do
        // not surface in a later check.
        while ((error = mEGL.eglGetError()) != EGL10.EGL_SUCCESS) {
            DebugLog.e(TAG, prompt + ": EGL error: 0x" + Integer.toHexString(error));
        }
    }

    private void makeUnCurrent() {
        if(mEGL == null){
            mLastError=-1;
            return;
        }
        checkEglError("before makeUnCurrent");
        // Rebinds the context to the pbuffer when one exists, leaving the window surface unbound;
        // without a pbuffer nothing changes.
        if(mEGLDumpSurface!= EGL10.EGL_NO_SURFACE){
            if(!mEGL.eglMakeCurrent(mEGLDisplay,mEGLDumpSurface, mEGLDumpSurface, mEGLContext)){
                mLastError=-1;
                return;
            }
        }
    }

    private void eglSetup(Object s) {
        if (mEGL == null) {
            mEGL = (EGL10) EGLContext.getEGL();
        }

        // The display and context are created only once and reused on later calls; only the
        // surface for the chosen path is rebuilt.
        if (mEGLDisplay == EGL10.EGL_NO_DISPLAY) {
            mEGLDisplay = mEGL.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
            if (!mEGL.eglInitialize(mEGLDisplay, null)) {
                mLastError = -1;
                return;
            }
        }

        if (mConfigs == null) {
            mConfigs = new EGLConfig[1];
        }
        if (mNumConfigs == null) {
            mNumConfigs = new int[1];
        }

        // A non-null s selects a window-capable config, and null selects a pbuffer-capable one.
        if (s != null) {
            if (!mEGL.eglChooseConfig(mEGLDisplay, mAttribList, mConfigs, 1, mNumConfigs)) {
                mLastError = -1;
                return;
            }
        }
        else {
            if(!mEGL.eglChooseConfig(mEGLDisplay, mPbAttribListbAttribList, mConfigs, 1, mNumConfigs))
            {
                mLastError=-1;
                return ;
            }
        }

        if(mEGLContext == EGL10.EGL_NO_CONTEXT){
            mEGLContext = mEGL.eglCreateContext(mEGLDisplay, mConfigs[0], EGL10.EGL_NO_CONTEXT, attrib_list);
            checkEglError("eglCreateContext");
            if(mEGLContext == null){
                mLastError=-1;
                return ;
            }
        }

        if (s != null) {
            // Any previous window surface is destroyed, so a new one is always created for s.
            if (mEGLSurface != EGL10.EGL_NO_SURFACE) {
                mEGL.eglDestroySurface(mEGLDisplay, mEGLSurface);
                mEGLSurface = EGL10.EGL_NO_SURFACE;
            }

            if (mEGLSurface == EGL10.EGL_NO_SURFACE) {
                try {
                    // Exceptions from creating the window surface are caught here and only set
                    // mLastError.
                    mEGLSurface = mEGL.eglCreateWindowSurface(mEGLDisplay, mConfigs[0], s, null);
                    checkEglError("eglCreateWindowSurface");
                    if (mEGLSurface == null) {
                        mLastError = -1;
                        return;
                    }
                }
                catch (Exception e){
                    mLastError = -1;
                    Log.e(TAG, "eglCreateWindowSurface fail");
                    return;
                }
            }

            mEGL.eglQuerySurface(mEGLDisplay, mEGLSurface, EGL10.EGL_HEIGHT, this.mScreenHight);
            mEGL.eglQuerySurface(mEGLDisplay, mEGLSurface, EGL10.EGL_WIDTH, this.mScreenWidth);
            DebugLog.d(TAG, "mEGLSurface width = "+mScreenWidth[0]+";mEGLSurface hight ="+mScreenHight[0]);

        }
        else{
            //PBuffer
            if(this.mSurfaceAttribs[1] != this.mFrameW || this.mSurfaceAttribs[3] != this.mFrameH){
                if(this.mEGLDumpSurface!=EGL10.EGL_NO_SURFACE) {
                    mEGL.eglDestroySurface(mEGLDisplay, mEGLDumpSurface);
                    mEGLDumpSurface = EGL10.EGL_NO_SURFACE;
                }
            }

            // Reached with no pbuffer when none existed yet or its stored size differed from the
            // frame size, for example a stored 640 by 352 against a 1280 by 720 frame. The
            // attributes are updated first so the new pbuffer matches the frame.
            if(this.mEGLDumpSurface== EGL10.EGL_NO_SURFACE){
                this.mSurfaceAttribs[1] = this.mFrameW;
                this.mSurfaceAttribs[3] = this.mFrameH;
                try {
                    this.mEGLDumpSurface = this.mEGL.eglCreatePbufferSurface(this.mEGLDisplay, this.mConfigs[0], this.mSurfaceAttribs);
                    this.checkEglError("eglCreatePbufferSurface");
                    if (this.mEGLDumpSurface == null) {
                        this.mLastError = -1;
                        return;
                    }
                }
                catch (Exception e){
                    mLastError = -1;
                    Log.e(TAG, "eglCreatePbufferSurface fail");
                    return;
                }
            }
        }

        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        GLES20.glDisable(GLES20.GL_CULL_FACE);
    }

    private void makeCurrent(){
        if(mEGL == null) {
            this.mLastError=-1;
            return ;
        }

        this.checkEglError("before makeCurrent");
        // Binds the window surface, or the pbuffer surface when there is no window surface.
        if (mEGLSurface != EGL10.EGL_NO_SURFACE) {
            // A window surface that reported zero width or height is left unbound, and no error is
            // recorded.
            if (mScreenHight[0] != 0 && mScreenWidth[0]!=0) {
                if (!mEGL.eglMakeCurrent(mEGLDisplay, mEGLSurface, mEGLSurface, mEGLContext)) {
                    mLastError = -1;
                    return;
                }
            }
        } else if (mEGLDumpSurface != EGL10.EGL_NO_SURFACE) {
            if (!mEGL.eglMakeCurrent(mEGLDisplay, mEGLDumpSurface, mEGLDumpSurface, mEGLContext)) {
                mLastError = -1;
                return;
            }
        }
    }

    private void setup(){
        // Needs a current context. The generated name becomes an external OES texture with linear
        // filtering and edge clamping, the target the SurfaceTexture writes frames to.
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        mTextureID = textures[0];
        int target = GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
        GLES20.glBindTexture(target, mTextureID);
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);

        try {
            mSurfaceTexture = new SurfaceTexture(mTextureID);
            mSurfaceTexture.setOnFrameAvailableListener(this);
            // Producers rendering into mSurface get buffers of mFrameW by mFrameH unless they set
            // their own size.
            mSurfaceTexture.setDefaultBufferSize(mFrameW, mFrameH);
            mSurface = new Surface(mSurfaceTexture);
        } catch (Surface.OutOfResourcesException e) {
            // On failure only mLastError is set, and mSurface stays null.
            mLastError = -1;
        }
    }

    public Surface getSurface(){
        return mSurface;
    }

    public SurfaceTexture getSurfaceTexture(){
        return mSurfaceTexture;
    }

    public int getTextureID(){
        return mTextureID;
    }

    public helpSurface(SurfaceHolder s, int frameW, int frameH){

        mFrameW=frameW;
        mFrameH=frameH;
        isScreenCapture = true;

        // If eglSetup throws IllegalArgumentException, the constructor returns before makeCurrent
        // and setup, so getSurface returns null.
        try{
            this.eglSetup(s);
        }
        catch (IllegalArgumentException e){
            DebugLog.d(TAG, "eglSetup exception");
            return;
        }
        this.makeCurrent();
        this.setup();
    }

    public helpSurface(SurfaceHolder s, long userID) {
        try{
            this.eglSetup(s);
        }
        catch (IllegalArgumentException e){
            DebugLog.d(TAG, "eglSetup exception");
            return;
        }
        this.makeCurrent();
        this.setup();
        // This id is passed to MomoSurface.updateTexImage with every forwarded frame.
        this.userID = userID;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        DebugLog.e(TAG, "new frame available");
        try {
            // Frames are forwarded only when a MomoSurface is set and this is not the
            // screen-capture instance. Exceptions from forwarding are logged and do not propagate
            // out of the callback.
            if (mMSurface != null && !isScreenCapture) {
                mMSurface.updateTexImage(userID, surfaceTexture, mTextureID, null);
            }
        } catch (Exception e) {
            DebugLog.e(TAG, "onFrameAvailable error");
        }

    }

    /**
     * Releases the Surface and destroys both EGL surfaces. It unbinds the context only if it is
     * current on the calling thread, then destroys the context and terminates the display.
     * Afterwards every handle is reset to its EGL "no" value, so a later eglSetup starts with a
     * new display and context.
     */
    public synchronized void release(){
        if(mSurface != null){
            mSurface.release();
            mSurface = null;
        }
        if (mEGL != null) {
            mEGL.eglDestroySurface(mEGLDisplay, mEGLSurface);
            mEGL.eglDestroySurface(mEGLDisplay, mEGLDumpSurface);
            if(mEGL.eglGetCurrentContext().equals(mEGLContext))   {
                mEGL.eglMakeCurrent(mEGLDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
            }
            mEGL.eglDestroyContext(mEGLDisplay, mEGLContext);
            mEGL.eglTerminate(mEGLDisplay);
            mEGL = null;
        }
        mEGLDisplay = EGL10.EGL_NO_DISPLAY;
        mEGLContext = EGL10.EGL_NO_CONTEXT;
        mEGLSurface = EGL10.EGL_NO_SURFACE;
        mEGLDumpSurface = EGL10.EGL_NO_SURFACE;
        mEGL = null;
        mSurface = null;
        mSurfaceTexture = null;
    }

    /**
     * The MomoSurface set here receives frames in onFrameAvailable; until one is set, frames are
     * only logged.
     */
    public void setFakeSurface(MomoSurface surface) {
        mMSurface = surface;
    }
}
