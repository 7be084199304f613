// Stand-in for the EaseUI (Hyphenate IM UI kit) goods card this app passes into a chat
// (TrackMessageEntity).
package com.hyphenate.easeui.domain;

import java.io.Serializable;

public class TrackMessageEntity implements Serializable {
    private final String lead;
    private final String price;
    private final String title;
    private final String imgUrl;
    private final String url;

    public TrackMessageEntity(String lead, String price, String title, String imgUrl, String url) {
        this.lead = lead;
        this.price = price;
        this.title = title;
        this.imgUrl = imgUrl;
        this.url = url;
    }

    public String getLead() {
        return lead;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
