/*
 * Carries class ids into ServiceManager's status check. build() puts {0} in place of missing ids,
 * so a built request never holds a null array and always passes the non-empty check there.
 */
package com.zalnerex.service;

public class ServiceRequest {
    public final int[] classIds;

    private ServiceRequest(Builder builder) {
        this.classIds = builder.classIds;
    }

    public static class Builder {

        private int[] classIds;

        public Builder classIds(int[] classIds) {
            this.classIds = classIds;
            return this;
        }

        public ServiceRequest build() {
            if (classIds == null) {
                this.classIds = new int[]{0};
            }
            return new ServiceRequest(this);
        }
    }
}
