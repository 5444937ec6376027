package com.pribebex.calculator.entity;

/**
 * The fields every server answer carries: "return" is 0 on success, "detail" says what went wrong.
 */
public class BaseBean {
    /**
     * "return" is a Java keyword, so only the accessors can carry that name.
     */
    private int returnCode;
    private String detail;

    public int getReturn() {
        return returnCode;
    }

    public void setReturn(int returnCode) {
        this.returnCode = returnCode;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
