// Stand-in for the Huawei AppGallery (AGD) ads SDK (not served by any registry): called members only; the ad is a plain placeholder.
package com.huawei.appgallery.agd.core.api;

public class AdSlot {
    String slotId;
    int adCount = 1;

    public String getSlotId() { return slotId; }

    public int getAdCount() { return adCount; }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder slotId(String slotId) {
            slot.slotId = slotId;
            return this;
        }

        public Builder darkMode(int mode) { return this; }

        public Builder acceptedSize(int width, int height) { return this; }

        public Builder disableSdkCountDown(boolean disable) { return this; }

        public Builder adCount(int count) {
            slot.adCount = count;
            return this;
        }

        public Builder orientation(int orientation) { return this; }

        public Builder soundStatus(int status) { return this; }

        public Builder ver(int ver) { return this; }

        public AdSlot build() { return slot; }
    }
}
