package com.quametix.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.quametix.util.LoadLocalImageUtil;

/**
 * 图片裁剪：图片铺满控件，中间正方形裁剪框，拖动图片选择区域
 */
public class ClipImageLayout extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint mShadePaint = new Paint();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix mMatrix = new Matrix();
    private final Rect mFrame = new Rect();
    private final int mMargin;

    private String mPath;
    private Bitmap mBitmap;
    private float mScale = 1f;
    private float mOffsetX;
    private float mOffsetY;
    private float mLastX;
    private float mLastY;

    public ClipImageLayout(Context context) {
        this(context, null);
    }

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mMargin = (int) (20 * density + 0.5f);
        mShadePaint.setColor(0x99000000);
        mBorderPaint.setColor(Color.WHITE);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(density);
    }

    /**
     * 设置本地图片路径
     */
    public void setImageUrl(String path) {
        mPath = path;
        mBitmap = null;
        loadIfReady();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int side = Math.max(0, Math.min(w, h) - 2 * mMargin);
        int left = (w - side) / 2;
        int top = (h - side) / 2;
        mFrame.set(left, top, left + side, top + side);
        if (mBitmap == null) {
            loadIfReady();
        } else {
            resetPosition();
        }
    }

    private void loadIfReady() {
        if (mPath == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        mBitmap = LoadLocalImageUtil.decodeSampled(mPath, getWidth(), getHeight());
        resetPosition();
    }

    private void resetPosition() {
        if (mBitmap == null) {
            return;
        }
        int bw = mBitmap.getWidth();
        int bh = mBitmap.getHeight();
        mScale = Math.max((float) getWidth() / bw, (float) getHeight() / bh);
        mOffsetX = (getWidth() - bw * mScale) / 2;
        mOffsetY = (getHeight() - bh * mScale) / 2;
        updateMatrix();
    }

    private void updateMatrix() {
        // the image must always cover the frame
        float w = mBitmap.getWidth() * mScale;
        float h = mBitmap.getHeight() * mScale;
        mOffsetX = Math.min(mFrame.left, Math.max(mFrame.right - w, mOffsetX));
        mOffsetY = Math.min(mFrame.top, Math.max(mFrame.bottom - h, mOffsetY));
        mMatrix.setScale(mScale, mScale);
        mMatrix.postTranslate(mOffsetX, mOffsetY);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                mOffsetX += event.getX() - mLastX;
                mOffsetY += event.getY() - mLastY;
                mLastX = event.getX();
                mLastY = event.getY();
                updateMatrix();
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap != null) {
            canvas.drawBitmap(mBitmap, mMatrix, mPaint);
        }
        int w = getWidth();
        int h = getHeight();
        canvas.drawRect(0, 0, w, mFrame.top, mShadePaint);
        canvas.drawRect(0, mFrame.bottom, w, h, mShadePaint);
        canvas.drawRect(0, mFrame.top, mFrame.left, mFrame.bottom, mShadePaint);
        canvas.drawRect(mFrame.right, mFrame.top, w, mFrame.bottom, mShadePaint);
        canvas.drawRect(mFrame, mBorderPaint);
    }

    /**
     * 返回裁剪框内的图片；没有图片时返回null
     */
    public Bitmap clip() {
        if (mBitmap == null || mFrame.width() <= 0) {
            return null;
        }
        Bitmap full = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(full);
        canvas.drawBitmap(mBitmap, mMatrix, mPaint);
        return Bitmap.createBitmap(full, mFrame.left, mFrame.top, mFrame.width(), mFrame.height());
    }
}
