/*
 * Carries one string, encryptContent, held exactly as given.
 */
package com.xh.reader.bean.daobean;

public class RegisterEncryptionBean {
    String encryptContent;

    /**
     * There is no no-argument constructor, so every instance must be given a value when it is
     * created.
     */
    public RegisterEncryptionBean(String encryptContent) {
        this.encryptContent = encryptContent;
    }

    public String getEncryptContent() {
        return encryptContent;
    }

    public void setEncryptContent(String encryptContent) {
        this.encryptContent = encryptContent;
    }
}
