// Stand-in for the Taobao app-update SDK (not served by any registry): the SDK's default confirmation dialog (the stand-in downloads without asking).
package com.taobao.update.adapter.impl;

public class UIConfirmImpl {
}
