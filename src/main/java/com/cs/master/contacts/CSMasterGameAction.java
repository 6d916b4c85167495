package com.cs.master.contacts;

/**
 * The role events that the game reports through submitUserInfo.
 */
public enum CSMasterGameAction {
    ENTER_SERVER,
    CREATE_ROLE,
    LEVEL_UP
}
