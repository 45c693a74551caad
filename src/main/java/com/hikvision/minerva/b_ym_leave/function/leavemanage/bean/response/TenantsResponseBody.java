package com.hikvision.minerva.b_ym_leave.function.leavemanage.bean.response;

import com.hikvision.minerva.c_ym_basiclib.base.bean.response.BaseResponseBody;

/**
 * One node of the organisation tree (GET operation/tenants). type 1 = school; currentType is the
 * type of the node the user is looking at now.
 */
public class TenantsResponseBody extends BaseResponseBody {

    private String nodeId;
    private String nodeName;
    private String parentId;
    private String name;
    private int type;
    private int currentType;

    public TenantsResponseBody() {
    }

    public TenantsResponseBody(String nodeId, String nodeName) {
        this.nodeId = nodeId;
        this.nodeName = nodeName;
    }

    public String getNodeId() { return nodeId; }

    public void setNodeId(String nodeId) { this.nodeId = nodeId; }

    public String getNodeName() { return nodeName; }

    public void setNodeName(String nodeName) { this.nodeName = nodeName; }

    public String getParentId() { return parentId; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public int getType() { return type; }

    public void setType(int type) { this.type = type; }

    public int getCurrentType() { return currentType; }

    public void setCurrentType(int currentType) { this.currentType = currentType; }
}
