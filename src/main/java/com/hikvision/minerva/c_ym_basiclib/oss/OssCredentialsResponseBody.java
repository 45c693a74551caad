/*
 * Holds one set of temporary storage credentials with a getter for each of its nine fields. The
 * three-argument constructor fills only securityToken, expireTime and expiration, which have no
 * setters; the other six start null and are filled through their setters, so an object built that
 * way is complete only after those six are set.
 */
package com.hikvision.minerva.c_ym_basiclib.oss;

import com.hikvision.minerva.c_ym_basiclib.base.bean.response.BaseResponseBody;

/**
 * Temporary OSS credentials from the server. The key pair, bucket, domain, object prefix and
 * endpoint arrive RSA-encrypted with the client's public key (see RsaUtils.decryptCredentials).
 */
public class OssCredentialsResponseBody extends BaseResponseBody {
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private String bucket;
    private String domain;
    private String object;
    private String endpoint;
    /**
     * expireTime and expiration are kept as strings exactly as set; nothing here parses them or
     * checks whether the credentials have expired.
     */
    private String expireTime;
    private String expiration;

    /**
     * Leaves all nine fields null, including the three that have no setters.
     */
    public OssCredentialsResponseBody() {
    }

    public OssCredentialsResponseBody(String securityToken, String expireTime, String expiration) {
        this.securityToken = securityToken;
        this.expireTime = expireTime;
        this.expiration = expiration;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getObject() {
        return object;
    }

    public void setObject(String object) {
        this.object = object;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public String getExpiration() {
        return expiration;
    }
}
