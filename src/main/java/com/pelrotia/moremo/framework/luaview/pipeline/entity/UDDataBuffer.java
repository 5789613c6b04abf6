/*
 * Holds a byte array as Lua userdata. FACTORY builds one from a Globals and a buffer. The
 * constructor casts the userdata object to byte[], so any other type throws ClassCastException.
 * The getter and setter read and replace the public data field.
 */
package com.pelrotia.moremo.framework.luaview.pipeline.entity;

import app.engine.register.UserdataCreator;

import com.talvetra.mls.vm.Globals;
import com.talvetra.mls.vm.LuaUserdata;

import com.talvetra.mls.annotation.ReachedByName;

@ReachedByName
public class UDDataBuffer extends LuaUserdata {
    public byte[] data;

    public static final UserdataCreator<UDDataBuffer, byte[]> FACTORY = new UserdataCreator<UDDataBuffer, byte[]>() {
        @Override
        public UDDataBuffer newInstance(Globals globals, byte[] buffer) {
            return new UDDataBuffer(globals, buffer);
        }
    };

    public UDDataBuffer(Globals globals, Object javaUserdata) {
        super(globals, javaUserdata);
        data = (byte[]) javaUserdata;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
