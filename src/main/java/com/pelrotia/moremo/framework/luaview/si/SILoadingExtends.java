/*
 * Backs the Lua loading indicator with one LoadingDialog, created on the first show. The dialog is
 * sized 190 by 50 through ScreenUtils.getPixels and cannot be cancelled by back press or an
 * outside touch. show reuses that dialog and skips it while it is visible; hide dismisses it and
 * ignores any exception.
 */
package com.pelrotia.moremo.framework.luaview.si;

import android.view.Window;

import com.talvetra.mls.annotation.LuaClass;
import com.talvetra.mls.fun.lt.SILoading;

import app.ui.dialog.LoadingDialog;
import app.session.util.ScreenUtils;

import com.talvetra.mls.vm.Globals;
import com.talvetra.mls.vm.LuaValue;

@LuaClass
public class SILoadingExtends extends SILoading {

    /**
     * Null until the first show; a hide before then fails inside the try and is ignored.
     */
    public LoadingDialog loadingDialog;
    public SILoadingExtends(Globals g, LuaValue[] init){
        super(g, init);
    }

    @Override
    public void show() {
        ensureDialog();
        if (!loadingDialog.isShowing()){
            loadingDialog.show();
        }
    }

    @Override
    public void hide() {
        try {
            loadingDialog.dismiss();
        }catch (Exception e){

        }
    }


    private void ensureDialog(){
        if (loadingDialog!=null){
            return;
        }
        loadingDialog = new LoadingDialog(pageContext(),"正在处理");
        Window window = loadingDialog.getWindow();
        window.setLayout(ScreenUtils.getPixels(190),ScreenUtils.getPixels(50));
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
    }

}
