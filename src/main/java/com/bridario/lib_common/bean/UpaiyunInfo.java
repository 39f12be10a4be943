package com.bridario.lib_common.bean;

/**
 * The signed upload parameters for one form upload: the Base64 policy, the operator, the signature
 * and the folder (without slashes) that the file is stored under.
 */
public class UpaiyunInfo {

    private String policy;
    private String operator;
    private String sign;
    private String dir;

    public String getPolicy() {
        return policy;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }
}
