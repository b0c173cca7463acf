/*
 * Keeps per-network route addresses (vips) from lookups and hands them to connecting code,
 * reordering or dropping them as connections succeed or fail. handleLookupResult turns a lookup
 * result into an EdgeItem keyed by network name, saved through AppConfigUtils and reloaded once by
 * init; ipHistory and shortHistory hold fallback vips for the normal and the short route set.
 * pollItem and listItems pick from the current network's edge and call configure for a new lookup
 * when it is missing, expired or lacks IPv6. connect and download feed failures and successes
 * back, with accessCounts counting failures per address.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.selrovel.protocol.schedule.EdgeItem;
import com.selrovel.protocol.schedule.EdgeItems;
import com.selrovel.protocol.schedule.exception.RetryException;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.ReentrantLock;

public class RouterManager implements TransferService {
    public LwpExtension netConfig;
    /**
     * Edge per key from getNetworkKey; persistEdgeItems can swap in a new map holding only the
     * first 10 sorted edges, so a reference held across that call may be stale.
     */
    public Map<String , EdgeItem> edgeItems=new ConcurrentHashMap<String, EdgeItem>();

    /**
     * Failure counter per address: recordFailure increments it, recordSuccess resets it to 0, and
     * connect reads it to drop a short-route address once it reaches 2.
     */
    public Map<URI , AtomicInteger> accessCounts;
    /**
     * Held by the HTTP lookup task for its whole run, so HTTP lookups on this manager run one
     * after another.
     */
    public final ReentrantLock lock = new ReentrantLock();
    public TaskScheduler2 taskExecutor;
    /**
     * Boot-clock time (SystemClock.elapsedRealtime) of the last lookup configure let through;
     * configure and isReady compare against it with a 20000 ms window.
     */
    public AtomicLong lastLookupTime = new AtomicLong(0);
    /**
     * Static, so it is shared by every RouterManager; it guards creating taskExecutor and the
     * throttle check in configure.
     */
    public static final Object LOCK = new Object();
    /**
     * Set only at the end of a full init run; the early returns on an empty cache leave it false,
     * so init tries the cache again on its next call.
     */
    public volatile boolean initialized = false;
    public TransferService.TransferListener callback;

    /**
     * Replaced by init, stop and connect's fallback; decides which IPv4 or IPv6 addresses
     * pickRoutes, pickFirst and resolveAll return.
     */
    public IpStrategy ipStrategy = new Ipv4OnlyStrategy();

    /**
     * Fallback vips for the normal route when no edge is usable; most updates swap in a new list
     * object rather than editing in place.
     */
    public LinkedList<RouteVip> ipHistory = new LinkedList<RouteVip>();
    /**
     * Same role for the short route set, chosen whenever forSaveLog, forUpload or routeUndefined
     * is true.
     */
    public LinkedList<RouteVip> shortHistory = new LinkedList<RouteVip>();

    public RouterManager(LwpExtension netConfig){
        this.netConfig=netConfig;
        accessCounts = new ConcurrentHashMap<URI, AtomicInteger>();
    }

    /**
     * Runs the HTTP lookup directly when forUpload or routeUndefined is true, otherwise queues an
     * LWP lookup whose callback falls back to HTTP on a null result.
     */
    public final void askAladdin(boolean forUpload, boolean routeUndefined) throws Exception {
        // Computed only for the log lines.
        boolean hasRouting = hasRouting();
        if (forUpload || routeUndefined){
            Logger9.logInfoFormat("[RouterManager] askAladdin task post, hasRouting %s, sync %s force %s", hasRouting, forUpload, routeUndefined);
            lookupOverHttp(forUpload);
        }else {
            Logger9.logInfoFormat("[RouterManager] askAladdin by lwp, hasRouting %s", hasRouting);
            if (callback != null) {
                callback.onError("/r/Aladdin/lookup");
            }
            // The executor is recreated under the static LOCK when absent or stopped, so both
            // lookup paths share one live executor.
            synchronized (LOCK) {
                if(taskExecutor == null || taskExecutor.isStopped()){
                    taskExecutor = new DefaultTaskExecutor();
                }
            }
            // forUpload becomes the task's sync flag; on this branch it is always false, since
            // true takes the HTTP branch above.
            taskExecutor.scheduleWithCleanup(
                    new LwpLookupTask(this, "lwp-lookup", forUpload));
        }

    }

    /**
     * Replaces both lists with new empty ones rather than clearing them, so a caller still holding
     * an old list keeps its contents.
     */
    public final void resetHistory() {
        this.ipHistory = new LinkedList<RouteVip>();
        this.shortHistory = new LinkedList<RouteVip>();
    }

    /**
     * Appends add to from in place and returns from; returns add itself when from is null, and
     * from unchanged when add is null or empty. Example: from [a] and add [b, c] give the same
     * from object, now [a, b, c].
     */
    public final LinkedList<RouteVip> mergeHistory(LinkedList<RouteVip> from, LinkedList<RouteVip> add) {
        if (add == null || add.isEmpty()) {
            return from;
        }
        if (from != null) {
            from.addAll(add);
            return from;
        }
        return add;
    }


    /**
     * Uses the current network when none is given. An unknown network with a subtype gets
     * name-subtype, e.g. dd_unknown with subtype x gives dd_unknown-x, so unknown subtypes get
     * separate edges; otherwise the key is just the name.
     */
    public final String getNetworkKey(ConnectionState.NetworkInfo2 network) {
        network = network == null ?
                AppConfigUtils.getCurrentNetworkInfo(null) : network;
        if ("dd_unknown".equals(network.name) && !StringUtils2.isEmpty(network.subtype)) {
            return StringUtils2.concat(network.name, "-", network.subtype);
        } else {
            return network.name;
        }
    }

    public final EdgeItem getEdgeItem(String netType){
        return edgeItems.get(netType);
    }

    /**
     * True when the current network's key has an edge; expiry is not checked here, and a miss is
     * logged with the whole edge map.
     */
    public final boolean hasRouting(){
        String networkKey = getNetworkKey(AppConfigUtils.getCurrentNetworkInfo(null));
        boolean b = false;
        synchronized (this) {
            if(getEdgeItem(networkKey)!=null){
                b = true;
            }
            if (!b) {
                Logger9.logInfoFormat("[RouterManager] %s hasRouting false, allEdges %s", networkKey, edgeItems);
            }
            return b;
        }
    }

    /**
     * Names of edges already reported by isIpv6Blocked; created lazily there and dropped by clear,
     * and touched from inside the synchronized blocks of pickVip, pickVips and clear.
     */
    public Set<String> ipv6Blacklist;

    // Reports an edge without IPv6 addresses in an IPv6 environment once per edge name.
    public final boolean isIpv6Blocked(EdgeItem edgeItem, boolean forSaveLog) {
        if (edgeItem == null) {
            return false;
        }
        boolean ipv6Preferred = ipStrategy.isIpv6Preferred();
        // forSaveLog checks the short IPv6 list, otherwise the main IPv6 list.
        boolean ipv6VipEmpty = forSaveLog? edgeItem.isShortIPv6VipEmpty(): edgeItem.isIPv6Empty();
        boolean filter = true;
        // The first sighting of an edge adds its name and returns true; later calls find the name
        // and return false. Example: edge wifi without IPv6 gives true once, then false until
        // clear empties the set.
        if (ipv6Preferred && ipv6VipEmpty) {
            if (ipv6Blacklist != null && !ipv6Blacklist.isEmpty() &&
                    ipv6Blacklist.contains(edgeItem.name)) {
                filter = false;
            } else {
                if (ipv6Blacklist == null) {
                    ipv6Blacklist = new HashSet<String>();
                }
                ipv6Blacklist.add(edgeItem.name);
            }
        }
        if (ipv6Preferred && ipv6VipEmpty && filter) {
            return true;
        }
        return false;

    }

    /**
     * Returns the strategy's first pick without removing it, except that an expired first pick is
     * removed from list when the strategy offered more than one, so the next call moves on; a lone
     * expired pick is still returned.
     */
    public final synchronized RouteVip pollFirstVip(List<RouteVip> list) {
        List<RouteVip> pickedList = ipStrategy.pickRoutes(list);
        if (pickedList == null || pickedList.isEmpty()) {
            return null;
        }
        RouteVip ret = pickedList.get(0);
        if (ret.isExpired() && pickedList.size() > 1) {
            list.remove(ret);
        }
        return ret;
    }
    public final synchronized List<RouteVip> selectVips(List<RouteVip> list) {
        return ipStrategy.pickRoutes(list);
    }

    /**
     * Does nothing unless every given vip is in the chosen list; then builds a copy with every
     * occurrence of each removed and swaps it in. Example: [a, b, a, c] minus [a] becomes [b, c];
     * minus [a, d] stays as is because d is absent.
     */
    public final void removeFromHistory(List<RouteVip> vip, boolean isForUpload) {
        if(vip!=null && !vip.isEmpty()) {
            List<RouteVip> list = isForUpload?shortHistory:ipHistory;
            if (list.containsAll(vip)) {
                final LinkedList<RouteVip> newList = new LinkedList<RouteVip>(list);
                for(RouteVip v: vip) {
                    int index = newList.indexOf(v);
                    while (index != -1) {
                        newList.remove(index);
                        index = newList.indexOf(v);
                    }
                }
                if (isForUpload) {
                    this.shortHistory = newList;
                } else {
                    this.ipHistory = newList;
                }
            }
        }
    }

    public final EdgeItem removeEdgeItem(String name) {
        return edgeItems.remove(name);
    }


    /**
     * Returns one vip for networkKey, from the edge's first pick or from history when there is no
     * edge; a lookup is requested when there is no edge, the edge yields nothing or is expired, or
     * isIpv6Blocked reports it.
     */
    public final RouteVip pickVip(String networkKey, List<RouteVip> history, boolean forSaveLog){
        boolean needApi = false;
        RouteVip fromCache = null;
        boolean ipv6Blocked = false;
        synchronized (this) {
            EdgeItem edgeItem = getEdgeItem(networkKey);
            if(edgeItem == null) {
                fromCache = pollFirstVip(history);
                needApi = true;
            }else {
                fromCache = toVip(edgeItem, forSaveLog);
                // A missing expireTime counts as 0, which the check below treats as expired.
                long expireTime = edgeItem.expireTime == null ? 0:edgeItem.expireTime;
                if (fromCache == null ||  (expireTime - ServerTimeSync.getCorrectedTime() <= 0)) {
                    needApi = true;
                    Logger9.logInfoFormat("[RouterManager] reverseGetVip vip %s expired", fromCache);
                } else {
                    ipv6Blocked = isIpv6Blocked(edgeItem, forSaveLog);
                    if (ipv6Blocked) {
                        Logger9.logInfoMessage("[RouterManager] ipv6 env need ipv6 addr");
                        needApi = true;
                    }
                }
            }
        }
        if (needApi) {
            // Runs outside the synchronized block; the second argument is true only when nothing
            // was found, which sends askAladdin down the HTTP branch with forUpload false, so it
            // does not wait for the result.
            configure(false, fromCache == null);
            // Re-reads the edge in case a lookup has stored one meanwhile; a vip found here is
            // returned even if expired, but the expired edge is removed so later calls fall back
            // to history.
            if (fromCache == null) {
                synchronized (this) {
                    EdgeItem edgeItem = getEdgeItem(networkKey);
                    if(edgeItem == null) {
                        return fromCache;
                    }
                    fromCache = toVip(edgeItem, forSaveLog);
                    long expireTime = edgeItem.expireTime == null ? 0:edgeItem.expireTime;
                    if (expireTime - ServerTimeSync.getCorrectedTime() <= 0) {
                        removeEdgeItem(networkKey);
                    }
                }
            }
        }
        return fromCache;
    }

    /**
     * List form of pickVip with the same expiry, IPv6 and re-read rules, where an empty list
     * counts the same as null.
     */
    public final List<RouteVip> pickVips(String networkKey, List<RouteVip> history, boolean forSaveLog){
        boolean needApi = false;
        List<RouteVip> fromCache = null;
        boolean ipv6Blocked = false;
        synchronized (this) {
            EdgeItem edgeItem = getEdgeItem(networkKey);
            if(edgeItem == null) {
                fromCache = selectVips(history);
                needApi = true;
            }else {
                fromCache = toVips(edgeItem, forSaveLog);
                long expireTime = edgeItem.expireTime == null ? 0:edgeItem.expireTime;
                if (fromCache == null || fromCache.isEmpty() || (expireTime - ServerTimeSync.getCorrectedTime() <= 0)) {
                    needApi = true;
                    Logger9.logInfoMessage("[RouterManager] reverseGetVip vip list over expired");
                } else {
                    ipv6Blocked = isIpv6Blocked(edgeItem, forSaveLog);
                    if (ipv6Blocked) {
                        Logger9.logInfoMessage("[RouterManager] ipv6 env need ipv6 addr");
                        needApi = true;
                    }
                }
            }
        }
        if (needApi) {
            configure(false, fromCache == null || fromCache.isEmpty());
            if (fromCache == null || fromCache.isEmpty()) {
                synchronized (this) {
                    EdgeItem edgeItem = getEdgeItem(networkKey);
                    if(edgeItem == null) {
                        return fromCache;
                    }
                    fromCache = toVips(edgeItem, forSaveLog);
                    long expireTime = edgeItem.expireTime == null ? 0:edgeItem.expireTime;
                    if (expireTime - ServerTimeSync.getCorrectedTime() <= 0) {
                        removeEdgeItem(networkKey);
                    }
                }
            }
        }
        return fromCache;
    }


    // Keeps at most the first 10 edges after sorting and saves them.
    public final void persistEdgeItems() {
        if (edgeItems.isEmpty()) {
            return;
        }
        List<EdgeItem> edges = new ArrayList<EdgeItem>(edgeItems.values());
        // Uses EdgeItem's own ordering, which decides which edges survive the cut.
        Collections.sort(edges);
        if (edges.size() > 10) {
            edges = edges.subList(0, 10);
            ConcurrentHashMap<String, EdgeItem> map = new ConcurrentHashMap<String, EdgeItem>();
            for (EdgeItem item : edges) {
                map.put(item.name, item);
            }
            // The trimmed edges replace the map; with 10 or fewer the existing map is kept and all
            // of them are saved.
            this.edgeItems = map;
        }
        EdgeItems items = new EdgeItems();
        items.edgeItems = edges;
        AppConfigUtils.saveEdgesToCache(items);
    }


    /**
     * Builds a vip from the strategy's first choice among the IPv4 and IPv6 lists (the short ones
     * when forSaveLog), with the edge expiry or 0 and the choice's enabled flag where createVips
     * passes the IPv6 flag; null when nothing is picked or URI.create rejects the name.
     */
    public final RouteVip toVip(EdgeItem edgeItem,boolean forSaveLog){
        NamedToggle resovle = null;
        if (forSaveLog) {
            resovle = ipStrategy.pickFirst(edgeItem.shortNodes, edgeItem.shortIpv6List);
        } else {
            resovle = ipStrategy.pickFirst(edgeItem.ipNodes, edgeItem.ipv6List);
        }

        if (resovle == null) {
            return null;
        }
        try {
            return  new RouteVip(URI.create(resovle.getName()), edgeItem.expireTime == null ? 0:edgeItem.expireTime, resovle.getEnabled());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Null entries from the strategy, and names that URI.create rejects, are skipped. A null
     * edgeItem or no resolved names gives null.
     */
    public final List<RouteVip> toVips(EdgeItem edgeItem, boolean forSaveLog) {
        if(edgeItem== null) return null;
        List<NamedToggle> resovle = null;
        if (forSaveLog) {
            resovle = ipStrategy.resolveAll(edgeItem.shortNodes, edgeItem.shortIpv6List);
        } else {
            resovle = ipStrategy.resolveAll(edgeItem.ipNodes, edgeItem.ipv6List);
        }
        if (resovle == null || resovle.isEmpty()) {
            return null;
        }
        // The list can come back empty when every entry is null or rejected, unlike the null for
        // an empty strategy result; pickVips treats both alike.
        List<RouteVip> ips = new ArrayList<RouteVip>(resovle.size());
        for (NamedToggle item : resovle) {
            RouteVip vip = null;
            if (item == null) {
                continue;
            }
            try {
                vip  = new RouteVip(URI.create(item.getName()), edgeItem.expireTime == null ? 0:edgeItem.expireTime, item.getEnabled());
                ips.add(vip);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ips;
    }


    /**
     * Converts address strings into vips sharing one expiry (0 when null) and one IPv6 flag; empty
     * strings and addresses URI.create rejects are skipped and logged, and null or empty input
     * gives an empty list, never null.
     */
    public final LinkedList<RouteVip> createVips(List<String> list, Long expireTime, boolean v6IPv) {
        if(list==null || list.isEmpty()) {
            return new LinkedList<RouteVip>();
        }else {
            final LinkedList<RouteVip> vips = new LinkedList<RouteVip>();
            for(String addr: list) {
                if (TextUtils.isEmpty(addr)) {
                    continue;
                }
                try {
                    RouteVip vip  = new RouteVip(URI.create(addr), expireTime == null ? 0:expireTime, v6IPv);
                    vips.add(vip);
                    Logger9.logInfoFormat("[RouterManager] init, ip node vip %s", vip);
                } catch (Exception e) {
                    Logger9.logErrorThrowable("[RouterManager] init, create vip err " + addr, e);
                }
            }
            return vips;
        }
    }

    /**
     * True when the last lookup began under 20000 ms ago, the same window configure uses; the boot
     * clock keeps wall-clock changes out of the measure.
     */
    @Override
    public boolean isReady() {
        long elapse = SystemClock.elapsedRealtime() - lastLookupTime.get();
        if (elapse < 20000) {
            Logger9.logError("[RouterManager] askAladdin too frequently " + elapse);
            return true;
        }
        return false;
    }

    /**
     * Records a failed connection: counts the failure, may switch ipStrategy to its fallback, then
     * moves the address to the back of the matching history or drops it.
     */
    @Override
    public void connect(URI vip, boolean routeUndefined, boolean isForUpload) {
        ConnectionState.NetworkInfo2 nw = AppConfigUtils.getCurrentNetworkInfo(null);
        // With no network nothing is recorded, not even the failure count.
        if (nw.type.equals(ConnectionState.NetworkType3.NONE)) {
            return;
        }
        String host = vip.getHost();
        boolean ipv6 = false;
        if (host != null) {
            // A host containing ':' is taken as an IPv6 literal.
            ipv6 = host.contains(":");
        }
        // downgrade is false only for an Ipv6OnlyStrategy with an IPv4 host, so a failed IPv4
        // address keeps an IPv6-only strategy in place.
        boolean downgrade = !(ipStrategy instanceof Ipv6OnlyStrategy) || ipv6;
        if (isForUpload && downgrade) {
            ipStrategy = ipStrategy.getFallbackStrategy();
        }
        synchronized (this) {
            final RouteVip logVip = new RouteVip(vip, 0, ipv6);
            recordFailure(nw, logVip, routeUndefined, isForUpload);
            LinkedList<RouteVip> list = routeUndefined? shortHistory: ipHistory;
            int index = list.indexOf(logVip);
            if (index >= 0) {
                // Takes the stored entry's IPv6 flag instead of the guess from the host string.
                logVip.ipv6 = list.get(index).isIpv6();
                if (routeUndefined) {
                    // recordFailure above has already counted this failure, so on the short route
                    // a second failure removes the address from shortHistory instead of moving it.
                    final AtomicInteger ct = accessCounts.get(vip);
                    if (ct != null && ct.get() >= 2) {
                        List<RouteVip> vipList = new ArrayList<RouteVip>();
                        vipList.add(logVip);
                        removeFromHistory(vipList, true);
                        return;
                    }
                }
                // Otherwise moves it to the back of the chosen history, with no overwrite.
                updateVipList(Collections.singletonList(logVip), false, false, routeUndefined);
            }
        }
    }

    @Override
    public boolean isBusy() {
        return false;
    }

    /**
     * Empties edges, both histories and the IPv6 report set; accessCounts, initialized and the
     * saved cache are left as they are.
     */
    @Override
    public synchronized void clear() {
        edgeItems.clear();
        resetHistory();
        if (ipv6Blacklist != null) {
            ipv6Blacklist.clear();
            ipv6Blacklist = null;
        }
    }

    /**
     * In-memory routes are cleared either way; pausing also erases the saved edges through
     * AppConfigUtils.
     */
    @Override
    public void setPaused(boolean paused) {
        clear();
        if (paused) {
            AppConfigUtils.clearEdgesCache();
        }
    }

    /**
     * Puts the items at the front of the chosen history; with overwrite false nothing changes
     * unless every item is already in it.
     */
    @Override
    public synchronized void addItems(List<RouteVip> items, boolean forUpload) {
        updateVipList(items , true, false, forUpload);
    }


    /**
     * Records a successful connection: resets the failure count, moves the address to the front of
     * the edge's list, and to the front of the matching history when present there.
     */
    @Override
    public void download(URI addr, boolean forUpload) {
        ConnectionState.NetworkInfo2 nw = AppConfigUtils.getCurrentNetworkInfo(null);
        synchronized (this) {
            String host = addr.getHost();
            boolean ipv6 = false;
            if (host != null) {
                ipv6 = host.contains(":");
            }

            final RouteVip vip = new RouteVip(addr, 0, ipv6);
            recordSuccess(nw, vip, forUpload);
            LinkedList<RouteVip> list = forUpload ? shortHistory : ipHistory;
            int index = list.indexOf(vip);
            if (index >= 0) {
                updateVipList(Collections.singletonList(vip), true, false, forUpload);
            }
        }
    }

    @Override
    public RouteVip findItem(RouteRole role) {
        // MASTER maps to the normal route and SLAVER to the short one; any other role gives null.
        if (role != RouteRole.MASTER && role != RouteRole.SLAVER) {
            return null;
        }
        return pollItem(role == RouteRole.SLAVER);
    }

    @Override
    public void addListener(TransferService.TransferListener callback) {
        this.callback = callback;
    }

    /**
     * init runs first so cached edges are loaded; with no network name or no connection only
     * history is used and no lookup is requested, otherwise pickVip may request one.
     */
    @Override
    public RouteVip pollItem(boolean forSaveLog) {
        init();
        ConnectionState.NetworkInfo2 network = AppConfigUtils.getCurrentNetworkInfo(null);
        String networkKey = getNetworkKey(network);
        if (StringUtils2.isEmpty(network.name) || network.type == ConnectionState.NetworkType3.NONE) {
            return pollFirstVip(forSaveLog ? shortHistory:ipHistory);
        }
        final List<RouteVip> history = forSaveLog ? shortHistory:ipHistory;
        return pickVip(networkKey, history, forSaveLog);
    }

    /**
     * Loads cached edges once: resets ipStrategy, seeds the histories from the first valid edge,
     * registers every named edge, and in an IPv6-preferred setup drops data lacking IPv6 for the
     * active network.
     */
    @Override
    public synchronized void init() {
        if (initialized) {
            return;
        }
        // The strategy is reset even when the cache turns out empty and the method returns early.
        ipStrategy = IpStrategyFactory.create();
        boolean historyV6 = false;
        final EdgeItems edgeItems = AppConfigUtils.loadEdgesFromCache();
        if (edgeItems == null) {
            return ;
        }
        List<EdgeItem> list = edgeItems.edgeItems;
        if (list == null || list.isEmpty()) {
            return;
        }
        // Only the first valid edge seeds the history lists.
        boolean flag = true;
        for (final EdgeItem edgeItem : list) {
            if (edgeItem == null || edgeItem.name == null) {
                continue;
            }
            if (flag) {
                if (edgeItem.ipNodes != null && !edgeItem.ipNodes.isEmpty()) {
                    final LinkedList<RouteVip> vips = createVips(edgeItem.ipNodes, edgeItem.expireTime, false);
                    ipHistory = mergeHistory(ipHistory, vips);
                }
                if (edgeItem.ipv6List != null && !edgeItem.ipv6List.isEmpty()) {
                    // Records that an IPv6 address entered a history, which below decides whether
                    // history survives.
                    historyV6 = true;
                    final LinkedList<RouteVip> vips = createVips(edgeItem.ipv6List, edgeItem.expireTime, true);
                    ipHistory = mergeHistory(ipHistory, vips);
                }
                if (edgeItem.shortNodes != null && !edgeItem.shortNodes.isEmpty()) {
                    final LinkedList<RouteVip> vips = createVips(edgeItem.shortNodes, edgeItem.expireTime, false);
                    shortHistory = mergeHistory(shortHistory, vips);
                }
                if (edgeItem.shortIpv6List != null && !edgeItem.shortIpv6List.isEmpty()) {
                    historyV6 = true;
                    final LinkedList<RouteVip> vips = createVips(edgeItem.shortIpv6List, edgeItem.expireTime, true);
                    shortHistory = mergeHistory(shortHistory, vips);
                }
                flag = false;
            }
            this.edgeItems.put(edgeItem.name, edgeItem);
            Logger9.logInfoFormat("[RouterManager] init, init %s done", edgeItem.name);

        }
        // An edge for the active network missing either IPv6 list clears everything; with no edge
        // there and no IPv6 history, only the histories are reset.
        if (ipStrategy.isIpv6Preferred()) {
            String networkKey = getNetworkKey(AppConfigUtils.getActiveNetworkDetail(null, false, true));
            if (!TextUtils.isEmpty(networkKey)) {
                EdgeItem edgeItem = this.edgeItems.get(networkKey);
                if (edgeItem != null) {
                    if (edgeItem.isShortIPv6VipEmpty() || edgeItem.isIPv6Empty()) {
                        Logger9.logInfoFormat("[RouterManager] clear cause of ipv6 for %s", networkKey);
                        clear();
                    }
                } else if (!historyV6) {
                    Logger9.logInfoFormat("[RouterManager] clear history for %s", networkKey);
                    resetHistory();
                }
            }
        }
        initialized = true;
    }

    /**
     * Only re-creates ipStrategy from the factory, replacing any fallback connect applied; routes
     * and histories are kept.
     */
    @Override
    public void stop() {
        ipStrategy = IpStrategyFactory.create();
        Logger9.logInfoFormat("[onNetworkChanged] ipStrategy is %s", ipStrategy.getName());
    }

    /**
     * Starts a lookup unless one began under 20000 ms ago, with force bypassing the wait;
     * exceptions from askAladdin are logged, not thrown.
     */
    @Override
    public void configure(boolean force, boolean useLwp) {
        try {
            long now = SystemClock.elapsedRealtime();
            // The throttle check and the time stamp share the static LOCK, so of two concurrent
            // callers on one manager within the window only one gets through.
            synchronized (LOCK) {
                long elapsed = now - lastLookupTime.get();
                if (!force && elapsed < 20000L) {
                    Logger9.logInfoFormat("[RouterManager] askAladdin interval %d less than %d",
                            elapsed, 20000L);
                    return;
                }
                // Stamped before the lookup runs, so a failed lookup still holds back the next
                // non-forced one for 20 seconds.
                lastLookupTime.set(now);
            }
            // force becomes askAladdin's forUpload and useLwp its routeUndefined; true in either
            // selects the HTTP path.
            askAladdin(force, useLwp);
        } catch (Exception e) {
            Logger9.logErrorThrowable("[RouteManager] loadFromServer failed to lookup lws uri", e);
        }
    }

    @Override
    public int getState() {
        return ipStrategy.getPriority();
    }

    /**
     * List form of pollItem, using selectVips on history when offline and pickVips otherwise.
     */
    @Override
    public List<RouteVip> listItems(boolean forSaveLog) {
        init();
        ConnectionState.NetworkInfo2 network = AppConfigUtils.getCurrentNetworkInfo(null);
        List<RouteVip> history = forSaveLog ? shortHistory: ipHistory;
        if (StringUtils2.isEmpty(network.name) || network.type == ConnectionState.NetworkType3.NONE) {
            return  selectVips(forSaveLog ? shortHistory :ipHistory);
        }
        String networkKey = getNetworkKey(network);
        return pickVips(networkKey, history, forSaveLog);
    }

    /**
     * Drops a bad address from the chosen history and from the current network's edge, removes the
     * edge once all its lists are empty, and saves edges when LwpSwitch.isRouteSaveOpt is on.
     */
    @Override
    public synchronized void upload(URI addr, boolean forUpload) {
        String host = addr.getHost();
        boolean ipv6 = false;
        if (host != null) {
            ipv6 = host.contains(":");
        }
        RouteVip vip = new RouteVip(addr, 0, ipv6);
        final List<RouteVip> history = forUpload ? shortHistory : ipHistory;
        // Unlike removeFromHistory, this edits the list in place and removes only the first equal
        // entry.
        history.remove(vip);
        String networkKey = getNetworkKey(AppConfigUtils.getCurrentNetworkInfo(null));
        EdgeItem edgeItem = getEdgeItem(networkKey);
        if (edgeItem != null) {
            if (forUpload) {
                edgeItem.removeShortVip(addr.toString(), vip.ipv6);
            } else {
                edgeItem.removeVip(addr.toString(), vip.ipv6);
            }
            if (edgeItem.isEmpty(forUpload, vip.ipv6)) {
                if (edgeItem.isAllEmpty()) {
                    removeEdgeItem(networkKey);
                }
            }
            if (LwpSwitch.isRouteSaveOpt()) {
                Logger9.logError("Uri invalid, remove and save");
                persistEdgeItems();
            }
        }
    }

    @Override
    public List<RouteVip> queryItems(RouteRole master) {
        if (master != RouteRole.MASTER && master != RouteRole.SLAVER) {
            return null;
        }
        return listItems(master == RouteRole.SLAVER);
    }

    /**
     * Stores a result as the edge for the network current when it is handled and refreshes
     * history; results without a V3 entry or without IPv4 nodes are ignored.
     */
    public final synchronized void handleLookupResult(LookupResult result) {
        if (result == null || result.getLookupData() == null) {
            return;
        }
        final ConnectionState.NetworkInfo2 network = AppConfigUtils.getCurrentNetworkInfo(null);
        LookupResult.LookupData v3Entry = DomainJsonParser.findV3Entry(result);
        if(v3Entry==null || v3Entry.getIpNodes()==null || v3Entry.getIpNodes().isEmpty())return;
        final long currentTimeMillis = ServerTimeSync.getCorrectedTime();
        EdgeItem edgeItem = new EdgeItem();
        edgeItem.name = getNetworkKey(network) ;
        edgeItem.ipNodes = v3Entry.getIpNodes();
        edgeItem.expireTime =v3Entry.getExpireTime();
        edgeItem.shortNodes = v3Entry.getShortNodes();
        edgeItem.lastLoginTime = currentTimeMillis;
        edgeItem.ipv6List = v3Entry.getIpv6List();
        edgeItem.shortIpv6List = v3Entry.getShortIpv6List();

        edgeItems.put(edgeItem.name, edgeItem);
        // done means the entry had already expired by the corrected clock; the edge is still
        // stored, but ipHistory is emptied in place while shortHistory is kept.
        boolean done = v3Entry.getExpireTime() - currentTimeMillis <= 0;
        Logger9.logInfoFormat("[RouterManager] addRouters %s <=> vip: %s shortVip: %s  v6vip: %s v6short: %s, expire at %d, isExpire %s", edgeItem.name, v3Entry.getIpNodes(),v3Entry.getShortNodes(), v3Entry.getIpv6List(), v3Entry.getShortIpv6List(), v3Entry.getExpireTime() ,done);
        if (done) {
            Logger9.logInfoFormat("[RouterManager] addRouters %s expired, clear all history ips", edgeItem.name);
            ipHistory.clear();
        } else if (ipHistory.isEmpty() || shortHistory.isEmpty()) {
            Logger9.logInfoMessage("[RouterManager] addRouters update history");
            updateVipList(AladdinLookup.buildEntriesWithBackup(v3Entry.getIpNodes(), v3Entry.getIpv6List(), v3Entry.getExpireTime()), true, true, false);
            updateVipList(AladdinLookup.buildEntriesWithBackup(v3Entry.getShortNodes(), v3Entry.getShortIpv6List(), v3Entry.getExpireTime()), true, true, true);
        }
        // Edges are saved for every accepted result, expired or not.
        persistEdgeItems();
        RouteReporter.update(v3Entry.getExtras());
    }

    // Moves the given vips to the front or back of the history, keeping at most 4 entries.
    public final void updateVipList(List<RouteVip> vips, boolean front, boolean overwrite, boolean forUpload) {
        if (vips == null || vips.isEmpty()) {
            return;
        }
        LinkedList<RouteVip> newNodes;
        // Overwrite takes vips as given, with no membership check and no 4-entry cap.
        if (overwrite) {
            newNodes = new LinkedList<RouteVip>(vips);
        } else {
            List<RouteVip> history = forUpload ? shortHistory:ipHistory;
            // Without overwrite every vip must already be present, otherwise the history is left
            // alone.
            if (!history.containsAll(vips)) {
                return;
            }
            newNodes = new LinkedList<RouteVip>(history);
            for (RouteVip vip : vips) {
                int index = newNodes.indexOf(vip);
                while (index != -1) {
                    newNodes.remove(index);
                    index = newNodes.indexOf(vip);
                }
                // Each vip is pulled out wherever it occurs and re-added once, so duplicates
                // collapse. Example: [a, b, c, d, e] with vips [c] and front true gives [c, a, b,
                // d, e], cut to [c, a, b, d]; moving a to the back gives [b, c, d, e, a], cut to
                // [b, c, d, e].
                if (front) {
                    newNodes.addFirst(vip);
                } else {
                    newNodes.addLast(vip);
                }
            }
            int newSize = 4;
            if (newNodes.size() > newSize) {
                newNodes = new LinkedList<RouteVip>(newNodes.subList(0, newSize));
            }
        }
        // An empty result never replaces the history.
        if (!newNodes.isEmpty()) {
            if (forUpload) {
                shortHistory = newNodes;
            } else {
                ipHistory = newNodes;
            }
        }
    }

    /**
     * Counts a failure and, on the current network's edge, moves the address to the tail while
     * below the limit or removes it once reached: 3 normally, 2 when routeUndefined. Example:
     * normal route failures one and two move it back, the third removes it.
     */
    public final void recordFailure(ConnectionState.NetworkInfo2 network, RouteVip vip, boolean routeUndefined, boolean isForUpload) {
        if (vip == null || vip.getUri() == null) {
            return;
        }
        network = network == null ?
                AppConfigUtils.getCurrentNetworkInfo(null) : network;
        URI key = vip.getUri();
        AtomicInteger count = accessCounts.get(key);
        if (count == null) {
            count = new AtomicInteger();
            accessCounts.put(key, count);
        }
        int currentCount = count.incrementAndGet();
        int maxCount = 3;
        if (routeUndefined) {
            maxCount = 2;
        }
        String networkKey = getNetworkKey(network);
        EdgeItem edgeItem = getEdgeItem(networkKey);

        if (edgeItem != null){
            if (currentCount < maxCount) {
                if (routeUndefined) {
                    edgeItem.moveShortVipToTail(key.toString(), vip.isIpv6());
                } else {
                    edgeItem.moveToTail(key.toString(), vip.isIpv6());
                }
            } else {
                if (routeUndefined) {
                    edgeItem.removeShortVip(key.toString(), vip.isIpv6());
                } else {
                    edgeItem.removeVip(key.toString(), vip.isIpv6());
                }
                // The edge is dropped only when the list just emptied and all of its lists are
                // empty.
                if (edgeItem.isEmpty(routeUndefined, vip.isIpv6())) {
                    if (edgeItem.isAllEmpty()) {
                        removeEdgeItem(networkKey);
                    }
                }
            }
            // Saving depends on isForUpload, while the list touched depends on routeUndefined.
            if (isForUpload && LwpSwitch.isRouteSaveOpt()) {
                Logger9.logError("Connect fail, move or remove and save");
                persistEdgeItems();
            }
        }
    }

    /**
     * Resets an existing failure count to 0 and moves the address to the front of the matching
     * edge list; no counter is created for a new address and nothing is saved.
     */
    public final void recordSuccess(ConnectionState.NetworkInfo2 network, RouteVip vip, boolean routeUndefined) {
        if (vip == null || vip.getUri() == null) {
            return;
        }
        network = network == null ?
                AppConfigUtils.getCurrentNetworkInfo(null) : network;
        URI key = vip.getUri();
        if (accessCounts.containsKey(key)) {
            accessCounts.get(key).set(0);
        }
        String networkKey = getNetworkKey(network);
        EdgeItem edgeItem = getEdgeItem(networkKey);

        if (edgeItem != null){
            if (routeUndefined) {
                edgeItem.moveShortVipToFirst(key.toString(), vip.isIpv6());
            } else {
                edgeItem.moveToFirst(key.toString(), vip.isIpv6());
            }
        }
    }


    /**
     * Queues an HTTP lookup and, when forUpload is true, blocks until the task ends or 4000 ms
     * pass. The task fetches the URI chosen by IPv6 preference, stores it via handleLookupResult
     * and reports success, or on any Throwable logs it, sends it over UdpLogger unless offline,
     * and reports failure with whether it was a RetryException.
     */
    public final void lookupOverHttp(final boolean forUpload) throws Exception {
        // Counted down in finally, so a failed fetch also releases a waiting caller.
        final CountDownLatch latch = new CountDownLatch(1);

        synchronized (LOCK) {
            if(this.taskExecutor == null || this.taskExecutor.isStopped()){
                this.taskExecutor = new DefaultTaskExecutor();
            }
        }

        taskExecutor.scheduleWithCleanup(
                new TaskScheduler2.Task("http-lookup", 0L) {
                    @Override
                    public void run() {
                        try {
                            lock.lock();
                            final URI uri = netConfig.getLookupUri(ipStrategy.isIpv6Preferred());
                            if (callback != null) {
                                callback.onError(uri.toString());
                            }
                            Logger9.logInfoFormat("[RouterManager] askAladdin url %s", uri);
                            final LookupResult result = AladdinLookup.fetchFromHttp(uri, 4000, netConfig);
                            handleLookupResult(result);
                            if (callback != null) {
                                callback.onStateChanged(true, false);
                            }
                        } catch (Throwable t) {
                            Logger9.logErrorThrowable("[RouterManager] askAladdin load from server error", t);
                            ConnectionState.NetworkInfo2 network = AppConfigUtils.getNetworkInfo(null, true);
                            if (ConnectionState.NetworkType3.NONE != network.type) {
                                UdpLogger.sendThrowable("route", null, t);
                            }
                            if (callback != null) {
                                callback.onStateChanged(false, t instanceof RetryException);
                            }
                        } finally {
                            latch.countDown();
                            lock.unlock();
                        }
                    }
                });
        if (forUpload) {
            // The await result is ignored, so after the timeout the caller goes on while the task
            // may still be running.
            latch.await(4000, TimeUnit.MILLISECONDS);
        }
    }
}
