// Stand-in for ShareSDK (MobSDK, not served): the share target named in the callbacks (the stand-in never has one).
package cn.sharesdk.framework;

public class Platform {
}
