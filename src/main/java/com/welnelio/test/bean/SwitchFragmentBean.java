/*
 * Declares an empty class with no fields and only the implicit no-argument constructor.
 */
package com.welnelio.test.bean;

public class SwitchFragmentBean {
}
