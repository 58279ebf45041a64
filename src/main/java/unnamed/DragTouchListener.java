/*
 * An OnTouchListener that moves the touched view with the finger, keeping the offset between the
 * two that was recorded when the finger went down.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/** The touched view follows the finger. */
public class DragTouchListener implements View.OnTouchListener {
	private float offsetX, offsetY;

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			// Raw screen coordinates are used because the view itself moves, so coordinates
			// relative to the view would shift under the finger. The offset keeps the grabbed
			// point under the finger.
			offsetX = view.getX() - event.getRawX();
			offsetY = view.getY() - event.getRawY();
		} else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
			view.setX(event.getRawX() + offsetX);
			view.setY(event.getRawY() + offsetY);
		}
		// Every event is consumed, so the view keeps receiving MOVE events after DOWN.
		return true;
	}
}
