/*
 * Public fields describing one app, with toString giving the name, a dash, the package and a
 * newline.
 */
package com.taldalia.game.bean;

public class AppInfo {
    public long rowid;
    public int uid;
    public String label;// 程序名字
    public int xuhao;
    public String package_name;// 程序包名
    public long firstInstallTime;// 程序安装时间
    public long lastUpdateTime;// 程序最后一次更新时间
    public long traffic;
    public String icon_path;
    public int day;
    public int month;

    /**
     * Sets the name and package to empty strings, so a fresh object's toString gives "-" and a
     * newline rather than null text.
     */
    public AppInfo() {
        super();
        this.uid = 0;
        this.label = "";
        this.package_name = "";
        this.firstInstallTime = 0;
        this.lastUpdateTime = 0;
    }

    @Override
    public String toString() {
        return label + "-" + package_name + "\n";
    }

}
