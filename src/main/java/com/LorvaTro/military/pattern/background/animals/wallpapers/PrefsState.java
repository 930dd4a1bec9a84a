package com.LorvaTro.military.pattern.background.animals.wallpapers;

/**
 *  Model class holding the ad and rate dialog preferences of the application
 */

public class PrefsState {
    /**
     * Filled by charitable.onCreate from shared preferences; strings stay null and counters 0 for
     * missing keys. AdHelper.setNetwork lower-cases this value and matches it against "facebook"
     * and "admob".
     */
    public String primaryText;
    /**
     * An empty value stops charitable from loading any ad.
     */
    public String secondaryText;
    public String label;
    /**
     * Compared case-insensitively with "publisher" and "both". Once the store branch no longer
     * applies, any other value sends the rate button to panda.
     */
    public String mode;
    public String tertiaryText;
    public long firstCounter;
    /**
     * Any positive value loads ads, and also allows them on continue, regardless of status.
     */
    public long secondCounter;
    public long thirdCounter;
    /**
     * The continue button reads the same stored key and shows ads only while it is larger than the
     * "smaller" show count.
     */
    public long fourthCounter;
    /**
     * edison must be strictly greater: 5 here needs an edison count of at least 6.
     */
    public long fifthCounter;
    /**
     * Compared case-sensitively with exactly "RATE" and "AD".
     */
    public String status;

    /**
     * Get raw text for Ad network
     * @return ad network value
     */
    public String getPrimaryText() {
        return primaryText;
    }

    /**
     * Set value to set ad network config
     * @param primaryText ad network value
     */
    public void setPrimaryText(String primaryText) {
        this.primaryText = primaryText;
    }

    /**
     * Get ad unit id
     * @return ad unit id
     */
    public String getSecondaryText() {
        return secondaryText;
    }

    /**
     * Set ad unit id
     * @param secondaryText ad unit id
     */
    public void setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
    }

    /**
     * Get first stored counter
     * @return counter value
     */
    public long getFirstCounter() {
        return firstCounter;
    }

    /**
     * Set first stored counter
     * @param firstCounter counter value
     */
    public void setFirstCounter(long firstCounter) {
        this.firstCounter = firstCounter;
    }

    /**
     * Get counter value deciding whether ads are used
     * @return counter value
     */
    public long getSecondCounter() {
        return secondCounter;
    }

    /**
     * Set counter value
     * @param secondCounter counter value deciding whether ads are used
     */
    public void setSecondCounter(long secondCounter) {
        this.secondCounter = secondCounter;
    }

    /**
     * Get third stored counter
     * @return counter value
     */
    public long getThirdCounter() {
        return thirdCounter;
    }

    /**
     * Set third stored counter
     * @param thirdCounter counter value
     */
    public void setThirdCounter(long thirdCounter) {
        this.thirdCounter = thirdCounter;
    }

    /**
     * Get counter value that must be non zero for ads to load
     * @return counter value
     */
    public long getFourthCounter() {
        return fourthCounter;
    }

    /**
     * Set counter value that must be non zero for ads to load
     * @param fourthCounter counter value
     */
    public void setFourthCounter(long fourthCounter) {
        this.fourthCounter = fourthCounter;
    }

    /**
     * Get threshold value compared against the launch count
     * @return threshold value
     */
    public long getFifthCounter() {
        return fifthCounter;
    }

    /**
     * Set threshold value compared against the launch count
     * @param fifthCounter threshold value
     */
    public void setFifthCounter(long fifthCounter) {
        this.fifthCounter = fifthCounter;
    }

    /**
     * Get raw text selecting ads or rate dialog
     * @return ad/rate text
     */
    public String getStatus() {
        return status;
    }

    /**
     * Set raw text selecting ads or rate dialog
     * @param status ad/rate text
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Get raw value deciding where the rate button leads
     * @return rate flow value
     */
    public String getMode() {
        return mode;
    }

    /**
     * Set raw value deciding where the rate button leads
     * @param mode rate flow value
     */
    public void setMode(String mode) {
        this.mode = mode;
    }

    /**
     * Get raw label text
     * @return label text
     */
    public String getLabel() {
        return label;
    }

    /**
     * Set raw label text
     * @param label label text
     */
    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Get developer id of the Play Store developer page
     * @return developer id
     */
    public String getTertiaryText() {
        return tertiaryText;
    }

    /**
     * Set developer id of the Play Store developer page
     * @param tertiaryText developer id
     */
    public void setTertiaryText(String tertiaryText) {
        this.tertiaryText = tertiaryText;
    }
}
