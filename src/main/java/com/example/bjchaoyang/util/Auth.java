package com.example.bjchaoyang.util;

import com.alibaba.fastjson.JSONObject;

public class Auth {

    /**
     * Speech service credentials (placeholders, fill in the real ones).
     */
    public static JSONObject getAliYunTicket() {
        JSONObject ticket = new JSONObject();
        ticket.put("app_key", "YOUR_ALIYUN_APP_KEY");
        ticket.put("token", "YOUR_ALIYUN_TOKEN");
        return ticket;
    }
}
