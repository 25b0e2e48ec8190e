/*
 * Maps a resource name and type to its int id in the app's own package, with one wrapper per type.
 */
package com.yd.sdk.m4399ad.utils;

import android.content.Context;

/**
 * Resource ids looked up by name in the app's own package, so the SDK needs no R class.
 */
public class IdentifierGetter {
    public static int getLayoutIndentifier(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    public static int getIDIndentifier(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    public static int getDrawableIdentifier(Context context, String name) {
        return getIdentifier(context, name, "drawable");
    }

    /**
     * Resources.getIdentifier answers 0 when no resource of that name and type exists, so callers
     * must treat 0 as not found; for example, getLayoutIndentifier(context, "banner") asks for the
     * layout "banner".
     */
    private static int getIdentifier(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
