/*
 * Empty abstract type with no members, accepted by the picker's setAdapter methods.
 */
package com.hikvision.minerva.c_ym_basiclib.ui.widget.wheel.adapter;

public abstract class AdapterBase {

}
