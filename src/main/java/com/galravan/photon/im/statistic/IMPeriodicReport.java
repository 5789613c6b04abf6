/*
 * Mutable bean for one periodic report entry: an indicator name, a free-form attribute map and a
 * time value. The map starts null and is stored by reference. Changes made to it after
 * setAttributes therefore show through getAttributes.
 */
package com.galravan.photon.im.statistic;

import java.util.Map;

public class IMPeriodicReport {
    private String indicator;
    private Map<String, Object> attributes;
    private long time;

    public Map<String, Object> getAttributes() {
        return attributes;
    }

    public String getIndicator() {
        return indicator;
    }

    public long getTime() {
        return time;
    }

    public void setAttributes(Map<String, Object> attributes) {
        this.attributes = attributes;
    }

    public void setIndicator(String indicator) {
        this.indicator = indicator;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Typed holder for a network type, a public IP and an integer cost. It stands apart from the
     * outer class, which never stores an instance of it.
     */
    public static class AttributesBean {
        private String net_type;
        private String public_ip;
        private int cost;

        public int getCost() {
            return cost;
        }

        public String getNet_type() {
            return net_type;
        }

        public String getPublic_ip() {
            return public_ip;
        }

        public void setCost(int cost) {
            this.cost = cost;
        }

        public void setNet_type(String net_type) {
            this.net_type = net_type;
        }

        public void setPublic_ip(String public_ip) {
            this.public_ip = public_ip;
        }
    }
}
