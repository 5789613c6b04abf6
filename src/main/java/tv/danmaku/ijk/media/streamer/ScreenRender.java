/*
 * Drives a GPU render graph that turns camera frames into preview, screen and output renders. The
 * constructor roots an input node in the pipeline and feeds it the chosen filter, and
 * createTexture supplies the GL texture and SurfaceTexture the frames arrive on. Each drawFrame
 * runs the tasks queued by runOnDraw, loads the current texture into the input node, draws the
 * pipeline, then runs the runOnDrawEnd tasks. updateCamera and setListener do their work inside
 * queued tasks, so it happens on the drawing thread at the next frame. The chain downstream of the
 * filter is wired once, using the zoom state at that moment, so setPreviewZoom and setCutRange
 * must be called before that first updateCamera task runs.
 */
package tv.danmaku.ijk.media.streamer;

import android.graphics.PointF;
import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.talvetra.baseutil.DebugLog;
import com.talvetra.mediacore.strinf.VideoQuality;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.LinkedList;
import java.util.Queue;

import tv.danmaku.ijk.media.processing.GLMergeTextureFilter;

import media.gles.render.pipeline.CutTextureFilter;
import media.gles.render.pipeline.AppSignature;
import graphics.processing.core.output.RenderEndPoint;
import media.gles.render.pipeline.JsonUtils;
import media.gles.render.pipeline.SupportFragmentCallbacks;
import media.gles.render.filter.CameraParams;
import media.gles.render.output.Endpoint;

public class ScreenRender {
    private static final String TAG = "TextureRender";
    public AppSignature pipeline;
    /**
     * getTextureId returns this initial value until createTexture replaces it with a generated
     * texture name.
     */
    private int mTextureID = -12345;
    private SurfaceTexture mSurfaceTexture;
    public SupportFragmentCallbacks nv21PreviewInput;
    public JsonUtils zoomTextureFilter;
    public CutTextureFilter cutTextureFilter;
    public GLMergeTextureFilter mergeTextureFilter;
    private RenderEndPoint screenEndpoint;
    public Endpoint yuvFileEndpoint;
    public ByteBuffer mUVByteBufer;
    public ByteBuffer mYByteBuffer;
    private CameraParams selectFilter;
    /**
     * Default preview size, replaced by the resolution from VideoQuality when one is given and
     * recomputed by each updateCamera task.
     */
    private int previewWidth = 352;
    private int previewHeight = 640;
    private int inputWidth = 480;
    private int inputHeight = 640;
    private float mZoom = 1.0f;
    private boolean isInit;
    /**
     * Aspect target for the crop in updateCamera: y divided by x is compared with input width over
     * height, so the default (16, 9) gives a 9:16 width-to-height crop.
     */
    private PointF previewScale = new PointF(16.0f, 9.0f);
    /**
     * Tasks run at the start of drawFrame and drawScreenFrame; each access is synchronized on the
     * queue itself, so other threads may add to it.
     */
    private final Queue<Runnable> mRunOnDraw;
    /**
     * Tasks run after the pipeline has drawn in drawFrame only.
     */
    private final Queue<Runnable> mRunOnDrawEnd;
    public Endpoint.Listener listener;
    /**
     * When both limits are 0 no cut range is applied and updateCamera crops by previewScale
     * instead.
     */
    private int mLowerLimit = 0;
    private int mUpperLimit = 0;
    private VideoQuality videoQuality;

    public ScreenRender(CameraParams filter, VideoQuality videoQuality) {
        if (null != videoQuality) {
            this.videoQuality = videoQuality;
            previewWidth = videoQuality.resX;
            previewHeight = videoQuality.resY;
        }
        this.isInit = false;
        mRunOnDraw = new LinkedList<>();
        mRunOnDrawEnd = new LinkedList<>();
        // The pipeline is sized from previewWidth and previewHeight, so they must be set from
        // videoQuality before this call.
        initPipline(filter);
    }

    /**
     * Builds the input node, hands it the given filter, and roots it in a started pipeline; the
     * cut, zoom and screen nodes are created but only joined into a chain later by the no-argument
     * initPipline.
     */
    private void initPipline(CameraParams filter) {
        this.selectFilter = filter;
        this.nv21PreviewInput = new SupportFragmentCallbacks();
        AppSignature pipeline = new AppSignature();
        pipeline.changeSize(this.previewWidth, this.previewHeight);
        this.nv21PreviewInput.addTarget(this.selectFilter);
        this.screenEndpoint = new RenderEndPoint();
        this.mergeTextureFilter = null;
        this.cutTextureFilter = new CutTextureFilter();
        this.zoomTextureFilter = new JsonUtils();
        pipeline.addRootRenderer(this.nv21PreviewInput);
        pipeline.startRendering();
        this.pipeline = pipeline;
    }

    /**
     * The lock is held while tasks run, so a runOnDraw call from another thread waits until the
     * batch ends, while a task that queues another on the same queue gets it run in this same
     * loop.
     */
    private void runAll(Queue<Runnable> queue) {
        synchronized (queue) {
            while (!queue.isEmpty()) {
                queue.poll().run();
            }
        }
    }

    public void addFilterToDestory(CameraParams filter) {
        if (this.pipeline != null) {
            this.pipeline.addFilterToDestroy(filter);
        }
    }

    public void checkGlError(String op) {
        // glGetError reports one recorded error per call and 0 once none remain, so this loops
        // until all of them are logged.
        while (true) {
            int error = GLES20.glGetError();
            if (error != 0) {
                DebugLog.e(TAG, op + ": glError " + error);
            } else {
                return;
            }
        }
    }

    public SurfaceTexture createTexture() {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        this.mTextureID = textures[0];
        // The texture is bound as an external OES texture so a SurfaceTexture can stream into it.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, this.mTextureID);
        checkGlError("glBindTexture mTextureID");
        GLES20.glTexParameterf(3553, 10241, 9729.0f);
        GLES20.glTexParameterf(3553, 10240, 9729.0f);
        GLES20.glTexParameteri(3553, 10242, 33071);
        GLES20.glTexParameteri(3553, 10243, 33071);
        checkGlError("glTexParameter");
        this.mSurfaceTexture = new SurfaceTexture(this.mTextureID);
        return this.mSurfaceTexture;
    }

    /**
     * Order matters: queued setup such as chain wiring and sizing runs before the frame is loaded
     * and drawn, and end tasks see the drawn result.
     */
    public void drawFrame(int currentTexLen, SurfaceTexture surfaceTexture) {
        runAll(this.mRunOnDraw);
        if (this.pipeline != null) {
            if (this.nv21PreviewInput != null) {
                this.nv21PreviewInput.loadTexture(currentTexLen, surfaceTexture);
            }
            this.pipeline.onDrawFrame();
        }
        runAll(this.mRunOnDrawEnd);
    }

    /**
     * Draws only once setListener has created the output endpoint; before that, or after a null
     * listener removes it, this does nothing.
     */
    public void drawOutputFrame() {
        if (this.yuvFileEndpoint != null) {
            this.yuvFileEndpoint.onDrawFrame();
        }
    }

    /**
     * Runs the start queue but not the end queue, and draws only the screen endpoint, not the
     * whole pipeline.
     */
    public void drawScreenFrame() {
        runAll(this.mRunOnDraw);
        if (this.screenEndpoint != null) {
            this.screenEndpoint.onDrawFrame();
        }
    }

    public SurfaceTexture getSurfaceTexture() {
        return this.mSurfaceTexture;
    }

    /**
     * Picks the last node of the chain with the same priority as initPipline and setListener:
     * merge filter if present, otherwise zoom if enabled, otherwise cut.
     */
    public int getTextOutID() {
        if (this.mergeTextureFilter != null) {
            return this.mergeTextureFilter.getTextOutID();
        }
        if (this.zoomTextureFilter.enabled) {
            return this.zoomTextureFilter.getTextOutID();
        }
        return this.cutTextureFilter.getTextOutID();
    }

    public int getTextureId() {
        return this.mTextureID;
    }

    /**
     * Destroys every node and buffer and nulls each field; queued tasks are discarded without
     * being run.
     */
    public void release() {
        this.mSurfaceTexture = null;
        if (this.pipeline != null) {
            this.pipeline.destroy();
            this.pipeline = null;
        }
        if (this.cutTextureFilter != null) {
            this.cutTextureFilter.destroy();
            this.cutTextureFilter = null;
        }
        if (this.zoomTextureFilter != null) {
            this.zoomTextureFilter.destroy();
            this.zoomTextureFilter = null;
        }
        if (this.mergeTextureFilter != null) {
            this.mergeTextureFilter.destroy();
            this.mergeTextureFilter = null;
        }
        if (this.screenEndpoint != null) {
            this.screenEndpoint.destroy();
            this.screenEndpoint = null;
        }
        if (this.yuvFileEndpoint != null) {
            this.yuvFileEndpoint.destroy();
            this.yuvFileEndpoint = null;
        }
        if (this.selectFilter != null) {
            this.selectFilter.destroy();
            this.selectFilter = null;
        }
        if (this.mUVByteBufer != null) {
            ((Buffer) this.mUVByteBufer).clear();
            this.mUVByteBufer = null;
        }
        if (this.mYByteBuffer != null) {
            ((Buffer) this.mYByteBuffer).clear();
            this.mYByteBuffer = null;
        }
        if (this.mRunOnDraw != null) {
            this.mRunOnDraw.clear();
        }
        if (this.mRunOnDrawEnd != null) {
            this.mRunOnDrawEnd.clear();
        }
    }

    public void runOnDraw(Runnable runnable) {
        synchronized (this.mRunOnDraw) {
            this.mRunOnDraw.add(runnable);
        }
    }

    public void runOnDrawEnd(Runnable runnable) {
        synchronized (this.mRunOnDrawEnd) {
            this.mRunOnDrawEnd.add(runnable);
        }
    }

    /**
     * Replaces only the head filter: the old one is detached from the input and handed to the
     * pipeline for later destruction, and the new one feeds the existing cut filter, so everything
     * downstream of the cut is kept.
     */
    public void selectFilter(CameraParams filterInter) {
        if (this.selectFilter != null) {
            this.selectFilter.clearTarget();
            this.nv21PreviewInput.removeTarget(this.selectFilter);
            this.pipeline.addFilterToDestroy(this.selectFilter);
        }
        this.selectFilter = filterInter;
        this.nv21PreviewInput.addTarget(this.selectFilter);
        this.selectFilter.addTarget(this.cutTextureFilter);
    }

    /**
     * Stored only; it takes effect in the next updateCamera task, where a nonzero range sets the
     * preview height to upper minus lower.
     */
    public void setCutRange(int lowerLimit, int upperLimit) {
        this.mLowerLimit = lowerLimit;
        this.mUpperLimit = upperLimit;
    }

    /**
     * Runs on the drawing thread at the next frame. A null listener detaches the output endpoint
     * from whichever node the current zoom and merge state selects and queues it for destruction;
     * a non-null one creates the endpoint once, sized to the current preview size, and later calls
     * only swap the listener.
     */
    public void setListener(final Endpoint.Listener lis) {
        runOnDraw(new Runnable() {
            public void run() {
                if (lis == null) {
                    // Detach the output endpoint from the last filter of the chain
                    if (ScreenRender.this.yuvFileEndpoint != null) {
                        if (ScreenRender.this.mergeTextureFilter != null) {
                            ScreenRender.this.mergeTextureFilter.removeTarget(ScreenRender.this.yuvFileEndpoint);
                        } else if (ScreenRender.this.zoomTextureFilter.enabled) {
                            ScreenRender.this.zoomTextureFilter.removeTarget(ScreenRender.this.yuvFileEndpoint);
                        } else {
                            ScreenRender.this.cutTextureFilter.removeTarget(ScreenRender.this.yuvFileEndpoint);
                        }
                        ScreenRender.this.pipeline.addFilterToDestroy(ScreenRender.this.yuvFileEndpoint);
                        ScreenRender.this.yuvFileEndpoint = null;
                        return;
                    }
                    return;
                }
                ScreenRender.this.listener = lis;
                if (ScreenRender.this.yuvFileEndpoint == null) {
                    ScreenRender.this.yuvFileEndpoint = new Endpoint();
                    ScreenRender.this.yuvFileEndpoint.setRenderSize(ScreenRender.this.previewWidth, ScreenRender.this.previewHeight);
                    if (ScreenRender.this.mergeTextureFilter != null) {
                        ScreenRender.this.mergeTextureFilter.addTarget(ScreenRender.this.yuvFileEndpoint);
                    } else if (ScreenRender.this.zoomTextureFilter.enabled) {
                        ScreenRender.this.zoomTextureFilter.addTarget(ScreenRender.this.yuvFileEndpoint);
                    } else {
                        ScreenRender.this.cutTextureFilter.addTarget(ScreenRender.this.yuvFileEndpoint);
                    }
                }
                if (ScreenRender.this.yuvFileEndpoint != null) {
                    ScreenRender.this.yuvFileEndpoint.listener = ScreenRender.this.listener;
                }
            }
        });
    }

    public void setPreviewScale(PointF pointF) {
        this.previewScale = pointF;
    }

    /**
     * Zoom is switched on by any value other than 1 but is never switched off here, and the chain
     * only includes it if it was enabled before the first updateCamera task wired it.
     */
    public void setPreviewZoom(float zoom) {
        this.mZoom = zoom;
        if (this.mZoom != 1.0f) {
            this.zoomTextureFilter.enabled = true;
        }
    }

    public void surfaceCreated() {
        this.mSurfaceTexture = createTexture();
    }

    /**
     * Pending start-of-draw tasks are dropped before the new one is queued, including a
     * setListener task that has not run yet, so only this camera setup remains.
     */
    public void updateCamera(final int textureViewWidth, final int textureViewHeight, final boolean isFront, final int rotateValue) {
        synchronized (this.mRunOnDraw) {
            this.mRunOnDraw.clear();
        }
        runOnDraw(new Runnable() {
            public void run() {
                // Wires the chain on the first run only; later calls just recompute sizes.
                ScreenRender.this.initPipline();
                // With a 90 or 270 rotation the view's width and height are swapped to get the
                // upright input size.
                if (rotateValue == 90 || rotateValue == 270) {
                    ScreenRender.this.inputHeight = textureViewWidth;
                    ScreenRender.this.inputWidth = textureViewHeight;
                } else {
                    ScreenRender.this.inputWidth = textureViewWidth;
                    ScreenRender.this.inputHeight = textureViewHeight;
                }
                ScreenRender.this.previewWidth = ScreenRender.this.inputWidth;
                if (ScreenRender.this.mUpperLimit == 0 && ScreenRender.this.mLowerLimit == 0) {
                    ScreenRender.this.previewHeight = ScreenRender.this.inputHeight;
                } else {
                    ScreenRender.this.previewHeight = ScreenRender.this.mUpperLimit - ScreenRender.this.mLowerLimit;
                }
                if (ScreenRender.this.cutTextureFilter != null) {
                    if (ScreenRender.this.mUpperLimit == 0 && ScreenRender.this.mLowerLimit == 0) {
                        // Crop the input to the aspect ratio of previewScale, aligned to 16 pixels
                        float rw = ScreenRender.this.previewScale.x;
                        float rh = ScreenRender.this.previewScale.y;
                        // Worked case with previewScale (16, 9) and input 480x640: 9/16 = 0.5625
                        // is at most 480/640 = 0.75, so height stays 640 and width becomes
                        // 9*640/16 = 360, rounded down to a multiple of 16, which is 352.
                        if (rh / rw <= ((float) ScreenRender.this.inputWidth) / ((float) ScreenRender.this.inputHeight)) {
                            ScreenRender.this.previewHeight = ScreenRender.this.inputHeight;
                            if (((float) ScreenRender.this.inputHeight) * rw != ((float) ScreenRender.this.inputWidth) * rh) {
                                ScreenRender.this.previewWidth = (((int) rh) * ScreenRender.this.previewHeight) / ((int) rw);
                                ScreenRender.this.previewWidth = (ScreenRender.this.previewWidth / 16) * 16;
                            } else {
                                ScreenRender.this.previewWidth = ScreenRender.this.inputWidth;
                            }
                        } else {
                            ScreenRender.this.previewWidth = ScreenRender.this.inputWidth;
                            // Worked case for a narrower input of 300x640 with previewScale (16,
                            // 9): width stays 300, height becomes 16*300/9 = 533, rounded down to
                            // 528.
                            if (((float) ScreenRender.this.inputHeight) * rw != ((float) ScreenRender.this.inputWidth) * rh) {
                                ScreenRender.this.previewHeight = (((int) rw) * ScreenRender.this.previewWidth) / ((int) rh);
                                ScreenRender.this.previewHeight = (ScreenRender.this.previewHeight / 16) * 16;
                            } else {
                                ScreenRender.this.previewHeight = ScreenRender.this.inputHeight;
                            }
                        }
                    } else {
                        ScreenRender.this.cutTextureFilter.setCutRange(ScreenRender.this.mLowerLimit, ScreenRender.this.mUpperLimit);
                    }
                    ScreenRender.this.cutTextureFilter.setRenderSize(ScreenRender.this.previewWidth, ScreenRender.this.previewHeight);
                }
                // Zoom scales the size computed after cropping, with each side floored at 160: a
                // 352x640 preview at zoom 0.4 gives 140x256, then 160x256.
                if (ScreenRender.this.zoomTextureFilter.enabled) {
                    int orgWidth = ScreenRender.this.previewWidth;
                    int orgHeight = ScreenRender.this.previewHeight;
                    ScreenRender.this.previewWidth = (int) (((double) ScreenRender.this.previewWidth) * 1.0d * ((double) ScreenRender.this.mZoom));
                    ScreenRender.this.previewHeight = (int) (((double) ScreenRender.this.previewHeight) * 1.0d * ((double) ScreenRender.this.mZoom));
                    if (ScreenRender.this.previewWidth < 160) {
                        ScreenRender.this.previewWidth = 160;
                    }
                    if (ScreenRender.this.previewHeight < 160) {
                        ScreenRender.this.previewHeight = 160;
                    }
                    ScreenRender.this.zoomTextureFilter.setRenderSize(ScreenRender.this.previewWidth, ScreenRender.this.previewHeight);
                }
                if (ScreenRender.this.mergeTextureFilter != null) {
                    ScreenRender.this.mergeTextureFilter.setSubVideoPos(0L, 0, 0, ScreenRender.this.previewWidth, ScreenRender.this.previewHeight, 0);
                    ScreenRender.this.mergeTextureFilter.setRenderSize(ScreenRender.this.previewWidth, ScreenRender.this.previewHeight);
                }
                // The screen endpoint receives the final size after cutting, zooming and merging.
                ScreenRender.this.screenEndpoint.setRenderSize(ScreenRender.this.previewWidth, ScreenRender.this.previewHeight);
                // A front camera turns the opposite way, so 90 becomes 270, and it gets a
                // different flip setting from the back camera.
                if (isFront) {
                    ScreenRender.this.nv21PreviewInput.changeCurRotation(360 - rotateValue);
                    ScreenRender.this.nv21PreviewInput.flipPosition(2);
                } else {
                    ScreenRender.this.nv21PreviewInput.changeCurRotation(rotateValue);
                    ScreenRender.this.nv21PreviewInput.flipPosition(1);
                }
                // The input node is sized to the raw view dimensions, before any rotation swap.
                ScreenRender.this.nv21PreviewInput.setRenderSize(textureViewWidth, textureViewHeight);
            }
        });
    }

    /**
     * Links the nodes after the head filter in the order cut, zoom when enabled, merge when
     * present, then screen endpoint. Each node's old targets are cleared before relinking so no
     * stale branch stays attached; isInit is never reset, so this runs once per instance.
     */
    private void initPipline() {
        if (!this.isInit) {
            // Chain: select filter -> cut filter -> [zoom filter] -> [merge filter] -> screen endpoint
            if (this.zoomTextureFilter.enabled) {
                this.selectFilter.clearTarget();
                this.cutTextureFilter.clearTarget();
                this.selectFilter.addTarget(this.cutTextureFilter);
                this.cutTextureFilter.addTarget(this.zoomTextureFilter);
                if (this.mergeTextureFilter != null) {
                    this.zoomTextureFilter.clearTarget();
                    this.zoomTextureFilter.addTarget(this.mergeTextureFilter);
                    this.mergeTextureFilter.clearTarget();
                    this.mergeTextureFilter.addTarget(this.screenEndpoint);
                } else {
                    this.zoomTextureFilter.clearTarget();
                    this.zoomTextureFilter.addTarget(this.screenEndpoint);
                }
            } else {
                this.selectFilter.clearTarget();
                this.selectFilter.addTarget(this.cutTextureFilter);
                if (this.mergeTextureFilter != null) {
                    this.cutTextureFilter.clearTarget();
                    this.cutTextureFilter.addTarget(this.mergeTextureFilter);
                    this.mergeTextureFilter.clearTarget();
                    this.mergeTextureFilter.addTarget(this.screenEndpoint);
                } else {
                    this.cutTextureFilter.clearTarget();
                    this.cutTextureFilter.addTarget(this.screenEndpoint);
                }
            }
            this.isInit = true;
        }
    }
}
