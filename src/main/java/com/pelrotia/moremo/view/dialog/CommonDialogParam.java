/*
 * Holds everything one IBaseDialog needs to draw and react: its texts, an image given by URL or
 * resource id, flags for the close icon and a round image, and callbacks for both buttons,
 * back-key cancel and show. Dialogs read it in fillData and onClick. A caller fills it through a
 * constructor or the public fields and passes it in with setDialogParam.
 */
package com.pelrotia.moremo.view.dialog;

import android.content.DialogInterface;
import android.os.Parcel;
import android.view.View;

import java.io.Serializable;

public class CommonDialogParam implements Serializable {

    private static final long serialVersionUID = 6538100831976613247L;

    public String imageUrl;
    public String title, subTitle, cancelStr, confirmStr, clickGoto;
    /**
     * Runs after the dialog dismisses on a cancel-button click; it is separate from
     * cancelListener, which handles cancel through the dialog itself.
     */
    public View.OnClickListener onCancelListener;
    public boolean showClose;
    public View.OnClickListener onClickListener;
    /**
     * Also decides cancelability in fillData: with a non-null value the dialog can be canceled,
     * with null it cannot.
     */
    public DialogInterface.OnCancelListener cancelListener;
    public DialogInterface.OnShowListener showListener;
    /**
     * Used only when imageUrl is empty, and only if it is greater than 0.
     */
    public int imageResId;
    public boolean roundImage;

    public CommonDialogParam() {

    }

    public CommonDialogParam(String imageUrl, String title, String subTitle, String clickGoto) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.subTitle = subTitle;
        this.clickGoto = clickGoto;
    }

    public CommonDialogParam(String imageUrl, String title, String subTitle, String clickGoto,
                             View.OnClickListener onClickListener,
                             DialogInterface.OnCancelListener cancelListener,
                             DialogInterface.OnShowListener showListener) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.subTitle = subTitle;
        this.clickGoto = clickGoto;
        this.onClickListener = onClickListener;
        this.cancelListener = cancelListener;
        this.showListener = showListener;
    }

    /**
     * Takes confirmStr before cancelStr, while the Parcel constructor reads cancelStr before
     * confirmStr.
     */
    public CommonDialogParam(String imageUrl, String title, String subTitle,
                             String confirmStr, String cancelStr, String clickGoto,
                             View.OnClickListener onCancelListener,
                             View.OnClickListener onClickListener,
                             DialogInterface.OnCancelListener cancelListener,
                             DialogInterface.OnShowListener showListener) {
        // Reuses the seven-argument constructor, then sets the three remaining fields.
        this(imageUrl, title, subTitle, clickGoto, onClickListener, cancelListener, showListener);
        this.onCancelListener = onCancelListener;
        this.confirmStr = confirmStr;
        this.cancelStr = cancelStr;
    }

    /**
     * Reads six strings in a fixed order, so the writer must have written them in that same order;
     * listeners, flags and imageResId keep their defaults of null, false and 0.
     */
    public CommonDialogParam(Parcel in) {
        this.imageUrl = in.readString();
        this.title = in.readString();
        this.subTitle = in.readString();
        this.cancelStr = in.readString();
        this.confirmStr = in.readString();
        this.clickGoto = in.readString();
    }

}
