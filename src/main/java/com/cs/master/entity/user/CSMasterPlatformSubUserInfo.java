/*
 * Extends the order-time role with the fields of a role report, filled only through its own nested
 * Builder because the class has no setters. The Builder writes both its own fields and the
 * parent's package-private ones, and it adds setRoleCTime, which the parent's builder lacks.
 * CSMasterBaseSDK.submitUserInfo reads power and the three cp fields from this class, and
 * everything else through the parent's getters.
 */
package com.cs.master.entity.user;

import java.util.List;

/**
 * A role report for the platform and the channel: the role, with its power and the rest, signed
 * by the game (cp sign, timestamp and sign mode).
 */
public class CSMasterPlatformSubUserInfo extends CSMasterCpUserInfo {
    /**
     * An int, 0 unless setPower is called; sent as power.
     */
    private int power;
    private int professionId;
    private String profession;
    private String guildName;
    private int guildId;
    private int guildTitleId;
    private String guildTitleName;
    private String gender;
    private String firstRechargeAmount;
    private String totalRechargeAmount;
    /**
     * The game's sign, its timestamp and its sign mode are sent as they are, as cp_sign,
     * cp_timestamp and cp_sign_mode; nothing here computes or checks them.
     */
    private String cpSign;
    private long cpTimestamp;
    private String cpSignMode;
    /**
     * The list the caller gave, kept without a copy, so later changes to it show here.
     */
    private List<String> friendsList;

    public int getPower() {
        return power;
    }

    public String getCpSign() {
        return cpSign;
    }

    public long getCpTimestamp() {
        return cpTimestamp;
    }

    public String getCpSignMode() {
        return cpSignMode;
    }

    /**
     * Named Builder like the parent's, it hides that one here: CSMasterPlatformSubUserInfo.Builder
     * builds this class and CSMasterCpUserInfo.Builder builds the parent.
     */
    public static class Builder {
        /**
         * One instance per builder; build returns that same object, so setters called after build
         * change it.
         */
        private final CSMasterPlatformSubUserInfo info = new CSMasterPlatformSubUserInfo();

        public Builder setPower(int power) {
            info.power = power;
            return this;
        }

        public Builder setProfessionId(int professionId) {
            info.professionId = professionId;
            return this;
        }

        public Builder setProfession(String profession) {
            info.profession = profession;
            return this;
        }

        public Builder setGuildName(String guildName) {
            info.guildName = guildName;
            return this;
        }

        public Builder setGuildId(int guildId) {
            info.guildId = guildId;
            return this;
        }

        public Builder setGuildTitleId(int guildTitleId) {
            info.guildTitleId = guildTitleId;
            return this;
        }

        public Builder setGuildTitleName(String guildTitleName) {
            info.guildTitleName = guildTitleName;
            return this;
        }

        public Builder setGender(String gender) {
            info.gender = gender;
            return this;
        }

        /**
         * Writes the parent's field directly, which works because both classes share a package.
         */
        public Builder setUserName(String userName) {
            info.userName = userName;
            return this;
        }

        public Builder setRoleName(String roleName) {
            info.roleName = roleName;
            return this;
        }

        public Builder setRoleId(String roleId) {
            info.roleId = roleId;
            return this;
        }

        public Builder setGameLevel(String gameLevel) {
            info.gameLevel = gameLevel;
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

        /**
         * Sent by submitUserInfo as role_create_time; the parent's builder cannot set it.
         */
        public Builder setRoleCTime(long roleCTime) {
            info.roleCTime = roleCTime;
            return this;
        }

        public Builder setVipLevel(String vipLevel) {
            info.vipLevel = vipLevel;
            return this;
        }

        public Builder setFirstRechargeAmount(String firstRechargeAmount) {
            info.firstRechargeAmount = firstRechargeAmount;
            return this;
        }

        public Builder setTotalRechargeAmount(String totalRechargeAmount) {
            info.totalRechargeAmount = totalRechargeAmount;
            return this;
        }

        public Builder setCpSign(String cpSign) {
            info.cpSign = cpSign;
            return this;
        }

        public Builder setCpTimestamp(long cpTimestamp) {
            info.cpTimestamp = cpTimestamp;
            return this;
        }

        public Builder setCpSignMode(String cpSignMode) {
            info.cpSignMode = cpSignMode;
            return this;
        }

        public Builder setFriendsList(List<String> friendsList) {
            info.friendsList = friendsList;
            return this;
        }

        public CSMasterPlatformSubUserInfo build() {
            return info;
        }
    }
}
