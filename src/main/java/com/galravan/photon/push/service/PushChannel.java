/*
 * Binder interface with one call that sends a Bundle and a package name and returns a Bundle.
 */
package com.galravan.photon.push.service;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface PushChannel extends IInterface { public abstract Bundle call(Bundle bundle, String pkg) throws RemoteException; }
