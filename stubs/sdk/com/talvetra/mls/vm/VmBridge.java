package com.talvetra.mls.vm;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.luaj.vm2.LuaError;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;

/**
 * Carries values between this stand-in's Lua values and the served luaj-jse VM (org.luaj.vm2) that
 * runs the scripts. Tables are copied; functions are wrapped both ways; a userdata goes to the VM as
 * a VM userdata whose methods are the wrapper's public methods taking and returning LuaValue[].
 */
final class VmBridge {
    private VmBridge() {
    }

    static org.luaj.vm2.LuaValue toVm(final Globals g, LuaValue v) {
        if (v == null || v.isNil()) return org.luaj.vm2.LuaValue.NIL;
        if (v instanceof LuaBoolean) return org.luaj.vm2.LuaValue.valueOf(v.toBoolean());
        if (v instanceof LuaNumber) {
            double d = v.toDouble();
            return d == (int) d ? org.luaj.vm2.LuaValue.valueOf((int) d) : org.luaj.vm2.LuaValue.valueOf(d);
        }
        if (v instanceof LuaString) return org.luaj.vm2.LuaValue.valueOf(v.toJavaString());
        if (v instanceof Globals) return ((Globals) v).vm();
        if (v instanceof LuaTable) {
            org.luaj.vm2.LuaTable t = new org.luaj.vm2.LuaTable();
            LuaTable.Entrys e = ((LuaTable) v).newEntry();
            for (int i = 0; i < e.keys().length; i++) t.set(toVm(g, e.keys()[i]), toVm(g, e.values()[i]));
            return t;
        }
        if (v instanceof VmFunction) return ((VmFunction) v).vmFunction;
        if (v instanceof LuaFunction) {
            final LuaFunction f = (LuaFunction) v;
            return new VarArgFunction() {
                @Override
                public Varargs invoke(Varargs args) {
                    return toVm(g, f.invoke(fromVm(g, args)));
                }
            };
        }
        if (v instanceof LuaUserdata) return userdataToVm(g, (LuaUserdata) v);
        return org.luaj.vm2.LuaValue.NIL;
    }

    static Varargs toVm(Globals g, LuaValue[] values) {
        if (values == null || values.length == 0) return org.luaj.vm2.LuaValue.NONE;
        org.luaj.vm2.LuaValue[] out = new org.luaj.vm2.LuaValue[values.length];
        for (int i = 0; i < values.length; i++) out[i] = toVm(g, values[i]);
        return org.luaj.vm2.LuaValue.varargsOf(out);
    }

    static LuaValue fromVm(Globals g, org.luaj.vm2.LuaValue v) {
        if (v == null || v.isnil()) return LuaNil.NIL;
        switch (v.type()) {
            case org.luaj.vm2.LuaValue.TBOOLEAN:
                return LuaBoolean.valueOf(v.toboolean());
            case org.luaj.vm2.LuaValue.TNUMBER:
                return LuaNumber.valueOf(v.todouble());
            case org.luaj.vm2.LuaValue.TSTRING:
                return LuaString.valueOf(v.tojstring());
            case org.luaj.vm2.LuaValue.TTABLE: {
                LuaTable t = LuaTable.create(g);
                org.luaj.vm2.LuaValue k = org.luaj.vm2.LuaValue.NIL;
                while (true) {
                    Varargs n = v.next(k);
                    if ((k = n.arg1()).isnil()) break;
                    t.set(fromVm(g, k), fromVm(g, n.arg(2)));
                }
                return t;
            }
            case org.luaj.vm2.LuaValue.TFUNCTION:
                return new VmFunction(g, v);
            case org.luaj.vm2.LuaValue.TUSERDATA: {
                Object o = v.touserdata();
                return o instanceof LuaUserdata ? (LuaUserdata) o : new LuaUserdata(g, o);
            }
            default:
                return LuaNil.NIL;
        }
    }

    static LuaValue[] fromVm(Globals g, Varargs args) {
        int n = args.narg();
        LuaValue[] out = new LuaValue[n];
        for (int i = 0; i < n; i++) out[i] = fromVm(g, args.arg(i + 1));
        return out;
    }

    /** A VM userdata for ud: indexing it by a method name gives a function calling that method. */
    static org.luaj.vm2.LuaValue userdataToVm(final Globals g, final LuaUserdata ud) {
        org.luaj.vm2.LuaTable meta = new org.luaj.vm2.LuaTable();
        meta.set(org.luaj.vm2.LuaValue.INDEX, new VarArgFunction() {
            @Override
            public Varargs invoke(Varargs args) {
                final String name = args.arg(2).tojstring();
                final Method m = methodOf(ud.getClass(), name);
                if (m == null) return org.luaj.vm2.LuaValue.NIL;
                return new VarArgFunction() {
                    @Override
                    public Varargs invoke(Varargs callArgs) {
                        // Called as ud:name(...): the first argument is the userdata itself.
                        Varargs rest = callArgs.narg() > 0 && callArgs.arg1().touserdata() == ud ? callArgs.subargs(2) : callArgs;
                        try {
                            return toVm(g, (LuaValue[]) m.invoke(ud, (Object) fromVm(g, rest)));
                        } catch (InvocationTargetException e) {
                            throw new LuaError(e.getCause());
                        } catch (IllegalAccessException e) {
                            throw new LuaError(e);
                        }
                    }
                };
            }
        });
        meta.set(org.luaj.vm2.LuaValue.EQ, new VarArgFunction() {
            @Override
            public Varargs invoke(Varargs args) {
                return org.luaj.vm2.LuaValue.valueOf(ud.__onLuaEq(args.arg(2).touserdata()));
            }
        });
        meta.set(org.luaj.vm2.LuaValue.TOSTRING, new VarArgFunction() {
            @Override
            public Varargs invoke(Varargs args) {
                return org.luaj.vm2.LuaValue.valueOf(String.valueOf(ud));
            }
        });
        return org.luaj.vm2.LuaValue.userdataOf(ud, meta);
    }

    static Method methodOf(Class c, String name) {
        try {
            Method m = c.getMethod(name, LuaValue[].class);
            return LuaValue[].class.isAssignableFrom(m.getReturnType()) ? m : null;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    /** A function of the VM, called from Java. */
    static final class VmFunction extends LuaFunction {
        final org.luaj.vm2.LuaValue vmFunction;

        VmFunction(final Globals g, final org.luaj.vm2.LuaValue f) {
            super(g, new Body() {
                @Override
                public LuaValue[] call(LuaValue[] args) {
                    return fromVm(g, f.invoke(toVm(g, args)));
                }
            });
            this.vmFunction = f;
        }
    }
}
