/*
 * Holds a single static token string that any code may read or overwrite.
 */
package com.welnelio.test.bean;

public class CommonConfig {

    public static String token = "";
}
