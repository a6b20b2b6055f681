// Stand-in for the vivo ad SDK (com.vivo.mobilead, not served by any registry): called members only; the ad is a plain placeholder.
package com.vivo.mobilead.unified.base;

public class AdParams {
    private final String positionId;

    private AdParams(String positionId) {
        this.positionId = positionId;
    }

    public String getPositionId() { return positionId; }

    public static class Builder {
        private final String positionId;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        public Builder setVideoPolicy(int policy) { return this; }

        public Builder setNativeExpressWidth(int width) { return this; }

        public Builder setNativeExpressHegiht(int height) { return this; }

        public Builder setFetchTimeout(int timeout) { return this; }

        public Builder setSplashOrientation(int orientation) { return this; }

        public AdParams build() { return new AdParams(positionId); }
    }
}
