package com.valsavia.mta.util;

import java.io.Serializable;

/**
 * The servers' answer: result_code (200 is success) and result_data, a text whose meaning depends
 * on the request (an order string, a JSON list, a message).
 */
public class ResultBean implements Serializable {
    /**
     * Fixing the UID keeps serialised ResultBeans readable after the class changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The field names match the JSON keys "result_code" and "result_data". A missing result_code
     * parses as 0, which is not success.
     */
    private int result_code;
    private String result_data;

    public int getResult_code() {
        return result_code;
    }

    public void setResult_code(int result_code) {
        this.result_code = result_code;
    }

    public String getResult_data() {
        return result_data;
    }

    public void setResult_data(String result_data) {
        this.result_data = result_data;
    }

    @Override
    public String toString() {
        return "ResultBean{result_code=" + result_code + ", result_data=" + result_data + "}";
    }
}
