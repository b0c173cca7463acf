/* Stand-in for the Race beauty engine's init parameters (native SDK): only held. */
package com.taobao.android.librace.platform;

public class RaceInitParam {
    public boolean withContext;
    public boolean toScreen;
    public String bizLine;
    public String bizScene;
}
