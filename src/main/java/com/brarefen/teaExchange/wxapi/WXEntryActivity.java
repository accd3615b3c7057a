package com.brarefen.teaExchange.wxapi;

/**
 * 微信登录的回调页面
 */
public class WXEntryActivity extends EntryActivity
{

}
