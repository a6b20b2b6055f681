// Stand-in for the vivo analytics SDK (not served by any registry): the tracker's configuration.
package com.vivo.analytics.config;

public class Config {
    private final int identifiers;
    private final boolean idTransformEnable;

    private Config(Builder builder) {
        identifiers = builder.identifiers;
        idTransformEnable = builder.idTransformEnable;
    }

    public static class Builder {
        private int identifiers;
        private boolean idTransformEnable;

        public Builder setIdentifiers(int identifiers) {
            this.identifiers = identifiers;
            return this;
        }

        public Builder setIdTransformEnable(boolean enable) {
            this.idTransformEnable = enable;
            return this;
        }

        public Config build() {
            return new Config(this);
        }
    }

    @Override
    public String toString() {
        return "Config{identifiers=" + identifiers + ", idTransform=" + idTransformEnable + "}";
    }
}
