/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.hikvision.minerva.c_ym_basiclib.repository;

public abstract class Repository {
}
