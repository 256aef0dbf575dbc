package com.app.train.main.personal.model;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the account union request: key/value pairs; the "jumpUrl" pair is the wish entry's
 * link.
 */
public class AcountUnionInfo implements Serializable {
    private List<Data> datas;

    public List<Data> getDatas() {
        return datas;
    }

    public void setDatas(List<Data> datas) {
        this.datas = datas;
    }

    public static class Data implements Serializable {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
