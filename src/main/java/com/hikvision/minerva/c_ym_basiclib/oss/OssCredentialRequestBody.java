/*
 * Request body sent when asking for OSS upload credentials. It carries an RSA public key as
 * exponent and modulus strings, plus the intended use of the file. The constructor fills those
 * three fields. publicKeyStr stays null until setPublicKeyStr is called.
 */
package com.hikvision.minerva.c_ym_basiclib.oss;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;
import com.hikvision.minerva.c_ym_basiclib.base.bean.request.BaseRequestBody;

/**
 * OssCredentialRequestBody 获取凭证时请求体
 */
public class OssCredentialRequestBody extends BaseRequestBody implements BaseBean {
    private String publicKeyStr; // 公钥信息
    private String exponentStr;  // RSA公钥指数
    private String modulusStr;   // RSA公钥模数
    private String useType;      // 文件用途

    /**
     * Arguments are stored as given, with no null or format checks.
     */
    public OssCredentialRequestBody(String exponentStr, String modulusStr, String useType) {
        this.exponentStr = exponentStr;
        this.modulusStr = modulusStr;
        this.useType = useType;
    }

    public String getExponentStr() {
        return exponentStr;
    }

    public void setExponentStr(String exponentStr) {
        this.exponentStr = exponentStr;
    }

    public String getModulusStr() {
        return modulusStr;
    }

    public void setModulusStr(String modulusStr) {
        this.modulusStr = modulusStr;
    }

    public String getPublicKeyStr() {
        return publicKeyStr;
    }

    public void setPublicKeyStr(String publicKeyStr) {
        this.publicKeyStr = publicKeyStr;
    }

    public String getUseType() {
        return useType;
    }

    public void setUseType(String useType) {
        this.useType = useType;
    }
}
