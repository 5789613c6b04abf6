/*
 * Immutable description of an exception reported through the SDK, built with a Builder. The
 * Builder's constructor requires the category, while name, reason and call stack are optional and
 * stay null if unset.
 */
package com.mm.rifle.exception;

public class RifleException {

    private RifleExceptionType category;
    private String name;
    private String reason;
    private String[] callStack;

    /**
     * Copies the builder's references, so the callStack array is shared with whoever passed it to
     * the builder.
     */
    private RifleException(Builder builder) {
        category = builder.category;
        name = builder.name;
        reason = builder.reason;
        callStack = builder.callStack;
    }

    public String[] getCallStack() {
        return callStack;
    }

    public RifleExceptionType getCategory() {
        return category;
    }

    public String getName() {
        return name;
    }

    public String getReason() {
        return reason;
    }

    public static final class Builder {
        private RifleExceptionType category;
        private String name;
        private String reason;
        private String[] callStack;

        public Builder(RifleExceptionType category) {
            category(category);
        }

        /**
         * Private, so the category can be set only through the constructor.
         */
        private Builder category(RifleExceptionType val) {
            category = val;
            return this;
        }

        public RifleException build() {
            return new RifleException(this);
        }

        public Builder callStack(String[] val) {
            callStack = val;
            return this;
        }

        public Builder name(String val) {
            name = val;
            return this;
        }

        public Builder reason(String val) {
            reason = val;
            return this;
        }
    }
}
