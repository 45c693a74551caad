/*
 * Reply body with getters only: getData returns the nested Data or null if none was set, and each
 * of Data's three int levels reads 0 when absent.
 */
package com.hikvision.minerva.b_ym_video.function.videoplay.bean;

/**
 * Picture settings of a channel: brightness, contrast and saturation levels under data.
 */
public class GetImageChannelParamsRes {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private int brightnessLevel;
        private int contrastLevel;
        private int saturationLevel;

        public int getBrightnessLevel() {
            return brightnessLevel;
        }

        public int getContrastLevel() {
            return contrastLevel;
        }

        public int getSaturationLevel() {
            return saturationLevel;
        }
    }
}
