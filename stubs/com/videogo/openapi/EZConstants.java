// Stand-in for the unserved EZVIZ Open SDK (com.videogo): the enums the app passes to and gets
// from the SDK (video quality, talk capability, PTZ command and action).
package com.videogo.openapi;

public class EZConstants {

    public enum EZVideoLevel {
        VIDEO_LEVEL_FLUNET(0),
        VIDEO_LEVEL_BALANCED(1),
        VIDEO_LEVEL_HD(2),
        VIDEO_LEVEL_SUPERCLEAR(3);

        private final int level;

        EZVideoLevel(int level) {
            this.level = level;
        }

        public int getVideoLevel() {
            return level;
        }

        /** The level with the given number, or BALANCED for an unknown number. */
        public static EZVideoLevel valueOf(int level) {
            for (EZVideoLevel value : values()) {
                if (value.level == level) {
                    return value;
                }
            }
            return VIDEO_LEVEL_BALANCED;
        }
    }

    public enum EZTalkbackCapability {
        EZTalkbackNoSupport,
        EZTalkbackFullDuplex,
        EZTalkbackHalfDuplex
    }

    public enum EZPTZCommand {
        EZPTZCommandUp,
        EZPTZCommandDown,
        EZPTZCommandLeft,
        EZPTZCommandRight
    }

    public enum EZPTZAction {
        EZPTZActionSTART,
        EZPTZActionSTOP
    }
}
