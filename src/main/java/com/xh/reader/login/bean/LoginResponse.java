package com.xh.reader.login.bean;

/**
 * The login reply: D holds the login output as JSON text, I the message.
 */
public class LoginResponse {
    private String D;
    private String I;

    public String getD() {
        return D;
    }

    public void setD(String D) {
        this.D = D;
    }

    public String getI() {
        return I;
    }

    public void setI(String I) {
        this.I = I;
    }
}
