package com.prinevio.xzy.model.manager.web;

/**
 * 自定义web需要执行的操作
 */
public class JsBridge{
}
