/*
 * Gives each part of the SDK its ids by section name, such as "tt", "m4399" or "other". The first
 * call reads and parses the whole asset under the class lock; later calls only look up the cached
 * map.
 */
package com.yd.sdk.m4399ad.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * The game's ad and statistics ids from the asset placements.json, read once and kept: one map of
 * strings for each of its objects.
 */
public class PlacementIdUtil {
    private static Map<String, Map<String, String>> sPlacements;

    public static synchronized Map<String, String> getPlacements(Context context, String name) {
        if (sPlacements == null) {
            // The map is assigned before the read, so a failed read is never retried and every
            // later lookup returns an empty map.
            sPlacements = new HashMap<>();
            try (InputStream in = context.getAssets().open("placements.json")) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // read answers -1 at the end of the stream, which ends the loop.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                JSONObject json = new JSONObject(out.toString("UTF-8"));
                for (Iterator<String> names = json.keys(); names.hasNext(); ) {
                    String key = names.next();
                    // Every top-level value must be an object; one that isn't throws, so sections
                    // already put are kept and the rest are dropped.
                    JSONObject object = json.getJSONObject(key);
                    Map<String, String> map = new HashMap<>();
                    for (Iterator<String> ids = object.keys(); ids.hasNext(); ) {
                        String id = ids.next();
                        map.put(id, object.getString(id));
                    }
                    sPlacements.put(key, map);
                }
            } catch (Exception e) {
                LogUtils.d("placements.json 读取失败:" + e);
            }
        }
        // Example: for {"tt":{"app_id":"a1"}}, getPlacements(context, "tt").get("app_id") is "a1",
        // and getPlacements(context, "m4399") is empty.
        Map<String, String> map = sPlacements.get(name);
        // An unknown section gives a new empty map, so callers can call get without a null check
        // and receive null for each id.
        return map != null ? map : new HashMap<String, String>();
    }

    public static Map<String, String> getOtherPlacements(Context context) {
        return getPlacements(context, "other");
    }
}
