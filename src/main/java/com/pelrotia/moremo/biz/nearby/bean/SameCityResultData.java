/*
 * Holds one page of same-city results; hasRemain is true only when remain is above zero.
 */
package com.pelrotia.moremo.biz.nearby.bean;

import java.io.Serializable;
import java.util.List;

public class SameCityResultData implements Serializable {
    public int count;
    public List<SameCityData> list;
    public int remain;

    public boolean hasRemain() {
        return remain > 0;
    }
}
