// Stand-in for the ad SDK's ad request: it keeps what it is given.
package com.bytedance.sdk.openadsdk;

/**
 * Records each request setting in package-private fields, with no checks, and adAcount defaults to
 * one.
 */
public class AdSlot {
    String codeId;
    float expressViewWidth;
    float expressViewHeight;
    boolean supportDeepLink;
    int orientation;
    int imageWidth;
    int imageHeight;
    int rewardAmount;
    String userId;
    int adCount = 1;

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressViewWidth = width;
            slot.expressViewHeight = height;
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            slot.supportDeepLink = supportDeepLink;
            return this;
        }

        public Builder setOrientation(int orientation) {
            slot.orientation = orientation;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            slot.imageWidth = width;
            slot.imageHeight = height;
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            slot.rewardAmount = rewardAmount;
            return this;
        }

        public Builder setUserID(String userId) {
            slot.userId = userId;
            return this;
        }

        public Builder setAdCount(int adCount) {
            slot.adCount = adCount;
            return this;
        }

        /**
         * Returns the builder's single slot, so setters called after build() still change it.
         */
        public AdSlot build() {
            return slot;
        }
    }
}
