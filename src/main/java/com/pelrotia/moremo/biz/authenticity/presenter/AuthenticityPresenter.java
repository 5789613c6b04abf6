/*
 * Drives the face-certification SDK for the authenticity screen. onInit initializes the
 * MNFCService singleton with the application context and preloads its resources. faceCollection
 * then configures and starts an interactive certification from the view's Activity.
 */
package com.pelrotia.moremo.biz.authenticity.presenter;

import com.talvetra.mncertification.MNFCService;
import com.pelrotia.moremo.biz.authenticity.contract.AuthenticityContract$Presenter;
import com.pelrotia.moremo.biz.authenticity.repository.AuthenticityRepository;

import app.session.AppSession;
import mm.media.detector.callback.DetectorPreparedListener;

import java.util.Map;

public class AuthenticityPresenter extends AuthenticityContract$Presenter<AuthenticityRepository> {
    @Override
    public void authenticity() {
    }

    @Override
    public void onInit() {
        MNFCService.getInstance().init(AppSession.getContext(), "YOUR_FACE_API_KEY",false);
//        预加载资源
        MNFCService.getInstance().preloadResource(new DetectorPreparedListener() {
            @Override
            public void onPrepared(Map<Integer, Boolean> moduleList) {
            }
        });
    }

    @Override
    public void faceCollection() {
        MNFCService.Config config = MNFCService.Config.obtain();
        config.actionCount = 4;
        config.title = "真人认证";
        // Runs on the MNFCService instance set up in onInit. mView is dereferenced with no
        // isViewValid check, so the view must be attached when this is called.
        MNFCService.getInstance().startInteractiveCertification(mView.getActivity(), 1000, config);
    }


}
