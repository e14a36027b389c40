/*
 * Holds the region tree as three nested levels: DataBean, then ListBean, then ListBean2. Each
 * entry has an id and a name, and every level above the bottom also has a list of the level below.
 */
package com.welnelio.test.bean;

import java.util.List;

/**
 * 省市区三级数据 (getCityALl)
 */
public class AddressBean {
    /**
     * There are no setters anywhere and no list is created here, so any list reads null unless the
     * object was filled from data.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    //省
    public static class DataBean {
        private String id;
        private String name;
        private List<ListBean> list;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<ListBean> getList() {
            return list;
        }

        //市
        public static class ListBean {
            private String id;
            private String name;
            private List<ListBean2> list;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public List<ListBean2> getList() {
                return list;
            }

            //区
            public static class ListBean2 {
                private String id;
                private String name;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }
}
