package com.hikvision.minerva.b_ym_leave.function.leavemanage.bean.response;

import com.hikvision.minerva.c_ym_basiclib.base.bean.BaseBean;
import com.hikvision.minerva.c_ym_basiclib.base.bean.response.BaseResponseBody;

/**
 * One node of the organisation tree (school or a region above it). parentId links it to the node
 * above; type 1 is a school. currentType and name are set locally by the home screen (the
 * signed-in tenant's type and the teacher's name).
 */
public class TenantsResponseBody extends BaseResponseBody implements BaseBean {
    private String nodeId;
    private String nodeName;
    private String parentId;
    private int type;
    private int currentType;
    private String name;

    public TenantsResponseBody() {
    }

    public TenantsResponseBody(String nodeId, String nodeName) {
        this.nodeId = nodeId;
        this.nodeName = nodeName;
    }

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public String getParentId() {
        return parentId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCurrentType() {
        return currentType;
    }

    public void setCurrentType(int currentType) {
        this.currentType = currentType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
