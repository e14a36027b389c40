/*
 * Keeps one process-wide DataManager, created lazily under a lock on the class. Every caller
 * shares its list of WaitingSureBean items through the getter and setter. It also holds fixed
 * arrays of text labels and mipmap resource ids.
 */
package com.welnelio.test.util;

import com.welnelio.test.R;
import com.welnelio.test.WaitingSureBean;

import java.util.ArrayList;
import java.util.List;

public class DataManager {

    public static DataManager dataManager;
    private String[] names = {"张小凡", "陈一鸣", "周子墨", "吴思远", "郑可欣", "冯晓岚",
            "蒋天佑", "沈雨桐", "韦嘉言", "贺林峰", "邱若溪", "陶文川", "谭梦瑶", "程慕白",
            "易洋千玺", "王俊凯", "肖战", "王一博", "孟子义", "徐峥"};
    private String[] sex = {"男", "女"};
    private String[] status = {"待确认", "已完成/收到"};

    /**
     * Twenty ids, the same count as names: the fourteen icons aa to an, then aa to af again from
     * index 14.
     */
    private int[] heads = {R.mipmap.aa, R.mipmap.ab, R.mipmap.ac, R.mipmap.ad,
            R.mipmap.ae, R.mipmap.af, R.mipmap.ag, R.mipmap.ah, R.mipmap.ai, R.mipmap.aj,
            R.mipmap.ak, R.mipmap.al, R.mipmap.am, R.mipmap.an, R.mipmap.aa, R.mipmap.ab,
            R.mipmap.ac, R.mipmap.ad, R.mipmap.ae, R.mipmap.af};

    private List<WaitingSureBean> waitingSureBeanList=new ArrayList<>();

    /**
     * The null check and the creation both run inside the class lock, so two threads cannot each
     * build an instance.
     */
    public static DataManager getInstance() {
        synchronized (DataManager.class) {
            if (dataManager == null) {
                dataManager = new DataManager();
            }
        }

        return dataManager;
    }

    public void initData(){

    }

    /**
     * Returns the stored list itself, so a caller's changes to it are seen by every other user of
     * the instance.
     */
    public List<WaitingSureBean> getWaitingSureBeanList() {
        return waitingSureBeanList;
    }

    public void setWaitingSureBeanList(List<WaitingSureBean> waitingSureBeanList) {
        this.waitingSureBeanList = waitingSureBeanList;
    }
}
