/*
 * One page of the market response; every field stays null when the response leaves it out, since
 * no defaults are set.
 */
package com.valneza.herobyfit.bean;

import java.util.List;

/**
 * 表盘市场一页数据（服务器返回）
 */
public class QCMarket {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        /**
         * May be null, so check it before iterating over the faces.
         */
        public List<ListBean> getList() {
            return list;
        }

        /**
         * 一个表盘：名称、表盘文件地址、预览图地址
         */
        public static class ListBean {
            private String name;
            private String binUrl;
            private String preImageUrl;

            public String getName() {
                return name;
            }

            public String getBinUrl() {
                return binUrl;
            }

            public String getPreImageUrl() {
                return preImageUrl;
            }
        }
    }
}
