// Stand-in for the payment SDK's charge model (obfuscated com.a.a.c.a_2): the charge the server
// returns, read by Gson and written back to JSON for the payment call.
package com.a.a.c;

import java.util.Map;

public class a_2 {
    public String order_no;
    public String channel;
    public Map<String, Object> credential;
}
