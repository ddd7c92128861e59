/*
 * Holds attribution fields parsed from a JSON object, each field copied from one key.
 */
package com.norronia.report.sdk;

import org.json.JSONObject;

public class InitConfig {
    public String mediaAccount;
    public String channel;
    public String cpid;
    public String aid;
    public String cid;
    public String promotionName;
    public String projectName;
    public String adCpName;
    public String adAName;
    public String content;
    public String jkey;
    public String jappKey;

    /**
     * An absent key or a JSON null gives a null field, because isNull is true for both; any other
     * value goes through optString, so numbers become text, and {"ma":"x","aid":123} gives
     * mediaAccount "x", aid "123" and null elsewhere.
     */
    public static InitConfig parse(JSONObject json) {
        InitConfig config = new InitConfig();
        config.mediaAccount = json.isNull("ma") ? null : json.optString("ma");
        config.channel = json.isNull("channel") ? null : json.optString("channel");
        config.cpid = json.isNull("cpid") ? null : json.optString("cpid");
        config.aid = json.isNull("aid") ? null : json.optString("aid");
        config.cid = json.isNull("cid") ? null : json.optString("cid");
        config.promotionName = json.isNull("promotion_name") ? null : json.optString("promotion_name");
        config.projectName = json.isNull("project_name") ? null : json.optString("project_name");
        config.adCpName = json.isNull("ad_cpname") ? null : json.optString("ad_cpname");
        config.adAName = json.isNull("ad_aname") ? null : json.optString("ad_aname");
        config.content = json.isNull("content") ? null : json.optString("content");
        config.jkey = json.isNull("jkey") ? null : json.optString("jkey");
        config.jappKey = json.isNull("jappkey") ? null : json.optString("jappkey");
        return config;
    }
}
