/*
 * Binder contract for a single call, basicTypes, which carries an int, long, boolean, float,
 * double and String from a client to a service. Stub is the service side: it registers itself
 * under DESCRIPTOR. asInterface gives a caller that same object when both are in one process, and
 * otherwise a Proxy around the remote binder. Proxy writes the six arguments into a Parcel in a
 * fixed order, and Stub.onTransact reads them back in that same order, so the two sequences must
 * change together. A process-wide default implementation can stand in when the remote side does
 * not handle the call.
 */
package com.valneza.herobyfit;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IMyAidlInterface extends IInterface
{
  /** Default implementation for IMyAidlInterface. */
  public static class Default implements com.valneza.herobyfit.IMyAidlInterface
  {
    /**
     * Does nothing; together with the null binder below, it suits use as the fallback passed to
     * setDefaultImpl.
     */
    @Override public void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, java.lang.String aString) throws android.os.RemoteException
    {
    }
    @Override
    public android.os.IBinder asBinder() {
      return null;
    }
  }
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.valneza.herobyfit.IMyAidlInterface
  {
    private static final java.lang.String DESCRIPTOR = "com.valneza.herobyfit.IMyAidlInterface";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      // Registering under DESCRIPTOR lets queryLocalInterface in the same process return this
      // object directly, skipping the Parcel round trip.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.valneza.herobyfit.IMyAidlInterface interface,
     * generating a proxy if needed.
     */
    public static com.valneza.herobyfit.IMyAidlInterface asInterface(android.os.IBinder obj)
    {
      // A null binder gives a null interface rather than a Proxy that would fail on its first
      // call.
      if ((obj==null)) {
        return null;
      }
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      // Same-process case: the caller gets the Stub itself, so arguments are passed as plain Java
      // values.
      if (((iin!=null)&&(iin instanceof com.valneza.herobyfit.IMyAidlInterface))) {
        return ((com.valneza.herobyfit.IMyAidlInterface)iin);
      }
      // Cross-process case: every call on the returned Proxy becomes a transact on obj.
      return new com.valneza.herobyfit.IMyAidlInterface.Stub.Proxy(obj);
    }
    @Override public android.os.IBinder asBinder()
    {
      return this;
    }
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      java.lang.String descriptor = DESCRIPTOR;
      switch (code)
      {
        // Answers the framework's descriptor query with the interface name.
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_basicTypes:
        {
          // Checks the interface token that Proxy writes first; a Parcel built for a different
          // interface raises a SecurityException here.
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          long _arg1;
          _arg1 = data.readLong();
          boolean _arg2;
          // Booleans travel as ints, any non-zero value reads as true; this mirrors the 1 or 0
          // written by Proxy.
          _arg2 = (0!=data.readInt());
          float _arg3;
          _arg3 = data.readFloat();
          double _arg4;
          _arg4 = data.readDouble();
          java.lang.String _arg5;
          _arg5 = data.readString();
          this.basicTypes(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
          // Marks success in the reply so that the caller's readException returns normally.
          reply.writeNoException();
          return true;
        }
        default:
        {
          // Codes other than these two go to Binder's own handling.
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    private static class Proxy implements com.valneza.herobyfit.IMyAidlInterface
    {
      private android.os.IBinder mRemote;
      Proxy(android.os.IBinder remote)
      {
        mRemote = remote;
      }
      @Override public android.os.IBinder asBinder()
      {
        return mRemote;
      }
      public java.lang.String getInterfaceDescriptor()
      {
        return DESCRIPTOR;
      }
      @Override public void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, java.lang.String aString) throws android.os.RemoteException
      {
        // Both parcels come from a shared pool and are recycled in the finally block, even when
        // the call throws.
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(anInt);
          _data.writeLong(aLong);
          _data.writeInt(((aBoolean)?(1):(0)));
          _data.writeFloat(aFloat);
          _data.writeDouble(aDouble);
          _data.writeString(aString);
          // transact returns false when the remote side did not handle the code; only then, and
          // only if a default was set, is the call routed to that default.
          boolean _status = mRemote.transact(Stub.TRANSACTION_basicTypes, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().basicTypes(anInt, aLong, aBoolean, aFloat, aDouble, aString);
            return;
          }
          // Rethrows on the caller's side any exception that the service wrote into the reply.
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      public static com.valneza.herobyfit.IMyAidlInterface sDefaultImpl;
    }
    /**
     * Transaction code of basicTypes: the first code available for user calls; Proxy sends it and
     * onTransact matches it.
     */
    static final int TRANSACTION_basicTypes = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    /**
     * Accepts one non-null default per process. A second call after one has been stored throws,
     * and a null argument returns false and leaves nothing stored.
     */
    public static boolean setDefaultImpl(com.valneza.herobyfit.IMyAidlInterface impl) {
      // Only one user of this interface can use this function
      // at a time. This is a heuristic to detect if two different
      // users in the same process use this function.
      if (Stub.Proxy.sDefaultImpl != null) {
        throw new IllegalStateException("setDefaultImpl() called twice");
      }
      if (impl != null) {
        Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }
    public static com.valneza.herobyfit.IMyAidlInterface getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
    }
  }
  /**
   * The one call in this contract; through a Proxy it can throw RemoteException when the binder
   * call fails.
   */
  public void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, java.lang.String aString) throws android.os.RemoteException;
}
