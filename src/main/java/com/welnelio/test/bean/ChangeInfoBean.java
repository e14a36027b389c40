package com.welnelio.test.bean;

/**
 * EventBus 事件: 个人信息已更新
 */
public class ChangeInfoBean {
}
