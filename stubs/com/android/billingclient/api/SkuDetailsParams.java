/* Stand-in for the Play Billing library's SkuDetailsParams. */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class SkuDetailsParams {
    private final List<String> mSkusList;

    private SkuDetailsParams(List<String> skusList) { mSkusList = skusList; }

    List<String> getSkusList() { return mSkusList; }

    public static Builder newBuilder() { return new Builder(); }

    public static class Builder {
        private List<String> mSkusList = new ArrayList<>();

        public Builder setSkusList(List<String> skusList) {
            mSkusList = new ArrayList<>(skusList);
            return this;
        }

        /**
         * Ignores the type; the library keeps it and reports it through getSkuType().
         */
        public Builder setType(String type) { return this; }

        public SkuDetailsParams build() { return new SkuDetailsParams(mSkusList); }
    }
}
