package com.evmero.hband.activity.gps.util;

/**
 * Holder of a run screen's screenshot. Main2dActivity keeps a field of this type but takes its
 * map picture through the map's own getMapScreenShot, so the class has no members.
 */
public class ScreenShot {
}
