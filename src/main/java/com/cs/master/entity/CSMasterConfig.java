package com.cs.master.entity;

/**
 * What the game sets at application start, before any activity.
 */
public class CSMasterConfig {
    private boolean landscape;
    private boolean openAccredit;

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }

    public boolean isLandscape() {
        return landscape;
    }

    public void setOpenAccredit(boolean openAccredit) {
        this.openAccredit = openAccredit;
    }
}
