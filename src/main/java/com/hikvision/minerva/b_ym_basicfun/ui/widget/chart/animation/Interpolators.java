/*
 * Easing curves used as TimeInterpolators: each maps an animation fraction in 0..1 to a progress
 * value, and each maps 0 to 0 and 1 to 1, up to float rounding. The IN variants start slowly, the
 * OUT variants end slowly, and IN_OUT variants double the input and run a scaled IN half, then a
 * mirrored OUT half, meeting at 0.5. The BACK and ELASTIC curves go below 0 or above 1 partway.
 * The BOUNCE curves are built from BOUNCE_OUT.
 */
package com.hikvision.minerva.b_ym_basicfun.ui.widget.chart.animation;

import android.animation.TimeInterpolator;

public class Interpolators {

    /** Easing function */
    public interface EasingFunction extends TimeInterpolator {
        /**
         * Narrows TimeInterpolator to a named type, so animators in this package can require one
         * of these curves.
         */
        float getInterpolation(float input);
    }

    public static final EasingFunction LINEAR = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            return input;
        }
    };

    public static final EasingFunction QUAD_IN = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            return input * input;
        }
    };

    public static final EasingFunction QUAD_OUT = new EasingFunction() {

        @Override
        public float getInterpolation(float input) {
            // Example: at 0.5, -0.5 * (0.5 - 2) gives 0.75, ahead of the linear 0.5.
            return -input * (input - 2);
        }
    };

    public static final EasingFunction QUAD_IN_OUT = new EasingFunction() {

        @Override
        public float getInterpolation(float input) {
            // The doubled input picks the half. For example, 0.25 becomes 0.5, giving 0.5 * 0.25 =
            // 0.125. 0.75 becomes 1.5, then 0.5 after the decrement, giving -0.5 * (0.5 * -1.5 -
            // 1) = 0.875.
            input *= 2;

            if (input < 1) {
                return 0.5f * input * input;
            }

            input--;
            return -0.5f * (input * (input - 2) - 1);
        }
    };

    public static final EasingFunction CUBIC_IN = new EasingFunction() {

        @Override
        public float getInterpolation(float input) {
            return (float) Math.pow(input, 3);
        }
    };

    public static final EasingFunction CUBIC_OUT = new EasingFunction() {

        @Override
        public float getInterpolation(float input) {
            return (float)Math.pow((input - 1), 3) + 1;
        }
    };

    public static final EasingFunction CUBIC_IN_OUT = new EasingFunction() {

        @Override
        public float getInterpolation(float input) {
            float result;
            input *= 2;

            if (input < 1) {
                result = (float) Math.pow(input, 3);
            } else {
                // Example: at 0.75 the input becomes 1.5, so (-0.5)^3 + 2 = 1.875, and halving
                // gives 0.9375.
                result = (float) Math.pow((input - 2), 3) + 2;
            }

            return 0.5f * result;
        }
    };

    public static final EasingFunction QUART_IN = new EasingFunction() {

        @Override
        public float getInterpolation(float input) {
            return (float) Math.pow(input, 4);
        }
    };

    public static final EasingFunction QUART_OUT = new EasingFunction() {

        @Override
        public float getInterpolation(float input) {
            return -((float)Math.pow(input - 1, 4) - 1);
        }
    };

    public static final EasingFunction QUART_IN_OUT = new EasingFunction() {

        @Override
        public float getInterpolation(float input) {
            float result;
            input *= 2;

            if (input < 1) {
                return 0.5f * (float) Math.pow(input, 4);
            } else {
                // Example: at 0.75 the input becomes 1.5, so (-0.5)^4 - 2 = -1.9375, and -0.5
                // times that is 0.96875.
                result = (float) Math.pow((input - 2), 4) - 2;
            }

            return -0.5f * result;
        }
    };

    public static final EasingFunction SINE_IN = new EasingFunction() {

        @Override
        public float getInterpolation(float input) {
            return -(float) Math.cos(input * (Math.PI / 2)) + 1;
        }
    };

    public static final EasingFunction SINE_OUT = new EasingFunction() {

        @Override
        public float getInterpolation(float input) {
            return (float) Math.sin(input * (Math.PI / 2));
        }
    };

    public static final EasingFunction SINE_IN_OUT = new EasingFunction() {

        @Override
        public float getInterpolation(float input) {
            // At 0.5, cos(π/2) is 0, so the curve gives 0.5 at the midpoint.
            return -0.5f * ((float) Math.cos(Math.PI * input) - 1);
        }
    };

    public static final EasingFunction EXPO_IN = new EasingFunction() {

        @Override
        public float getInterpolation(float input) {
            // Without the zero check, input 0 would give 2^-10 (about 0.001) instead of exactly 0.
            return (input != 0) ? (float) Math.pow(2, 10 * (input - 1))
                    : 0;
        }
    };

    public static final EasingFunction EXPO_OUT = new EasingFunction() {

        @Override
        public float getInterpolation(float input) {
            // Without the check, input 1 would give 1 - 2^-10 instead of exactly 1.
            return (input != 1) ? -(float) Math.pow(2, -10 * input) + 1
                    : 1;
        }
    };

    public static final EasingFunction EXPO_IN_OUT = new EasingFunction() {

        @Override
        public float getInterpolation(float input) {
            // Both ends are fixed by these checks, because the exponential terms never reach 0 or
            // 1 on their own. At 0.5, the doubled input 1 takes the second branch and gives 0.5 *
            // (-1 + 2) = 0.5.
            if (input == 0) return 0;
            if (input == 1) return 1;

            input *= 2;
            if (input < 1) {
                return 0.5f * (float) Math.pow(2, 10 * (input - 1));
            } else {
                return 0.5f * (-(float) Math.pow(2, -10 * (input - 1)) + 2);
            }
        }
    };

    public static final EasingFunction CIRC_IN = new EasingFunction() {

        @Override
        public float getInterpolation(float input) {
            // The input must stay within -1..1; outside it, the square root of a negative number
            // gives NaN.
            return -((float) Math.sqrt(1 - input * input) - 1);
        }
    };

    public static final EasingFunction CIRC_OUT = new EasingFunction() {

        @Override
        public float getInterpolation(float input) {
            return (float) Math.sqrt(1 - (input - 1) * (input - 1));
        }
    };

    public static final EasingFunction CIRC_IN_OUT = new EasingFunction() {

        @Override
        public float getInterpolation(float input) {
            // Example: at 0.75 the input becomes 1.5 and then -0.5 after subtracting 2, giving 0.5
            // * (√0.75 + 1) ≈ 0.933.
            input *= 2;

            if (input < 1) {
                return -0.5f * ((float) Math.sqrt(1 - input * input) - 1);
            } else {
                input -= 2;
                return 0.5f * ((float) Math.sqrt(1 - input * input) + 1);
            }
        }
    };

    // period 0.3, amplitude 1
    public static final EasingFunction ELASTIC_IN = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            if (input == 0)
                return 0;
            else if (input == 1)
                return 1;
            else {
                // asin(1) is π/2, so s is about 0.075. Shifting the input down by 1 makes the
                // 2^(10x) envelope grow from 2^-10 to 1 while the sine makes the curve swing below
                // 0.
                float s = 0.047746483f * (float) Math.asin(1);

                input -= 1;
                return -((float) Math.pow(2, 10 * input)
                        * (float) Math.sin((input - s) * (2 * (float) Math.PI)
                        / 0.3f));
            }
        }
    };

    // period 0.3, amplitude 1
    public static final EasingFunction ELASTIC_OUT = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            if (input == 0)
                return 0;
            else if (input == 1)
                return 1;
            else {
                float s = 0.047746483f * (float) Math.asin(1);

                // A decaying envelope times a sine, plus 1, so the curve overshoots above 1 and
                // settles toward it.
                return ((float) Math.pow(2, -10 * input)
                        * (float) Math.sin((input - s) * (2 * (float) Math.PI)
                        / 0.3f) + 1);
            }
        }
    };

    // period 0.45, amplitude 1
    public static final EasingFunction ELASTIC_IN_OUT = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            if (input == 0)
                return 0;
            else if ((input *= 2) == 2) {
                return 1;
            } else {
                // Here s is about 0.1125. In each branch, the "input -= 1" inside the pow call
                // runs before the sine reads input, because Java evaluates operands left to right.
                float s = (float) Math.asin(1) * 0.07161972f;

                if (input < 1) {
                    return -.5f
                            * ((float) Math.pow(2, 10 * (input -= 1))
                            * (float) Math
                            .sin(((input * 1) - s) * (2 * (float) Math.PI)
                                    * 2.2222223f));
                } else {
                    return (float) Math.pow(2, -10 * (input -= 1)) * .5f
                            * (float) Math
                            .sin(((input * 1) - s) * (2 * (float) Math.PI)
                                    * 2.2222223f) + 1;
                }
            }
        }
    };

    public static final EasingFunction BACK_IN = new EasingFunction() {

        @Override
        public float getInterpolation(float input) {
            float s = 1.70158f;

            // Example: at 0.5, 0.25 * (2.70158 * 0.5 - 1.70158) ≈ -0.088, so the curve first dips
            // below 0.
            return input * input * ((s + 1) * input - s);
        }
    };

    public static final EasingFunction BACK_OUT = new EasingFunction() {

        @Override
        public float getInterpolation(float input) {
            float s = 1.70158f;

            input--;
            // Mirrors BACK_IN: at 0.5 the decremented input -0.5 gives 0.25 * (-1.35079 + 1.70158)
            // + 1 ≈ 1.088, above 1.
            return (input * input * ((s + 1) * input + s) + 1);
        }
    };


    public static final EasingFunction BACK_IN_OUT = new EasingFunction() {

        @Override
        public float getInterpolation(float input) {
            float s = 1.70158f;

            input *= 2;

            if (input < 1) {
                // s is scaled inside each branch, so each call scales it exactly once, whichever
                // half runs.
                s *= (1.525f);
                return 0.5f * (input * input * ((s + 1) * input - s));
            }

            input -= 2;
            s *= (1.525f);
            return 0.5f * (input * input * ((s + 1) * input + s) + 2);
        }
    };

    public static final EasingFunction BOUNCE_IN = new EasingFunction() {

        @Override
        public float getInterpolation(float input) {
            // BOUNCE_OUT is declared further down, but it is only read when this method runs,
            // after every static field has been set.
            return 1 - BOUNCE_OUT.getInterpolation(1 - input);
        }
    };

    public static final EasingFunction BOUNCE_OUT = new EasingFunction() {

        @Override
        public float getInterpolation(float input) {
            // Four parabolic arcs, split at 1/2.75, 2/2.75 and 2.5/2.75, whose low points sit at
            // 0, 0.75, 0.9375 and 0.984375. For example, 0.5 falls in the second arc: 0.5 -
            // 1.5/2.75 ≈ -0.045, so 7.5625 * 0.00207 + 0.75 ≈ 0.766.
            if (input < (1 / 2.75f)) {
                return (7.5625f * input * input);
            } else if (input < (2 / 2.75f)) {
                return (7.5625f * (input -= (1.5f / 2.75f)) * input + 0.75f);
            } else if (input < (2.5 / 2.75)) {
                return (7.5625f * (input -= (2.25f / 2.75f)) * input + 0.9375f);
            } else {
                return (7.5625f * (input -= (2.625f / 2.75f)) * input + 0.984375f);
            }
        }
    };

    public static final EasingFunction BOUNCE_IN_OUT = new EasingFunction() {

        @Override
        public float getInterpolation(float input) {
            // Each half runs a full bounce curve over half the time and half the height; at
            // exactly 0.5, BOUNCE_OUT(0) * 0.5 + 0.5 gives 0.5.
            if (input < 0.5f) {
                return BOUNCE_IN.getInterpolation(input * 2) * .5f;
            } else {
                return BOUNCE_OUT.getInterpolation(input * 2 - 1) * 0.5f + 0.5f;
            }
        }
    };
}
