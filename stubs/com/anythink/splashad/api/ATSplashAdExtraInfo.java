// Stand-in for the TopOn (AnyThink) class com.anythink.splashad.api.ATSplashAdExtraInfo: extra data of a splash dismissal.
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
}
