// Stand-in for RongCloud IM (io.rong.imkit.config): feature settings; only the image engine.
package io.rong.imkit.config;

import io.rong.imkit.GlideKitImageEngine;

public class FeatureConfig {
    private GlideKitImageEngine kitImageEngine = new GlideKitImageEngine();

    public GlideKitImageEngine getKitImageEngine() {
        return kitImageEngine;
    }

    public void setKitImageEngine(GlideKitImageEngine engine) {
        kitImageEngine = engine;
    }
}
