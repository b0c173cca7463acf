/*
 * Builds two display strings from device and app data. buildDeviceTitle appends one of three
 * supplied display names, in parentheses, to a device name, choosing the name from the app type.
 * findBoundDeviceName looks for the connected phone in a list of bound devices by id or serial
 * number. It prefers that device's trimmed alias and otherwise falls back to the phone's own
 * serial or id. Both are stateless static functions that share no data.
 */
package unnamed;

import kotlin.text.StringsKt;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;

@SourceDebugExtension("SMAP\nDingerDeviceTakeOverDialog.kt\nKotlin\n*S Kotlin\n*F\n+ 1 DingerDeviceTakeOverDialog.kt\ncom/obtaren/qwnote/saas/home/DingerDeviceTakeOverDialogKt\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n+ 3 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,236:1\n288#2,2:237\n1#3:239\n*S KotlinDebug\n*F\n+ 1 DingerDeviceTakeOverDialog.kt\ncom/obtaren/qwnote/saas/home/DingerDeviceTakeOverDialogKt\n*L\n209#1:237,2\n*E\n")
public final class DeviceTakeOverDialogKt {
   /**
    * App-type values that choose the display name in buildDeviceTitle; that method compares
    * against identical string literals, not against these fields.
    */
   @NotNull
   public static final String QWEN_WORK_APP_TYPE = "QwenWork";
   @NotNull
   public static final String DINGTALK_APP_TYPE = "Dingtalk";

   @NotNull
   public static final String buildDeviceTitle(@NotNull String deviceDisplayName, @NotNull String appType, @NotNull String dingtalkDisplayName, @NotNull String qwenNoteDisplayName, @NotNull String qwenWorkDisplayName) {
      Intrinsics.checkNotNullParameter(deviceDisplayName, "deviceDisplayName");
      Intrinsics.checkNotNullParameter(appType, "appType");
      Intrinsics.checkNotNullParameter(dingtalkDisplayName, "dingtalkDisplayName");
      Intrinsics.checkNotNullParameter(qwenNoteDisplayName, "qwenNoteDisplayName");
      Intrinsics.checkNotNullParameter(qwenWorkDisplayName, "qwenWorkDisplayName");
      // Exact, case-sensitive match; any other app type keeps qwenNoteDisplayName as the default.
      // Example: ("Pen", "Dingtalk", "A", "B", "C") gives "Pen(A)", while appType "dingtalk" gives
      // "Pen(B)".
      if (appType.equals("Dingtalk")) {
         qwenNoteDisplayName = dingtalkDisplayName;
      } else if (appType.equals("QwenWork")) {
         qwenNoteDisplayName = qwenWorkDisplayName;
      }

      return deviceDisplayName + '(' + qwenNoteDisplayName + ')';
   }

   /**
    * 根据连接信息匹配绑定设备列表中的设备名，使用设备ID或序列号进行匹配。
    *
    * @param boundDevices 已绑定设备列表
    * @param connectedPhone 当前已连接的手机设备信息
    * @return 匹配到的设备别名，若无法匹配或别名为空则使用连接设备自身的序列号或ID
    */
   @NotNull
   public static final String findBoundDeviceName(@NotNull List<DeviceRecord2> boundDevices, @NotNull ConnectedPhone connectedPhone) {
      Intrinsics.checkNotNullParameter(boundDevices, "boundDevices");
      Intrinsics.checkNotNullParameter(connectedPhone, "connectedPhone");
      Iterator iterator = boundDevices.iterator();

      DeviceRecord2 matched;
      // Linear search that returns the first device whose devId matches, or failing that whose sn
      // matches; list order decides which entry wins when several match.
      while (true) {
         if (iterator.hasNext()) {
            Object next = iterator.next();
            DeviceRecord2 it = (DeviceRecord2) next;
            DeviceIdentityMatcher matcher = DeviceIdentityMatcher.INSTANCE;
            if (!matcher.matchDeviceId(it.devId, connectedPhone.deviceId)) {
               if (!matcher.matchSerialNumber(it.sn, connectedPhone.deviceSn)) {
                  continue;
               }
            }

            matched = (DeviceRecord2) next;
            break;
         }

         // Reached only once the iterator runs out without a match.
         matched = null;
         break;
      }

      if (matched != null) {
         String alias = matched.alias;
         if (alias != null) {
            // A blank or whitespace-only alias counts as missing and falls through to the
            // serial/id fallback.
            String trimmedAlias = StringsKt.trim((CharSequence) alias).toString();
            if (trimmedAlias.length() > 0) {
               return trimmedAlias;
            }
         }
      }

      // Fallback is the phone's serial, trimmed, or its deviceId untrimmed when the serial is
      // blank. Example: with no match, deviceSn " AB1 " returns "AB1", and deviceSn "  " returns
      // deviceId exactly as given.
      String trimmedSn = StringsKt.trim((CharSequence) connectedPhone.deviceSn).toString();
      if (trimmedSn.length() <= 0) {
         trimmedSn = null;
      }

      String name = trimmedSn;
      if (name == null) {
         name = connectedPhone.deviceId;
      }

      return name;
   }
}
