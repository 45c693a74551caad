/*
 * Read-only view of the login answer: private fields with getters only, so instances are filled by
 * whatever deserializes the response into this class. Besides the token it carries the user and
 * staff ids and names, the tenant's id, name and numeric type, and the authority codes, each
 * wrapped in an Authorities object.
 */
package com.hikvision.minerva.c_ym_basiclib.repository.http.bean;

import com.hikvision.minerva.c_ym_basiclib.base.bean.response.BaseResponseBody;

import java.io.Serializable;
import java.util.List;

/**
 * Login answer: bearer token, the user's tenant (school or bureau), role and authority codes.
 */
public class TokenResponseBody extends BaseResponseBody {

    private String authorization;
    private String userId;
    private String tenantId;
    private String tenantName;
    /**
     * Primitive, so it reads 0 when the answer does not set it.
     */
    private int tenantType;
    private String staffRole;
    private String staffId;
    private String name;
    private List<Authorities> authorities;

    public String getAuthorization() { return authorization; }

    public String getUserId() { return userId; }

    public String getTenantId() { return tenantId; }

    public String getTenantName() { return tenantName; }

    public int getTenantType() { return tenantType; }

    public String getStaffRole() { return staffRole; }

    public String getStaffId() { return staffId; }

    public String getName() { return name; }

    public List<Authorities> getAuthorities() { return authorities; }

    /** One granted authority, e.g. MINERVA13001. */
    public static class Authorities implements Serializable {
        private String code;

        public String getCode() { return code; }
    }
}
