/*
 * Lets the user crop a bitmap in a CropImageView and hands the result back to the activity that
 * started it. One shared listener switches on the clicked view's id to set a crop mode, apply a
 * fixed 7 to 5 ratio, or rotate the current bitmap. The done button stores the crop in the static
 * croppedBitmap before finishing. The source image is FrameWorkingActivity.photoBitmap, loaded
 * only when the stored "bitmap" int equals 2. Done and back both set result code 5 with an empty
 * intent; back additionally clears croppedBitmap.
 */
package com.selrilio.fakeid.adhar;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;

import unnamed.AppHelper;

public class MainActivity extends Activity {
    /**
     * Static so the crop outlives this activity after finish; done sets it and back clears it.
     */
    public static Bitmap croppedBitmap;
    private CropImageView cropImageView;
    /**
     * Each of the eleven buttons wired in onCreate has its own case here; any other id falls
     * through the switch with no effect.
     */
    private final View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.buttonCircle:
                    cropImageView.setCropMode(CropImageView.CropMode.CIRCLE);
                    break;
                case R.id.button1_1:
                    cropImageView.setCropMode(CropImageView.CropMode.RATIO_1_1);
                    break;
                case R.id.button3_4:
                    cropImageView.setCropMode(CropImageView.CropMode.RATIO_3_4);
                    break;
                case R.id.button4_3:
                    cropImageView.setCropMode(CropImageView.CropMode.RATIO_4_3);
                    break;
                case R.id.button9_16:
                    cropImageView.setCropMode(CropImageView.CropMode.RATIO_9_16);
                    break;
                case R.id.button16_9:
                    cropImageView.setCropMode(CropImageView.CropMode.RATIO_16_9);
                    break;
                case R.id.buttonFree:
                    cropImageView.setCropMode(CropImageView.CropMode.RATIO_FREE);
                    break;
                case R.id.buttonFitImage:
                    cropImageView.setCropMode(CropImageView.CropMode.RATIO_FIT_IMAGE);
                    break;
                case R.id.buttonCustom:
                    // Applies a fixed custom ratio of 7 to 5 in place of one of the preset modes.
                    cropImageView.setCustomRatio(7, 5);
                    break;
                case R.id.buttonRotateImage: {
                    // rotate the current image by 90 degrees
                    Bitmap bitmap = cropImageView.getBitmap();
                    // With no image loaded, getBitmap gives null and the button does nothing.
                    if (bitmap != null) {
                        Matrix matrix = new Matrix();
                        matrix.postRotate(CropImageView.RotateDegrees.ROTATE_90D.degrees);
                        // createBitmap with the rotation matrix and filtering on builds a new
                        // bitmap, so a 400x300 source becomes 300x400, and setting it replaces the
                        // image the crop frame works on.
                        cropImageView.setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                                bitmap.getHeight(), matrix, true));
                    }
                    break;
                }
                case R.id.buttonDone:
                    // The crop is taken from the frame and mode in effect at the moment done is
                    // pressed.
                    croppedBitmap = cropImageView.getCroppedBitmap();
                    Intent i = new Intent();
                    // The intent carries no extras; the cropped bitmap reaches the caller only
                    // through the static field.
                    setResult(5, i);
                    finish();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.crop_layout);

        cropImageView = (CropImageView) findViewById(R.id.cropImageView);
        findViewById(R.id.buttonDone).setOnClickListener(buttonClickListener);
        findViewById(R.id.buttonFitImage).setOnClickListener(buttonClickListener);
        findViewById(R.id.button1_1).setOnClickListener(buttonClickListener);
        findViewById(R.id.button3_4).setOnClickListener(buttonClickListener);
        findViewById(R.id.button4_3).setOnClickListener(buttonClickListener);
        findViewById(R.id.button9_16).setOnClickListener(buttonClickListener);
        findViewById(R.id.button16_9).setOnClickListener(buttonClickListener);
        findViewById(R.id.buttonFree).setOnClickListener(buttonClickListener);
        findViewById(R.id.buttonRotateImage).setOnClickListener(buttonClickListener);
        findViewById(R.id.buttonCustom).setOnClickListener(buttonClickListener);
        findViewById(R.id.buttonCircle).setOnClickListener(buttonClickListener);

        // The stored "bitmap" value acts as a switch: only 2 loads
        // FrameWorkingActivity.photoBitmap, and any other value leaves the view without an image.
        if (AppHelper.readInt(this, "bitmap") == 2) {
            cropImageView.setImageBitmap(FrameWorkingActivity.photoBitmap);
        }

    }


    @Override
    public void onBackPressed() {

        Intent i = new Intent();
        // setResult has to come before super.onBackPressed, which finishes the activity, because a
        // result set after finishing is not delivered.
        setResult(5, i);
        super.onBackPressed();

        // Clearing the static field here means a back press always leaves croppedBitmap null, even
        // if an earlier crop had set it.
        croppedBitmap = null;
        finish();

    }


}
