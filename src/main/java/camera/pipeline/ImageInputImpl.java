/*
 * Feeds a still bitmap into a GL render chain as an image input. setSourceBitmap records the image
 * size, sizes the render target to a height of 640, and builds four texture-coordinate tables
 * indexed by curRotation. handleSizeChange then crops the current table to the output aspect. Each
 * drawn frame reloads the bitmap through loadTexture, and passShaderValues binds the cropped
 * coordinates. start runs a RenderThread that asks glView for a frame at fps, and stop ends it.
 * destroy recycles the bitmap, and initWithGLContext rebuilds it from originalBitmap.
 */
package camera.pipeline;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import camera.control.ImageInput;
import media.player.events.GlRenderer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class ImageInputImpl extends u.a.a.d.g_2  implements ImageInput {

    public FloatBuffer texCoordBuffer = null;

    public Context context;
    /**
     * Frames per second for RenderThread. It must be positive, since 1000 is divided by it.
     */
    public int fps = 1;
    public RenderThread renderThread;
    public GlRenderer glView;
    public Bitmap bitmap;
    /**
     * The ratios of the output size to the 640-high scaled image, set in handleSizeChange.
     */
    public float heightScale = 1, widthScale = 1;
    public int imageWidth, imageHeight;
    public float scaledWidth;
    public float targetHeight;
    //copy kept so the bitmap can be recreated when the GL context is initialised
    public Bitmap originalBitmap;

    public ImageInputImpl(Context context) {
        this.context = context;
    }

    public final void setSourceBitmap(Bitmap bitmap) {
        if(bitmap == null ) return;
        originalBitmap = bitmap.copy(Bitmap.Config.ARGB_8888,true);
        this.bitmap = bitmap;
        imageWidth = bitmap.getWidth();
        imageHeight = bitmap.getHeight();
        float scaleHeight = 640F;
        // Equals width*640/height; for example, 1080x1920 gives 360, so the render size is
        // 360x640.
        scaledWidth = bitmap.getWidth() / ( (float) bitmap.getHeight() / scaleHeight);
        targetHeight = scaleHeight;
        setRenderSize((int)scaledWidth,(int)scaleHeight);
        textureVertices = new FloatBuffer[4];
        float[] TEXTURE_NO_ROTATION = {
                0.0f, 1f,
                1f, 1f,
                0.0f, 0.0f,
                1f, 0.0f,
        };
        // Each table holds 8 floats, four corners with two coordinates each, in a direct buffer in
        // native byte order for GLES attribute pointers. After put, position is reset to 0 so GL
        // reads from the start.
        textureVertices[0] = ByteBuffer.allocateDirect(TEXTURE_NO_ROTATION.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        textureVertices[0].put(TEXTURE_NO_ROTATION).position(0);

        float[] TEXTURE_ROTATED_90 = {
                1f, 1f,
                1f, 0.0f,
                0.0f, 1f,
                0.0f, 0.0f,
        };
        textureVertices[1] = ByteBuffer.allocateDirect(TEXTURE_ROTATED_90.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        textureVertices[1].put(TEXTURE_ROTATED_90).position(0);

        float[] TEXTURE_ROTATED_180 = {
                1f, 0.0f,
                0.0f, 0.0f,
                1f, 1f,
                0.0f, 1f,
        };
        textureVertices[2] = ByteBuffer.allocateDirect(TEXTURE_ROTATED_180.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        textureVertices[2].put(TEXTURE_ROTATED_180).position(0);

        float[] TEXTURE_ROTATED_270 = {
                0.0f ,0.0f,
                0.0f ,1f,
                1f ,0.0f,
                1f ,1f,
        };
        textureVertices[3] = ByteBuffer.allocateDirect(TEXTURE_ROTATED_270.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        textureVertices[3].put(TEXTURE_ROTATED_270).position(0);
    }

    @Override
    public void destroy() {
        stop();
        super.destroy();
        // The thread is stopped first so no render request arrives during teardown.
        if (texture_in != 0) GLES20.glDeleteTextures(1, new int[]{texture_in}, 0);
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    @Override
    public int getImageHeight() {
        return imageHeight;
    }

    @Override
    public int getImageWidth() {
        return imageWidth;
    }

    @Override
    public void handleSizeChange() {
        // Needs setSourceBitmap to have run, because it reads textureVertices and scaledWidth.
        super.handleSizeChange();

        float[] TEXTURE_NO_ROTATION = new float[8];

        textureVertices[curRotation].position(0);
        // The table is copied into a fresh array, so the stored table stays intact and repeated
        // size changes don't add crops on top of each other.
        textureVertices[curRotation].get(TEXTURE_NO_ROTATION);
        widthScale = getWidth() * 1f / scaledWidth;
        heightScale = getHeight() * 1f / targetHeight;

        // Each coordinate below 0.5 moves up by the offset and each one above moves down, which
        // crops or widens both edges evenly. For example, widthScale 1 and heightScale 0.5 give
        // w=0.25 and h=0; at rotation 0, y values 0 and 1 become 0.25 and 0.75, which samples the
        // middle half.
        float w = (1 - heightScale) / 2 ,h = (1- widthScale) / 2;
        texCoordBuffer = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
        // Odd rotations swap the axes, so the offset derived from height goes on the x
        // coordinates.
        if(curRotation % 2  != 0 ){
            for(int i = 0 ; i < 4 ; ++ i){
                TEXTURE_NO_ROTATION[i * 2] =  TEXTURE_NO_ROTATION[i * 2]  < 0.5 ?  TEXTURE_NO_ROTATION[i * 2] + w : TEXTURE_NO_ROTATION[i * 2] - w ;
                TEXTURE_NO_ROTATION[i * 2 + 1] = TEXTURE_NO_ROTATION[i * 2 + 1]  < 0.5 ?  TEXTURE_NO_ROTATION[i * 2 + 1] + h : TEXTURE_NO_ROTATION[i * 2 + 1] - h ;
            }
        }else {

            for(int i = 0 ; i < 4 ; ++ i){
                TEXTURE_NO_ROTATION[i * 2] =  TEXTURE_NO_ROTATION[i * 2]  < 0.5 ?  TEXTURE_NO_ROTATION[i * 2] + h : TEXTURE_NO_ROTATION[i * 2] - h ;
                TEXTURE_NO_ROTATION[i * 2 + 1] = TEXTURE_NO_ROTATION[i * 2 + 1]  < 0.5 ?  TEXTURE_NO_ROTATION[i * 2 + 1] + w : TEXTURE_NO_ROTATION[i * 2 + 1] - w ;
            }
        }


        texCoordBuffer.position(0);
        texCoordBuffer.put(TEXTURE_NO_ROTATION);
        texCoordBuffer.position(0);
    }

    @Override
    public void initWithGLContext() {
        super.initWithGLContext();
        //recreate a bitmap from original bitmap
        if( originalBitmap != null ) bitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888,true);
    }

    @Override
    public void loadTexture(Bitmap bitmap){
        super.loadTexture(bitmap);
        float scaleHeight = 640F;
        // Same 640-high sizing as in setSourceBitmap, applied to whichever bitmap is being loaded.
        scaledWidth = bitmap.getWidth() / ( (float) bitmap.getHeight() / scaleHeight);
        targetHeight = scaleHeight;
        setRenderSize((int)scaledWidth,(int)scaleHeight);
    }

    @Override
    public void onDrawFrame() {
        long t0 = System.currentTimeMillis();
        long t1 = System.currentTimeMillis();
        setOESMode(false);
        // The bitmap is loaded again on every frame as long as it is present and not recycled.
        if (bitmap != null && !bitmap.isRecycled()) loadTexture(bitmap);
        super.onDrawFrame();
    }

    @Override
    public void passShaderValues() {
        super.passShaderValues();
        renderVertices.position(0);
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 8, renderVertices);
        GLES20.glEnableVertexAttribArray(positionHandle);
        // texCoordBuffer exists only after handleSizeChange, so drawing depends on that having
        // run.
        texCoordBuffer.position(0);
        // Two floats per vertex with an 8-byte stride, the same layout as the positions.
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 8, texCoordBuffer);
        GLES20.glEnableVertexAttribArray(texCoordHandle);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture_in);
        // The sampler reads from texture unit 0, where texture_in was just bound.
        GLES20.glUniform1i(textureHandle, 0);
    }

    @Override
    public void releaseFrameBuffer() {
        super.releaseFrameBuffer();
        if (texture_in != 0) GLES20.glDeleteTextures(1, new int[]{texture_in}, 0);
    }

    @Override
    public void setFps(int fps) {
        this.fps = fps;
    }

    @Override
    public void setImage(int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Disabling inScaled decodes at the file's own pixel size. A failed decode returns null,
        // which setSourceBitmap ignores.
        options.inScaled = false;
        setSourceBitmap(BitmapFactory.decodeResource(context.getResources(), resId, options));
    }

    @Override
    public void setImage(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        setSourceBitmap(BitmapFactory.decodeFile(filePath, options));
    }

    @Override
    public void setImage(Bitmap bitmap) {
        setSourceBitmap(bitmap);
    }

    @Override
    public void setMomoSurfaceRender(GlRenderer glView) {
        this.glView = glView;
    }

    @Override
    public void start() {
        this.setOESMode(false);
        // Only one thread is created. Calling start again only requests a render.
        if (renderThread == null) {
            renderThread = new RenderThread();
            renderThread.start();
        }
        //request the first frame right away
        if (glView != null) glView.requestRender(null);
    }

    @Override
    public void stop() {
        if (renderThread != null) {

            // Waits up to two seconds for the loop to see the quitting flag.
            renderThread.quit();
            renderThread = null;
        }
    }

    public class RenderThread extends Thread {
        public boolean quitting = false;
        public boolean paused =  false;

        public void onPause()
        {
            // While paused the loop keeps sleeping at the fps interval but requests no frames.
            paused = true;
        }

        public void onResume()
        {
            paused = false;
        }

        public void quit() {
            quitting = true;
            try {
                join(2000);
            } catch (Exception e) {
                // Interrupting breaks the thread's sleep. Because quitting is already set, the
                // loop then ends.
                interrupt();
            }
        }

        @Override
        public void run() {
            while (!Thread.interrupted() && !quitting) {
                try {
                    if (glView != null && !paused) glView.requestRender(null);
                    // The interval is read on every pass, so a new fps takes effect on the next
                    // tick; for example, fps 30 sleeps 33 ms.
                    Thread.sleep(1000 / fps);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    @Override
    public u.a.a.g.a getInput() {
        return this;
    }
}
