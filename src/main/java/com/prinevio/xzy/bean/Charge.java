/*
 * Payment charge data: an order number, the channel, and a nested Credential object, each read
 * from its snake-case JSON key.
 */
package com.prinevio.xzy.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Charge implements Serializable {
        /**
         * order_no
         */
        @SerializedName("order_no")
        public String orderNo;
        /**
         * channels
         */
        @SerializedName("channel")
        public String channel;

        /**
         * 支付凭证对象
         */
        @SerializedName("credential")
        public Credential credential;

}
