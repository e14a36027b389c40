package com.welnelio.test.bean;

/**
 * 进入用户主界面返回的数据
 */
public class DoctorLoginUser {
}
