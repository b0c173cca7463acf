// Stand-in for the Taobao app-update SDK (not served by any registry): the SDK's default toast (the stand-in shows none).
package com.taobao.update.adapter.impl;

public class UIToastImpl {
}
