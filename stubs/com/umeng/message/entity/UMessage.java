// Stand-in for Umeng push (U-Push 6.4+ API): entity.UMessage.
package com.umeng.message.entity;

import java.util.Map;

public class UMessage {
    public String msg_id;
    public Map<String, String> extra;
}
