/*
 * Holds the four int operands for CpuIOPSBenchmark, which reads the public fields directly.
 */
package com.talvetra.baseutil;

public class CpuIth {
    public int ia;
    public int ib;
    public int ic;
    public int id;

    public CpuIth(int ia,int ib, int ic, int id) {
        this.ia = ia;
        this.ib = ib;
        this.ic = ic;
        this.id = id;
    }

    /**
     * These getters widen the int to float; the integer benchmark does not call them.
     */
    public float getIa() {
        return ia;
    }
    public float getIb() {
        return ib;
    }
    public float getIc() {
        return ic;
    }
    public float getId() {
        return id;
    }

    public void setIa(int Ia) {
        ia = Ia;
    }
    public void setIb(int Ib) {
        ib = Ib;
    }
    public void setIc(int Ic) {
        ic = Ic;
    }
    public void setId(int Id) {
        id = Id;
    }
}
