/*
 * Immutable record of one detected ANR, filled in through the nested Builder and read only through
 * getters. The private constructor copies every builder field, so fields never set on the builder
 * arrive as null, false or 0.0.
 */
package com.galravan.radar.lag.anr;

public class ANR {

    private IANRStackTraceProvider allStackInfo;

    private String ANRMessage;
    /**
     * ANRUtil.ConfirmANR sets this to whether the system's ANR message for this process was
     * captured.
     */
    private boolean isAvailable;
    /**
     * CPU rates are fractions, not percents: ConfirmANR divides the parsed value by 100, so 35.2%
     * is stored as 0.352.
     */
    private double cpuRateBefore;
    private double cpuRateAfter;
    /**
     * Text after "Reason:" in the ANR message, or null when no such line was found.
     */
    private String reason;

    public String getANRMessage() {
        return ANRMessage;
    }

    public IANRStackTraceProvider getAllStackInfo() {
        return allStackInfo;
    }

    public double getCpuRateAfter() {
        return cpuRateAfter;
    }

    public double getCpuRateBefore() {
        return cpuRateBefore;
    }

    public String getReason() {
        return reason;
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    @Override
    public String toString() {
        return "ANR{" +
                "allStackInfo=" + allStackInfo +
                ", ANRMessage='" + ANRMessage + '\'' +
                ", isAvailable=" + isAvailable +
                ", cpuRateBefore=" + cpuRateBefore +
                ", cpuRateAfter=" + cpuRateAfter +
                ", reason='" + reason + '\'' +
                '}';
    }

    private ANR(Builder builder) {
        allStackInfo = builder.allStackInfo;
        ANRMessage = builder.ANRMessage;
        isAvailable = builder.isAvailable;
        cpuRateBefore = builder.cpuRateBefore;
        cpuRateAfter = builder.cpuRateAfter;
        reason = builder.reason;
    }

    /**
     * Setters return the builder for chaining. Each build() copies the builder's current values
     * into a new ANR, so one builder can produce several records.
     */
    public static final class Builder {
        private IANRStackTraceProvider allStackInfo;
        private String ANRMessage;
        private boolean isAvailable;
        private double cpuRateBefore;
        private double cpuRateAfter;
        private String reason;

        public Builder ANRMessage(String val) {
            this.ANRMessage = val;
            return this;
        }

        public Builder ANRReason(String reason) {
            this.reason = reason;
            return this;
        }

        public Builder allStackInfo(IANRStackTraceProvider val) {
            this.allStackInfo = val;
            return this;
        }

        public ANR build() {
            return new ANR(this);
        }

        public Builder cpuRateAfter(double val) {
            cpuRateAfter = val;
            return this;
        }

        public Builder cpuRateBefore(double val) {
            cpuRateBefore = val;
            return this;
        }

        public Builder isAvailable(boolean val) {
            isAvailable = val;
            return this;
        }
    }
}
