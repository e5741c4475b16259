// Stand-in for the TaldaLia fusion framework (the host that loads the plug-ins): only what the plug-ins call.
package com.taldalia.sdk;

/**
 * 游戏上报的角色数据。游戏用 setter 填写，插件 (LeLanSDKTransfer.submitGameData) 读取角色、区服和战力。
 */
public class UserExtraData {

    private String roleId;
    private String roleName;
    private String serverId;
    private String serverName;
    private String roleScore;

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleScore() {
        return roleScore;
    }

    public void setRoleScore(String roleScore) {
        this.roleScore = roleScore;
    }
}
