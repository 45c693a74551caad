// Stand-in for the unserved EZVIZ Open SDK (com.videogo): only the entry point and the picture
// decryption the alarm detail uses. Pictures of the stand-in devices are plain, so decryptData
// gives the data back unchanged. (The video part's fuller stand-in of this class replaces this one.)
package com.videogo.openapi;

public class EZOpenSDK {

    private static EZOpenSDK instance;

    public static synchronized EZOpenSDK getInstance() {
        if (instance == null) {
            instance = new EZOpenSDK();
        }
        return instance;
    }

    public byte[] decryptData(byte[] data, String key) {
        return data;
    }
}
