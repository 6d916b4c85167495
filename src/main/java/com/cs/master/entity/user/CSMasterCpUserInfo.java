/*
 * Holds the role that the game gives with an order, built through the nested Builder because the
 * class has no setters. The fields are package-private so that CSMasterPlatformSubUserInfo, in the
 * same package, can fill them from its own builder. orderParams reads only the user name, role id,
 * role name and game level.
 */
package com.cs.master.entity.user;

/**
 * The role that pays, as the game gives it with an order.
 */
public class CSMasterCpUserInfo {
    String roleName;
    String roleId;
    String userName;
    /**
     * A String, sent as role_level.
     */
    String gameLevel;
    String vipLevel;
    String zoneId;
    String zoneName;
    String balance;
    /**
     * This Builder has no setter for it, so it stays 0 here; only the subclass's builder sets it.
     */
    long roleCTime;

    public String getRoleName() {
        return roleName;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getUserName() {
        return userName;
    }

    public String getGameLevel() {
        return gameLevel;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public String getZoneId() {
        return zoneId;
    }

    public String getZoneName() {
        return zoneName;
    }

    public String getBalance() {
        return balance;
    }

    public long getRoleCTime() {
        return roleCTime;
    }

    public static class Builder {
        /**
         * One instance per builder: build returns it, not a copy, so setters called after build
         * change the object already handed out.
         */
        private final CSMasterCpUserInfo info = new CSMasterCpUserInfo();

        public Builder setRoleName(String roleName) {
            info.roleName = roleName;
            return this;
        }

        public Builder setRoleId(String roleId) {
            info.roleId = roleId;
            return this;
        }

        public Builder setUserName(String userName) {
            info.userName = userName;
            return this;
        }

        public Builder setGameLevel(String gameLevel) {
            info.gameLevel = gameLevel;
            return this;
        }

        public Builder setVipLevel(String vipLevel) {
            info.vipLevel = vipLevel;
            return this;
        }

        public Builder setZoneId(String zoneId) {
            info.zoneId = zoneId;
            return this;
        }

        public Builder setZoneName(String zoneName) {
            info.zoneName = zoneName;
            return this;
        }

        public Builder setBalance(String balance) {
            info.balance = balance;
            return this;
        }

        public CSMasterCpUserInfo build() {
            return info;
        }
    }
}
