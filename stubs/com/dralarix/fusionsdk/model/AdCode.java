// Stand-in for the fusion ad SDK's ad request (see com/dralarix/fusionsdk/FusionAdSDK.java).
package com.dralarix.fusionsdk.model;

public class AdCode {
    private String codeId;
    private int orientation;
    private String userId;

    public static class Builder {
        private final AdCode adCode = new AdCode();

        public Builder setCodeId(String codeId) {
            adCode.codeId = codeId;
            return this;
        }

        public Builder setOrientation(int orientation) {
            adCode.orientation = orientation;
            return this;
        }

        public Builder setUserId(String userId) {
            adCode.userId = userId;
            return this;
        }

        public AdCode build() {
            return adCode;
        }
    }
}
