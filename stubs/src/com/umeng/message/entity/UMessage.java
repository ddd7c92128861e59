// Stand-in for the Umeng push SDK's message: called members only.
package com.umeng.message.entity;

import java.util.Map;

public class UMessage {
    public String title;
    public String content;
    public Map<String, String> extra;
}
