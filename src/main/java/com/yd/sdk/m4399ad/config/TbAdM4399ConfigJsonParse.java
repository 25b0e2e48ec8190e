/*
 * Defines the bean that BmobMgr.loadBmob gets from parseJson, inherited from BaseJsonParse, when
 * it decodes the server's ad config response. TbAdM4399Config is a plain holder with a getter and
 * a setter per field, and BmobMgr only reads the getters. Most settings come in shielded and
 * non-shielded pairs, and BmobMgr.isCityOpenReward decides which member of a pair applies. The
 * switch strings BmobMgr reads are "start,end" hour ranges checked by getTimeOpen, and the timing
 * cool times are used as milliseconds.
 */
package com.yd.sdk.m4399ad.config;

import com.yd.sdk.m4399ad.utils.net.BaseJsonParse;

/**
 * 后台广告配置 json 解析类
 */
public class TbAdM4399ConfigJsonParse extends BaseJsonParse<TbAdM4399ConfigJsonParse.TbAdM4399Config> {

    /**
     * Setters store values as given without checking range or format, so getTimeOpen and
     * BmobMgr.random receive exactly what the server sent.
     */
    public static class TbAdM4399Config {
        private static final Long serialVersionUID = 1L;

        private Integer gameId;
        private String gameName;
        /**
         * Debug toasts appear only when this equals BmobType.AD_Switch_OPEN2.
         */
        private String isDebug;
        /**
         * Searched with String.contains for the current city name, so one string can list several
         * names. A city whose name appears anywhere in it is shielded.
         */
        private String cityShield;
        /**
         * Timing-ad interval in milliseconds for shielded cities; startTimingAd schedules ads only
         * when the chosen interval is above 0.
         */
        private Integer shieldCityTimingVideoCoolTime;
        /**
         * Timing-ad interval for cities that are not shielded.
         */
        private Integer noShieldCityTimingVideoCoolTime;
        /**
         * Returned by BmobMgr.getCoolTime for shielded cities.
         */
        private Integer shieldCityNoTimingVideoCoolTime;
        /**
         * Returned by getCoolTime for all other cities.
         */
        private Integer noShieldCityNoTimingVideoCoolTime;
        /**
         * Hour range gating showFullScreenAd in shielded cities; for example "9,21" opens it from
         * 09:00 to 20:59.
         */
        private String shieldCityFullscreenSwitch;
        /**
         * Full-screen hour range for cities that are not shielded.
         */
        private String noShieldCityFullscreenSwitch;
        /**
         * Read once by initAdChannel to decide whether timing ads start in shielded cities.
         */
        private String shieldCityTimingSwitch;
        /**
         * Timing start range for cities that are not shielded.
         */
        private String noShieldCityTimingSwitch;
        private String rewardadSwitch;
        /**
         * A closed range makes getOpenSplash return BMOBTYPE_NONE.
         */
        private String splashSwitch;
        /**
         * One range for all cities, read by getOpenBanner.
         */
        private String bannerSwitch;
        /**
         * Insert hour range, the same for every city.
         */
        private String insertSwitch;
        /**
         * Relative weights for BmobMgr.random. With m4399AdWeight 1 and ttAdWeight 3, BMOBTYPE_CSJ
         * is drawn about three times in four.
         */
        private Integer ttAdWeight;
        private Integer m4399AdWeight;

        public Integer getTtAdWeight() {
            return ttAdWeight;
        }

        public void setTtAdWeight(Integer ttAdWeight) {
            this.ttAdWeight = ttAdWeight;
        }

        public Integer getM4399AdWeight() {
            return m4399AdWeight;
        }

        public void setM4399AdWeight(Integer m4399AdWeight) {
            this.m4399AdWeight = m4399AdWeight;
        }

        public static Long getSerialVersionUID() {
            return serialVersionUID;
        }

        public Integer getGameId() {
            return gameId;
        }


        public void setGameId(Integer gameId) {
            this.gameId = gameId;
        }

        public String getGameName() {
            return gameName;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public String getCityShield() {
            return cityShield;
        }

        public void setCityShield(String cityShield) {
            this.cityShield = cityShield;
        }

        public String getIsDebug() {
            return isDebug;
        }

        public void setIsDebug(String isDebug) {
            this.isDebug = isDebug;
        }

        public Integer getShieldCityTimingVideoCoolTime() {
            return shieldCityTimingVideoCoolTime;
        }

        public void setShieldCityTimingVideoCoolTime(Integer shieldCityTimingVideoCoolTime) {
            this.shieldCityTimingVideoCoolTime = shieldCityTimingVideoCoolTime;
        }

        public Integer getNoShieldCityTimingVideoCoolTime() {
            return noShieldCityTimingVideoCoolTime;
        }

        public void setNoShieldCityTimingVideoCoolTime(Integer noShieldCityTimingVideoCoolTime) {
            this.noShieldCityTimingVideoCoolTime = noShieldCityTimingVideoCoolTime;
        }

        public Integer getShieldCityNoTimingVideoCoolTime() {
            return shieldCityNoTimingVideoCoolTime;
        }

        public void setShieldCityNoTimingVideoCoolTime(Integer shieldCityNoTimingVideoCoolTime) {
            this.shieldCityNoTimingVideoCoolTime = shieldCityNoTimingVideoCoolTime;
        }

        public Integer getNoShieldCityNoTimingVideoCoolTime() {
            return noShieldCityNoTimingVideoCoolTime;
        }

        public void setNoShieldCityNoTimingVideoCoolTime(Integer noShieldCityNoTimingVideoCoolTime) {
            this.noShieldCityNoTimingVideoCoolTime = noShieldCityNoTimingVideoCoolTime;
        }

        public String getShieldCityFullscreenSwitch() {
            return shieldCityFullscreenSwitch;
        }

        public void setShieldCityFullscreenSwitch(String shieldCityFullscreenSwitch) {
            this.shieldCityFullscreenSwitch = shieldCityFullscreenSwitch;
        }

        public String getNoShieldCityFullscreenSwitch() {
            return noShieldCityFullscreenSwitch;
        }

        public void setNoShieldCityFullscreenSwitch(String noShieldCityFullscreenSwitch) {
            this.noShieldCityFullscreenSwitch = noShieldCityFullscreenSwitch;
        }

        public String getShieldCityTimingSwitch() {
            return shieldCityTimingSwitch;
        }

        public void setShieldCityTimingSwitch(String shieldCityTimingSwitch) {
            this.shieldCityTimingSwitch = shieldCityTimingSwitch;
        }

        public String getNoShieldCityTimingSwitch() {
            return noShieldCityTimingSwitch;
        }

        public void setNoShieldCityTimingSwitch(String noShieldCityTimingSwitch) {
            this.noShieldCityTimingSwitch = noShieldCityTimingSwitch;
        }

        public String getRewardadSwitch() {
            return rewardadSwitch;
        }

        public void setRewardadSwitch(String rewardadSwitch) {
            this.rewardadSwitch = rewardadSwitch;
        }

        public String getSplashSwitch() {
            return splashSwitch;
        }

        public void setSplashSwitch(String splashSwitch) {
            this.splashSwitch = splashSwitch;
        }

        public String getBannerSwitch() {
            return bannerSwitch;
        }

        public void setBannerSwitch(String bannerSwitch) {
            this.bannerSwitch = bannerSwitch;
        }

        public String getInsertSwitch() {
            return insertSwitch;
        }

        public void setInsertSwitch(String insertSwitch) {
            this.insertSwitch = insertSwitch;
        }

        /**
         * Lists every field with String values in quotes, and prints missing values as null.
         */
        @Override
        public String toString() {
            return "TbAdM4399Config{" +
                    "gameId=" + gameId +
                    ", gameName='" + gameName + '\'' +
                    ", isDebug='" + isDebug + '\'' +
                    ", cityShield='" + cityShield + '\'' +
                    ", shieldCityTimingVideoCoolTime=" + shieldCityTimingVideoCoolTime +
                    ", noShieldCityTimingVideoCoolTime=" + noShieldCityTimingVideoCoolTime +
                    ", shieldCityNoTimingVideoCoolTime=" + shieldCityNoTimingVideoCoolTime +
                    ", noShieldCityNoTimingVideoCoolTime=" + noShieldCityNoTimingVideoCoolTime +
                    ", shieldCityFullscreenSwitch='" + shieldCityFullscreenSwitch + '\'' +
                    ", noShieldCityFullscreenSwitch='" + noShieldCityFullscreenSwitch + '\'' +
                    ", shieldCityTimingSwitch='" + shieldCityTimingSwitch + '\'' +
                    ", noShieldCityTimingSwitch='" + noShieldCityTimingSwitch + '\'' +
                    ", rewardadSwitch='" + rewardadSwitch + '\'' +
                    ", splashSwitch='" + splashSwitch + '\'' +
                    ", bannerSwitch='" + bannerSwitch + '\'' +
                    ", insertSwitch='" + insertSwitch + '\'' +
                    ", ttAdWeight=" + ttAdWeight +
                    ", m4399AdWeight=" + m4399AdWeight +
                    '}';
        }
    }
}
