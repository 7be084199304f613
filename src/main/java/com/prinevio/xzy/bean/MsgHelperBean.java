/*
 * Gson target for one helper message; each SerializedName repeats its field name, so renaming a
 * field leaves the JSON key intact.
 */
package com.prinevio.xzy.bean;

import com.google.gson.annotations.SerializedName;

public class MsgHelperBean {
    @SerializedName("btitle")
    public String btitle;
    @SerializedName("content")
    public String content;
    @SerializedName("creatdate")
    public String creatdate;
    @SerializedName("title")
    public String title;
}
