/*
 * Uploads queued events in batches. It reads up to 20 rows of the report_event table and turns
 * each into a JSON object with the app key and the show and click counters cached in preferences.
 * It posts them as one JSON array to the adtrack endpoint. The row ids travel with the request to
 * ReportEventCallback. EventDispatcher.enabled is the single-flight flag shared by this task and
 * that callback, so run must not start a second upload while one is pending.
 */
package com.norronia.report.sdk;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据上报任务，数据从 sqlite 读多条记录上报接口
 * - 单次最多上报20条
 */
public final class ReportFlushTask implements Runnable {
    /**
     * At most one upload is in flight. EventDispatcher.enabled is set just before sending and
     * cleared in ReportEventCallback. Skipping here schedules nothing; the callback's flush or retry picks
     * the rows up later.
     */
    @Override
    public final void run() {
        if (EventDispatcher.enabled) {
            ReportLog.log("Pre report is requesting, will pending");
            return;
        }

        // query up to 20 events
        ArrayList<EventRecord> events = EventDatabase.getInstance(ReportSdkCore.application)
                .queryEvents("report_event", "20");
        // With no rows nothing is sent and the flag stays clear, so a later flush just runs the
        // query again.
        if (events.isEmpty()) {
            ReportLog.log("The report data is empty");
            return;
        }

        // The SDK's base URL (the default host when none is configured) plus "/adtrack".
        String baseUrl = ReportSdkCore.getBaseUrl() + "/adtrack";
        // ReportUrlBuilder derives the final request URL from the base URL and the application
        // context.
        String url = ReportUrlBuilder.buildUrl(ReportSdkCore.application, baseUrl);

        // eventIds and paramList are filled in the same iteration, so index i of both refers to
        // the same row.
        ArrayList<Long> eventIds = new ArrayList<>();
        List<Map<String, Object>> paramList = new ArrayList<>();
        for (EventRecord event : events) {
            Map<String, Object> map = new HashMap<>();
            map.put("key", event.key);
            map.put("ts", event.timestamp);
            // Events stored without extras carry no ext field at all, not an empty object.
            if (event.extras != null) {
                map.put("ext", event.extras);
            }
            // The app key is sent as jchannel on every event and is left out when it is null or
            // empty.
            String jChannel = ReportSdkCore.getAppKey();
            if (!TextUtils.isEmpty(jChannel)) {
                map.put("jchannel", jChannel);
            }
            // The show counters are read from preferences again for every row, so each event gets
            // the snapshot current at that moment. The stored value is a JSON object whose values
            // are objects mapping names to integers.
            String showMapValue = ReportPrefs.getPrefs().getString("key_ad_show_counter_map", null);
            Map<String, Map<String, Integer>> showCounterMap = null;
            if (!TextUtils.isEmpty(showMapValue)) {
                try {
                    // Only this constructor can throw JSONException here; on malformed text
                    // showCounterMap stays null and both ad_s fields are left out.
                    JSONObject caches = new JSONObject(showMapValue);
                    showCounterMap = new HashMap<>();
                    for(Iterator<?> iterator = caches.keys(); iterator.hasNext();){
                        String key = (String) iterator.next();
                        Map<String, Integer> result = new HashMap<>();
                        // A top-level value that is not a JSON object gives an empty inner map,
                        // and optInt turns a non-numeric inner value into 0.
                        JSONObject cache = caches.optJSONObject(key);
                        if (cache != null) {
                            Iterator<?> objectKeys = cache.keys();
                            while (objectKeys.hasNext()) {
                                String next = (String) objectKeys.next();
                                result.put(next, cache.optInt(next));
                            }
                        }
                        showCounterMap.put(key, result);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            int showCount = 0;
            // An empty stored object such as {} still produces ad_s as an empty map and an
            // ad_s_count of 0.
            if (showCounterMap != null) {
                map.put("ad_s", showCounterMap);
                Iterator<Map.Entry<String, Map<String, Integer>>> iterator = showCounterMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, Map<String, Integer>> next = iterator.next();
                    Map<String, Integer> value = next.getValue();
                    // 计算展示次数
                    Set<Map.Entry<String, Integer>> entries = value.entrySet();
                    // The total sums every inner value across all outer keys, e.g.
                    // {"a":{"x":2,"y":3},"b":{"z":1}} gives ad_s_count 6.
                    for (Map.Entry<String, Integer> integerEntry : entries) {
                        showCount += integerEntry.getValue();
                    }
                }
                map.put("ad_s_count", showCount);
            }

            // Click counters use the same nested layout and parsing rules as the show counters and
            // end up in ad_c and ad_c_count.
            String clickCounterMap = ReportPrefs.getPrefs().getString("key_ad_click_counter_map", null);
            Map<String, Map<String, Integer>> clickMaps = null;
            if (!TextUtils.isEmpty(clickCounterMap)) {
                try {
                    JSONObject caches = new JSONObject(clickCounterMap);
                    clickMaps = new HashMap<>();
                    for(Iterator<?> iterator = caches.keys(); iterator.hasNext();){
                        String key = (String) iterator.next();
                        Map<String, Integer> result = new HashMap<>();
                        JSONObject cache = caches.optJSONObject(key);
                        if (cache != null) {
                            Iterator<?> objectKeys = cache.keys();
                            while (objectKeys.hasNext()) {
                                String next = (String) objectKeys.next();
                                result.put(next, cache.optInt(next));
                            }
                        }
                        clickMaps.put(key, result);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            int clickCount = 0;
            if (clickMaps != null) {
                map.put("ad_c", clickMaps);
                Iterator<Map.Entry<String, Map<String, Integer>>> iterator = clickMaps.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, Map<String, Integer>> next = iterator.next();
                    Map<String, Integer> value = next.getValue();
                    // 计算点击次数
                    Set<Map.Entry<String, Integer>> entries = value.entrySet();
                    for (Map.Entry<String, Integer> integerEntry : entries) {
                        clickCount += integerEntry.getValue();
                    }
                }
                map.put("ad_c_count", clickCount);
            }

            paramList.add(map);
            eventIds.add(event.id);
        }

        JSONArray jsonArray = new JSONArray(paramList);
        // The callback receives the ids of exactly the rows in this batch.
        HttpRequest request = new HttpRequest(url, jsonArray, new ReportEventCallback(eventIds));
        // Set before sending so any flush that runs meanwhile sees the request as pending.
        EventDispatcher.enabled = true;
        request.sendAsync();
    }
}
