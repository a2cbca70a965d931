package br.com.prinotra.biotrigo.util;

import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.widget.BottomNavigationView;

/**
 * Tab bar set-up shared by the tab screens.
 */
public class BottomNavigationViewHelper {

	/**
	 * Shows every tab with its label and without the shifting animation.
	 */
	public static void removeShiftMode(BottomNavigationView view) {
		// Labels stay visible on every tab, not only on the selected one, whatever the number of
		// tabs.
		view.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
		// Stops the items from sliding sideways when the selection changes.
		view.setItemHorizontalTranslationEnabled(false);
	}
}
