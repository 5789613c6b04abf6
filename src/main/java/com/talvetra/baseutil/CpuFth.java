/*
 * Holds the four float operands that CpuFLOPSBenchmark reads through the getters in its timed
 * loop. The benchmark builds one instance with fixed values and does not change them.
 */
package com.talvetra.baseutil;

public class CpuFth {
    public float fa;
    public float fb;
    public float fc;
    public float fd;

    public CpuFth(float fa, float fb, float fc, float fd) {
        this.fa = fa;
        this.fb = fb;
        this.fc = fc;
        this.fd = fd;
    }

    public float getFa() {
        return fa;
    }
    public float getFb() {
        return fb;
    }
    public float getFc() {
        return fc;
    }
    public float getFd() {
        return fd;
    }

    public void setFa(float Fa) {
        fa = Fa;
    }
    public void setFb(float Fb) {
        fb = Fb;
    }
    public void setFc(float Fc) {
        fc = Fc;
    }
    public void setFd(float Fd) {
        fd = Fd;
    }
}
