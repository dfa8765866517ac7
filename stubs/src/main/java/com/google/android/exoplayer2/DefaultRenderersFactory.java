package com.google.android.exoplayer2;

import android.content.Context;

/** ExoPlayer 2.11 API stand-in: keeps the chosen extension renderer mode; builds no renderers. */
public class DefaultRenderersFactory implements RenderersFactory {

    public @interface ExtensionRendererMode {
    }

    public static final int EXTENSION_RENDERER_MODE_OFF = 0;
    public static final int EXTENSION_RENDERER_MODE_ON = 1;
    public static final int EXTENSION_RENDERER_MODE_PREFER = 2;

    private int extensionRendererMode = EXTENSION_RENDERER_MODE_OFF;

    /**
     * Ignores the context, which the library keeps for building renderers.
     */
    public DefaultRenderersFactory(Context context) {
    }

    public DefaultRenderersFactory setExtensionRendererMode(@ExtensionRendererMode int extensionRendererMode) {
        this.extensionRendererMode = extensionRendererMode;
        return this;
    }
}
