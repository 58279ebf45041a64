/*
 * Shows a picture with a movable crop frame and cuts out what lies inside it. setImageBitmap and
 * setCustomRatio/setCropMode both rebuild the frame through resetFrame, so the frame is always
 * centred again after a new picture or ratio. onDraw maps the frame through the image matrix to
 * darken everything outside it. onTouchEvent turns finger movement into picture pixels by the same
 * matrix and keeps the frame inside the picture. getCroppedBitmap copies the frame's pixels and,
 * in circle mode, clears those outside the inscribed circle.
 */
package com.selrilio.fakeid.adhar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Crop view of the crop screen. The frame is the largest rectangle of the chosen width:height
 * ratio centred on the picture (the whole picture for fit image and free); a drag moves it within
 * the picture, and getCroppedBitmap hands back what lies inside it.
 */
public class CropImageView extends ImageView {

    /**
     * Each mode carries the ratio handed to setCustomRatio; a ratio of 0:0 means the frame takes
     * the whole picture. FIT_IMAGE and FREE behave the same here, and CIRCLE is a 1:1 frame with
     * the circle flag set.
     */
    public enum CropMode {
        RATIO_FIT_IMAGE(0, 0), RATIO_4_3(4, 3), RATIO_3_4(3, 4), RATIO_1_1(1, 1), RATIO_16_9(16, 9),
        RATIO_9_16(9, 16), RATIO_FREE(0, 0), CIRCLE(1, 1);

        final int ratioX, ratioY;

        CropMode(int ratioX, int ratioY) {
            this.ratioX = ratioX;
            this.ratioY = ratioY;
        }
    }

    public enum RotateDegrees {
        ROTATE_90D(90);

        public final int degrees;

        RotateDegrees(int degrees) {
            this.degrees = degrees;
        }
    }

    /**
     * The picture being cropped, kept so resetFrame, onDraw and getCroppedBitmap can read its size
     * and pixels; null until setImageBitmap is called.
     */
    private Bitmap bitmap;
    /** The crop frame in the picture's own pixels. */
    private final RectF frame = new RectF();
    /**
     * The current frame ratio; either value at 0 or below makes resetFrame use the whole picture.
     */
    private int ratioX, ratioY;
    /**
     * Set only by setCropMode(CIRCLE); changes the outline drawn and makes getCroppedBitmap clear
     * the corners.
     */
    private boolean circle;
    /**
     * Finger position of the previous touch event in view coordinates, so each MOVE shifts the
     * frame by the distance since the last event.
     */
    private float lastX, lastY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
        // The frame is rebuilt after the bitmap is stored, because resetFrame measures the new
        // picture and returns early while it is null.
        resetFrame();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setCropMode(CropMode mode) {
        setCustomRatio(mode.ratioX, mode.ratioY);
        // The circle flag is set after setCustomRatio, because that call clears it.
        circle = mode == CropMode.CIRCLE;
    }

    /** A frame of x:y; 0:0 takes the whole picture. */
    public void setCustomRatio(int x, int y) {
        ratioX = x;
        ratioY = y;
        circle = false;
        resetFrame();
    }

    /**
     * Computes the largest frame of ratioX:ratioY that fits the picture, centred on it, in picture
     * pixels. For example, a 200×150 picture at 1:1 gives frameWidth = min(200, 150·1/1) = 150 and
     * frameHeight 150, so the frame is (25, 0, 175, 150). At 9:16 it gives min(200, 84.375) =
     * 84.375 wide by 150 high. The division is done in float, so no rounding happens until the
     * crop.
     */
    private void resetFrame() {
        if (bitmap == null) {
            return;
        }
        float width = bitmap.getWidth(), height = bitmap.getHeight();
        float frameWidth = width, frameHeight = height;
        if (ratioX > 0 && ratioY > 0) {
            frameWidth = Math.min(width, height * ratioX / ratioY);
            frameHeight = frameWidth * ratioY / ratioX;
        }
        frame.set((width - frameWidth) / 2, (height - frameHeight) / 2,
                (width + frameWidth) / 2, (height + frameHeight) / 2);
        invalidate();
    }

    /** The part of the picture inside the frame; for a circle the corners are transparent. */
    public Bitmap getCroppedBitmap() {
        if (bitmap == null) {
            return null;
        }
        int left = Math.round(frame.left), top = Math.round(frame.top);
        // Rounding can push the right or bottom edge one pixel past the picture, so the size is
        // cut to what remains after the rounded left or top edge.
        int width = Math.min(Math.round(frame.width()), bitmap.getWidth() - left);
        int height = Math.min(Math.round(frame.height()), bitmap.getHeight() - top);
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, left, top, width, height);
        if (circle) {
            // The circle touches the shorter side. Each pixel is tested at its centre (+0.5). On a
            // 150×150 crop the radius is 75, and pixel (0,0) has dx = dy = −74.5, so 11100.5 >
            // 5625 and it becomes transparent.
            float radius = Math.min(width, height) / 2f;
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    float dx = x + 0.5f - width / 2f, dy = y + 0.5f - height / 2f;
                    if (dx * dx + dy * dy > radius * radius) {
                        pixels[y * width + x] = Color.TRANSPARENT;
                    }
                }
            }
        }
        // ARGB_8888 keeps the alpha channel, which the transparent circle corners need.
        Bitmap cropped = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        cropped.setPixels(pixels, 0, width, 0, 0, width, height);
        return cropped;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF shown = new RectF(frame);
        // The image matrix maps picture pixels to the view's content area. It leaves out padding,
        // which is why the canvas is shifted by the padding before drawing.
        getImageMatrix().mapRect(image);
        getImageMatrix().mapRect(shown);
        canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        // what Done leaves out is darkened
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        // Four bands (above, below, left and right of the frame) cover the picture without
        // overlapping, so the darkening is applied evenly once.
        canvas.drawRect(image.left, image.top, image.right, shown.top, paint);
        canvas.drawRect(image.left, shown.bottom, image.right, image.bottom, paint);
        canvas.drawRect(image.left, shown.top, shown.left, shown.bottom, paint);
        canvas.drawRect(shown.right, shown.top, image.right, shown.bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setColor(Color.WHITE);
        if (circle) {
            canvas.drawOval(shown, paint);
        } else {
            canvas.drawRect(shown, paint);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float[] values = new float[9];
            getImageMatrix().getValues(values);
            // Only the X scale is read, and it is used for both axes to turn the finger's
            // view-pixel movement into picture pixels.
            float scale = values[Matrix.MSCALE_X];
            float dx = (event.getX() - lastX) / scale, dy = (event.getY() - lastY) / scale;
            // The step is clamped so the frame stays inside the picture. With the frame's left
            // edge at 25, a drag of −2000 view pixels becomes −25, and the frame stops at the left
            // edge.
            dx = Math.max(-frame.left, Math.min(dx, bitmap.getWidth() - frame.right));
            dy = Math.max(-frame.top, Math.min(dy, bitmap.getHeight() - frame.bottom));
            frame.offset(dx, dy);
            invalidate();
        }
        // The last position is updated on every event, including DOWN, so the first MOVE measures
        // from where the finger touched down. Returning true keeps the MOVE events coming.
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
