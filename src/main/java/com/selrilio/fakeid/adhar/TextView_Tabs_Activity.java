/*
 * Turns typed text into a black 40-pixel text bitmap sized to fit the text. The bitmap is appended
 * to a static list that the editor reads after this screen returns result code 2. Blank input
 * keeps the screen open and shows a toast instead.
 */
package com.selrilio.fakeid.adhar;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Text sticker screen. Done draws the typed text into a bitmap, adds it to textBitmaps and
 * returns result code 2; FrameWorkingActivity places the last one on the card.
 */
public class TextView_Tabs_Activity extends Activity {
	/**
	 * Static, so the bitmaps outlive this screen and are shared with the editor. Nothing here
	 * removes entries, and the tests clear the list between runs.
	 */
	public static List<Bitmap> textBitmaps = new ArrayList<Bitmap>();
	EditText textField;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.text_tabs);
		textField = (EditText) findViewById(R.id.sticker_text);

		findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				String text = textField.getText().toString();
				// Input that is empty or only whitespace is rejected before any bitmap is made.
				if (text.trim().equals("")) {
					Toast.makeText(TextView_Tabs_Activity.this, "Type a text",
							Toast.LENGTH_SHORT).show();
					return;
				}
				Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
				paint.setColor(Color.BLACK);
				paint.setTextSize(40);
				Paint.FontMetrics metrics = paint.getFontMetrics();
				int width = (int) Math.ceil(paint.measureText(text));
				// The height runs from ascent, which is negative, to descent, so it covers the
				// tallest and the lowest glyphs of the font.
				int height = (int) Math.ceil(metrics.descent - metrics.ascent);
				// The sizes are kept at 1 or more, because Bitmap.createBitmap throws on a zero
				// width or height.
				Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1),
						Math.max(height, 1), Bitmap.Config.ARGB_8888);
				// The baseline is drawn at −ascent, so the tops of the glyphs start at the
				// bitmap's top edge.
				new Canvas(bitmap).drawText(text, 0, -metrics.ascent, paint);
				textBitmaps.add(bitmap);
				setResult(2);
				finish();
			}
		});
	}
}
