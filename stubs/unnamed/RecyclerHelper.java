// Stand-in for the maker's promotion feed on the exit screen, an ad service: it loads nothing and
// makes no network call; its list is an empty vertical LinearLayout.
package unnamed;

import android.app.Activity;
import android.widget.LinearLayout;

public class RecyclerHelper {
	public void loadData(Activity activity) {
	}

	public LinearLayout createLayout(Activity activity) {
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		return layout;
	}
}
