package com.welnelio.test.adapter;

/**
 * MainFragment only declares a field of this type and never assigns it; the banner is
 * ui.BannerView. Like DemoAdapter it carries no behaviour.
 */
public class ViewPagerAdapter {
}
