// Stand-in for the Taobao app-update SDK (not served by any registry): the SDK's default in-app download notice (the stand-in reports through the system notification class only).
package com.taobao.update.adapter.impl;

public class UINotifyImpl {
}
