// Stand-in for the vivo ad SDK (com.vivo.mobilead, not served by any registry): called members only; the ad is a plain placeholder.
package com.vivo.mobilead.model;

public class VAdConfig {
    private final String mediaId;

    private VAdConfig(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getMediaId() { return mediaId; }

    public static class Builder {
        private String mediaId;

        public Builder setMediaId(String mediaId) {
            this.mediaId = mediaId;
            return this;
        }

        public Builder setDebug(boolean debug) { return this; }

        public Builder setCustomController(VCustomController controller) { return this; }

        public VAdConfig build() { return new VAdConfig(mediaId); }
    }
}
