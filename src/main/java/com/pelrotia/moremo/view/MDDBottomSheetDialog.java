package com.pelrotia.moremo.view;

import android.app.Dialog;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Base of the app's bottom panels: the sheet opens fully expanded and closes without stopping at
 * the half-open state, whatever the panel's height.
 */
public class MDDBottomSheetDialog extends BottomSheetDialogFragment {

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (!(dialog instanceof BottomSheetDialog)) {
            return;
        }
        View sheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (sheet == null) {
            return;
        }
        int height = getDialogHeight();
        if (height > 0) {
            sheet.getLayoutParams().height = height;
            sheet.setLayoutParams(sheet.getLayoutParams());
        }
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(sheet);
        behavior.setSkipCollapsed(true);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Height of the sheet in pixels; 0 or less keeps the height of the panel's content.
     */
    public int getDialogHeight() {
        return 0;
    }
}
