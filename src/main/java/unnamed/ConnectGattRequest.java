/*
 * Runs a BLE GATT connection followed by service discovery as a message-driven state machine on
 * the main looper. connect posts MSG_CONNECT, and doConnect then starts the connection and arms a
 * timeout. A successful onConnectionStateChange posts MSG_DISCOVER_SERVICES. Success is reported
 * either by onServicesDiscovered or by the delayed MSG_REQUEST_PRIORITY. Failed steps are retried
 * up to the limits in RetryOptions; after that, fail disconnects and dispatches the exception.
 * Steps share the connected flag, the two retry counters and the handler queue, which each step
 * clears before scheduling the next one.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alibaba.android.dingtalk.common.device.bluetooth.sdk.ble.central.exception.SystemException;
import com.alibaba.android.dingtalk.common.device.bluetooth.sdk.ble.central.exception.TimeoutException;

@ApiLevel(api = 18)
public class ConnectGattRequest extends BleGattCallback<GattCache> implements Handler.Callback {

    public static final String TAG = "Bluetooth#ConnectGattRequest";

    /**
     * Its queued messages are the pending step or timeout, so removing them cancels whatever was
     * scheduled.
     */
    public Handler handler;
    public BleGattWriter request;
    public RetryOptions options;

    /**
     * Number of reconnects already scheduled, compared against connectRetryMax in retryConnect and
     * doConnect.
     */
    public int retryConnectCount;
    public int retryDiscoveryCount;
    public String deviceAddress;
    /**
     * Set only by a successful STATE_CONNECTED callback. It decides whether a later disconnect
     * fails the request outright and whether discovery falls back to reconnecting.
     */
    public boolean connected;


    public interface MessageWhat{
        int MSG_CONNECT = 1;
        int MSG_DISCOVER_SERVICES = 2;
        int MSG_CONNECT_TIMEOUT = 3;

        /**
         * 服务发现发起后延迟上报成功
         */
        int MSG_REQUEST_PRIORITY = 4;
    }

    public ConnectGattRequest(RetryOptions options) {
        this.options = options;
        // Connect timing is driven instead by options.connectTimeout through MSG_CONNECT_TIMEOUT.
        setTimeout(0);
        // Passing this as the callback makes handleMessage run every scheduled step on the main
        // thread.
        this.handler = new Handler(Looper.getMainLooper(), this);
    }

    @Override
    public String getTag() {
        return "connectGatt";
    }

    @Override
    public void connect(Context context, BleGattWriter request) {
        this.deviceAddress = request.getDevice().getAddress();
        this.request = request;
        // An already-connected device skips connect and discovery and reports its cached GATT data
        // at once.
        if(!request.isConnected()){
            handler.sendEmptyMessage(MessageWhat.MSG_CONNECT);
        }else{
            DtLogger.trace2(TAG, "device has connected");
            succeed(request.getGattCache());
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what){
            case MessageWhat.MSG_CONNECT:
                doConnect();
                break;
            case MessageWhat.MSG_DISCOVER_SERVICES:
                discoverServices();
                break;
            case MessageWhat.MSG_CONNECT_TIMEOUT:
                fail(new TimeoutException("connect timeout"));
                break;
            // Falls through to default, which does nothing further.
            case MessageWhat.MSG_REQUEST_PRIORITY:
                succeed(request.getGattCache());
            default:
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well, which does nothing
        // here.
        return false;
    }

    public final void doConnect(){
        // Clears any stale timeout or retry message so it cannot fire during this new attempt.
        handler.removeCallbacksAndMessages(null);
        if(BluetoothBondHelper.hasPending()){
            BluetoothBondHelper.clearPending();
        }
        // Flags the final allowed attempt. For example, with connectRetryMax 3 this triggers when
        // retryConnectCount is 2.
        if(retryConnectCount == options.connectRetryMax - 1){
            GeneralConfig.onLastConnectRetry();
        }
        // The timeout is armed only when the connect call starts; a false return fails immediately
        // without any retry.
        if(request.connectGatt(2)){
            handler.sendEmptyMessageDelayed(MessageWhat.MSG_CONNECT_TIMEOUT, options.connectTimeout);
        }else{
            fail(new SystemException("gatt connect error！"));
        }
    }

    public final void discoverServices(){
        handler.removeCallbacksAndMessages(null);
        // Discovery requested while disconnected is turned into a reconnect, bounded by
        // connectRetryMax.
        if(!connected){
            boolean b = retryConnect();
            if(!b) {
                fail(new SystemException("the remote service discovery is closed"));
            }
        }else{
            if(request.discoverServices()){
                BluetoothBondHelper.complete();
                // Once discovery has started, success is reported after discoveryDelay even if
                // onServicesDiscovered has not arrived yet.
                handler.sendEmptyMessageDelayed(MessageWhat.MSG_REQUEST_PRIORITY, options.discoveryDelay);
            }else{
                boolean b = retryDiscoverServices();
                if(!b){
                    fail(new SystemException("discovery service failed#retryCount=" + retryDiscoveryCount));
                }
            }
        }
    }

    public final void fail(Exception e){
        // The device is disconnected before the error is dispatched; pending messages are removed
        // afterwards so no timeout or retry follows the failure.
        request.disconnect();
        dispatchResult(e);
        handler.removeCallbacksAndMessages(null);
    }

    public final void succeed(GattCache gattCache){
        handler.removeCallbacksAndMessages(null);
        JSONObject extInfo = new JSONObject();
        extInfo.put("retryDiscoveryServices", retryDiscoveryCount);
        extInfo.put("retryConnect", retryConnectCount);
        extInfo.put("discoverService", gattCache != null);
        DtLogger.trace2(TAG, "handleSuccess extInfo=" + extInfo);
        dispatchResult(gattCache);
    }

    public final void requestHighPriority(){
        // A value of -1 disables the request. Any other value asks for CONNECTION_PRIORITY_HIGH,
        // whatever that value is.
        if(options.priority == -1){
            return;
        }
        BluetoothGatt gatt = request.getGatt();
        gatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
    }

    public final boolean retryConnect(){
        // For example, with connectRetryMax 2, counts 0 and 1 schedule retries and count 2 returns
        // false, so the caller fails.
        if(retryConnectCount >= options.connectRetryMax){
            DtLogger.trace2(TAG, "connect failure, has retry connect:" + retryConnectCount);
            return false;
        }
        // Disconnects first, then reconnects after a fixed 500 ms; the counter is incremented only
        // once the retry is queued.
        request.disconnect();
        handler.sendEmptyMessageDelayed(MessageWhat.MSG_CONNECT, 500);
        retryConnectCount ++;
        DtLogger.trace2(TAG, "retry connect gatt:" + retryConnectCount);
        return true;
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        if(status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED){
            connected = true;
            // Only the timeout is cancelled here; discovery is then posted to the handler rather
            // than run inside this callback.
            handler.removeMessages(MessageWhat.MSG_CONNECT_TIMEOUT);
            BluetoothBondHelper.begin("general", BleConfigKeys.Key.ENABLE_FIRST_DISCOVER_DELAY, false);
            handler.sendEmptyMessage(MessageWhat.MSG_DISCOVER_SERVICES);
            DtLogger.trace2(TAG, "device：" + deviceAddress + " has connected");
        }else if(connected && newState == BluetoothProfile.STATE_DISCONNECTED){
            connected = false;
            fail(new SystemException("gatt disconnect#status=" + status));
            DtLogger.trace2(TAG, "device：" + deviceAddress + " has disconnect");
        }else{
            connected = false;
            DtLogger.trace2(TAG, "device：" + gatt.getDevice().getAddress() + " connect failure");
            boolean b = retryConnect();
            if(!b){
                fail(new SystemException(
                        "gatt connect failure#status=" +
                                status +
                                "#retryCount=" +
                                retryConnectCount));
            }
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        BluetoothBondHelper.complete();
        if(status == BluetoothGatt.GATT_SUCCESS){
            // Cancels the delayed success and timeout messages. The connection priority is
            // requested only after success has been dispatched.
            handler.removeCallbacksAndMessages(null);
            succeed(request.getGattCache());
            requestHighPriority();
        }else{
            // Cancels the delayed success so a failed discovery is not reported as success, then
            // resets discovery state before retrying.
            handler.removeMessages(MessageWhat.MSG_REQUEST_PRIORITY);
            request.resetDiscovery();
            boolean b = retryDiscoverServices();
            if(!b){
                fail(new SystemException("discover service failed#retryTime=" + retryDiscoveryCount));
            }
        }
    }

    public final boolean retryDiscoverServices(){
        // Retries are bounded by discoveryRetryMax, and each one waits GeneralConfig's discovery
        // retry delay.
        if(retryDiscoveryCount >= options.discoveryRetryMax){
            DtLogger.trace2(TAG, "retry discovery services=" + retryDiscoveryCount);
            return false;
        }
        handler.sendEmptyMessageDelayed(MessageWhat.MSG_DISCOVER_SERVICES, GeneralConfig.getDiscoveryRetryDelay());
        retryDiscoveryCount ++;
        DtLogger.trace2(TAG, "retry discovery services=" + retryDiscoveryCount);
        return true;
    }

    /**
     * 连接参数
     */
    public static class RetryOptions{

        /**
         * 服务发现成功后连接的优先级，为 -1 时不请求
         * 默认使用配置中心参数
         */
        public int priority = GeneralConfig.getConnectionPriority();

        /**
         * gatt 连接失败重试次数，默认使用配置中心数据
         */
        public int connectRetryMax = GeneralConfig.getConnectRetryCount();

        /**
         * 服务发现重试次数，默认使用配置中心数据
         */
        public int discoveryRetryMax = GeneralConfig.getDiscoveryRetryCount();

        /**
         * 连接超时时间，默认使用配置中心数据
         */
        public long connectTimeout = GeneralConfig.getConnectTimeout();

        /**
         * 服务发现发起后等待上报成功的时间，默认为连接超时时间的一半
         */
        public long discoveryDelay = GeneralConfig.getConnectTimeout() / 2;

        public static RetryOptions create(){
            return new RetryOptions();
        }

        public ConnectGattRequest build(){
            // The options object is stored by reference, so setters called after build still
            // change the built request.
            return new ConnectGattRequest(this);
        }

        public RetryOptions setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public RetryOptions setConnectRetryMax(int connectRetryMax) {
            this.connectRetryMax = connectRetryMax;
            return this;
        }

        public RetryOptions setDiscoveryRetryMax(int discoveryRetryMax) {
            this.discoveryRetryMax = discoveryRetryMax;
            return this;
        }

        public RetryOptions setConnectTimeout(long connectTimeout) {
            // Zero is ignored so the configured default stays; negative values are stored as
            // given.
            if(connectTimeout == 0){
                return this;
            }
            this.connectTimeout = connectTimeout;
            return this;
        }

        public RetryOptions setDiscoveryDelay(long discoveryDelay) {
            // Zero is ignored, keeping the default of half the configured connect timeout.
            if(discoveryDelay == 0){
                return this;
            }
            this.discoveryDelay = discoveryDelay;
            return this;
        }
    }

}
