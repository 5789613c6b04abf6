/*
 * Draws the drawable's bitmap itself instead of leaving it to ImageView, fitting it centred in the
 * view. When a degree is set, the bitmap is also turned about the vertical axis through the view's
 * centre. The bitmap is taken from the drawable at draw time and dropped whenever a new drawable
 * is set.
 */
package com.pelrotia.moremo.biz.gift.anim.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.galravan.mdlog.MDLog;
import com.pelrotia.moremo.view.HandyImageView;

public class GiftImageView extends HandyImageView {

    /**
     * -1 means no rotation; any other value is in degrees about the Y axis.
     */
    public float rotateDegree =-1 ;


    public Bitmap bitmap;
    //裁剪后的matrix
    public Matrix drawMatrix;

    public Camera camera;
    public Matrix rotateMatrix;

    public int viewWidth;
    public int viewHeight;


    public GiftImageView(Context context) {
        this(context,null);
    }

    public GiftImageView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public GiftImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initMatrix();
    }

    /**
     * Returns null when the drawable is missing or is not a BitmapDrawable, and then nothing is
     * drawn.
     */
    private Bitmap getBitmap(){
        try {
            if (bitmap==null){
                bitmap =((BitmapDrawable)getDrawable()).getBitmap();
            }
        }catch (Exception ignore){

        }
        return bitmap;
    }

    public final void initMatrix() {
        camera = new Camera();
        drawMatrix  =new Matrix();
        rotateMatrix= new Matrix();
    }


    public final void updateRectMatrix(){
        if (bitmap!=null){
            RectF src =  new RectF(0,0, bitmap.getWidth(),bitmap.getHeight());
            RectF dst = new RectF(0,0,viewWidth,viewHeight);
            // CENTER keeps the aspect ratio: a 100 by 50 bitmap in a 200 by 200 view is scaled to
            // 200 by 100 and placed 50 px down.
            drawMatrix.setRectToRect(src,dst,Matrix.ScaleToFit.CENTER);
        }
    }


    @Override
    public void onDraw(Canvas canvas) {
        bitmap = getBitmap();
        drawMatrix.reset();
        rotateMatrix.reset();
        updateRectMatrix();
         if (rotateDegree!=-1){
             //设置Y轴旋转
             camera.save();
             camera.rotateY(rotateDegree);
             camera.getMatrix(rotateMatrix);
             camera.restore();
             // Once the size is known, the rotation pivots on the centre: for a 200 by 100 view it
             // turns about (100, 50) instead of the top-left corner.
             if (viewWidth!=0&& viewHeight!=0){
                 //以矩阵的内视点为圆心进行旋转
                 rotateMatrix.preTranslate(-viewWidth>>1,-viewHeight>>1);
                 rotateMatrix.postTranslate(viewWidth>>1,viewHeight>>1);
             }
         }
        // Applied even when no rotation is set; rotateMatrix is then identity.
        drawMatrix.postConcat(rotateMatrix);
         if (bitmap!=null){
             // super.onDraw is not called, so this is the only drawing of the image.
             canvas.drawBitmap(bitmap,drawMatrix,null);
         }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        MDLog.d("kkkkkkkk","w:%s  h:%s",w,h);
        this.viewWidth = w;
        this.viewHeight = h;
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        bitmap =null;
    }


    public void setRotateDegree(float rotateDegree) {
        this.rotateDegree = rotateDegree;
        invalidate();
    }
}
