/*
 * Binder interface for asking another process to analyze a heap dump for leaks. Stub is the
 * receiving side: a service subclasses it and implements analyze, and onTransact unpacks each
 * incoming call into that method. Proxy is the calling side: it packs the arguments into a Parcel
 * and sends them over the IBinder. asInterface chooses between the two. Proxy and onTransact must
 * write and read the fields in the same order.
 */
package com.galravan.radar.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface ILeakAnalyzeInterface extends IInterface {
    /**
     * Analysis memory leak object
     *
     * @param criticalPointList     critical point
     * @param hprof         Hprof file path
     * @param needUpload    Whether the result should be uploaded
     * @return The analysis result
     * @throws RemoteException if the remote call fails
     */
    String analyze(List<String> criticalPointList, String hprof, boolean needUpload) throws RemoteException;

    abstract class Stub extends Binder implements ILeakAnalyzeInterface {
        /**
         * Proxy writes this as the interface token and enforceInterface checks it, so both
         * processes must agree on this exact string.
         */
        private static final String DESCRIPTOR = "com.galravan.radar.core.ILeakAnalyzeInterface";
        /**
         * Equals FIRST_CALL_TRANSACTION, the first code open to user-defined calls.
         */
        public static final int TRANSACTION_analyze = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ILeakAnalyzeInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // Callers in the same process get the Stub itself, so their calls skip parceling.
            // Other processes get a Proxy wrapping the remote binder.
            IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof ILeakAnalyzeInterface) {
                return (ILeakAnalyzeInterface) iInterface;
            }
            return new Proxy(binder);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_analyze:
                    // Throws SecurityException if the caller's token differs from DESCRIPTOR.
                    data.enforceInterface(DESCRIPTOR);
                    List<String> classList = data.createStringArrayList();
                    String hprof = data.readString();
                    // Any nonzero int reads as true; Proxy writes 1 or 0.
                    boolean needUpload = data.readInt() != 0;
                    String analyze = this.analyze(classList, hprof, needUpload);
                    // The reply must start with the no-exception marker, because Proxy calls
                    // readException before it reads the result string.
                    reply.writeNoException();
                    reply.writeString(analyze);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static class Proxy implements ILeakAnalyzeInterface {
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public String analyze(List<String> criticalPointList, String hprof, boolean needUpload) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStringList(criticalPointList);
                    data.writeString(hprof);
                    data.writeInt(needUpload ? 1 : 0);
                    // Flags 0 makes a blocking call that waits for the reply.
                    mRemote.transact(TRANSACTION_analyze, data, reply, 0);
                    reply.readException();
                    result = reply.readString();
                } finally {
                    // Both parcels are recycled even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
        }
    }
}
