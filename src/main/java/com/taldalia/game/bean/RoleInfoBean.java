/*
 * Holds five strings for one game role, all mutable and null until set; no value is parsed or
 * checked.
 */
package com.taldalia.game.bean;

/**
 * The game role last reported by the game (role, zone and power).
 */
public class RoleInfoBean {

    private String roleId;
    private String roleName;
    private String serverId;
    private String serverName;
    /**
     * A string, so comparing two scores needs numeric parsing: as strings, "900" sorts after
     * "1000".
     */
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
