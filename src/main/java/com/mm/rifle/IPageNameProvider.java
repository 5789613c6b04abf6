/*
 * Supplies page names for an activity. The secondary name is null unless overridden.
 */
package com.mm.rifle;

import android.app.Activity;

public abstract class IPageNameProvider {
	public abstract String getPageName(Activity activity);

	public String getSecondaryPageName(Activity activity) {
		return null;
	}
}
