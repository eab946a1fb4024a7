/*
 * Holds broadcast action strings; RefreshFav is sent after each favourite change.
 */
package com.fenvidor.punjabihits.classes;

public class AppConstant {

    public static String ifRefreshJob="com.refreshJob";
    public static String RefreshFav="com.refreshfav";
}
