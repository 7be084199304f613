package com.prinevio.xzy.bean;

import java.io.Serializable;

/**
 * 支付凭证 of a Charge; no field of it is read.
 */
public class Credential implements Serializable {
}
