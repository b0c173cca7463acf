package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SourceDebugExtension("SMAP\nDeviceSettingCache.kt\nKotlin\n*S Kotlin\n*F\n+ 1 DeviceSettingCache.kt\ncom/obtaren/qwnote/dinger/a1/DeviceSettingCache\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n+ 3 _Sequences.kt\nkotlin/sequences/SequencesKt___SequencesKt\n+ 4 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,136:1\n1271#2,2:137\n1285#2,4:139\n1855#2,2:143\n1271#2,2:145\n1285#2,4:147\n1549#2:151\n1620#2,3:152\n1747#2,3:155\n1271#2,2:158\n1285#2,4:160\n658#3:164\n739#3,4:165\n1#4:169\n*S KotlinDebug\n*F\n+ 1 DeviceSettingCache.kt\ncom/obtaren/qwnote/dinger/a1/DeviceSettingCache\n*L\n46#1:137,2\n46#1:139,4\n67#1:143,2\n80#1:145,2\n80#1:147,4\n90#1:151\n90#1:152,3\n91#1:155,3\n94#1:158,2\n94#1:160,4\n101#1:164\n101#1:165,4\n*E\n")
public final class DeviceSettingCache {
    @Deprecated
    public static final long INITIAL_GENERATION = 0L;
    @NotNull
    public static final Companion Companion = new Companion(null);
    @NotNull
    public final Object lock = new Object();
    @NotNull
    public final HashMap<DeviceSettingCacheKey, String> values = new HashMap<>();
    @NotNull
    public final HashMap<DeviceSettingCacheKey, Long> versions = new HashMap<>();

    public long generation;

    @SourceDebugExtension("SMAP\nDeviceSettingCache.kt\nKotlin\n*S Kotlin\n*F\n+ 1 DeviceSettingCache.kt\ncom/obtaren/qwnote/dinger/a1/DeviceSettingCache$QuerySnapshot\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,136:1\n1271#2,2:137\n1285#2,4:139\n*S KotlinDebug\n*F\n+ 1 DeviceSettingCache.kt\ncom/obtaren/qwnote/dinger/a1/DeviceSettingCache$QuerySnapshot\n*L\n126#1:137,2\n126#1:139,4\n*E\n")
    public static final class QuerySnapshot {
        @NotNull
        public final DeviceSettingCacheScope scope;
        @Nullable
        public final List<String> settingKeys;

        @NotNull
        public final Map<String, Long> versionMap;

        public final long generationValue;

        public QuerySnapshot(@NotNull DeviceSettingCacheScope scope, @Nullable List<String> settingKeys, @NotNull Map<String, Long> versions, long generation) {
            Intrinsics.checkNotNullParameter(scope, "scope");
            Intrinsics.checkNotNullParameter(versions, "versions");
            this.scope = scope;
            this.settingKeys = settingKeys;
            this.versionMap = versions;
            this.generationValue = generation;
        }

        public static QuerySnapshot copy(QuerySnapshot query, DeviceSettingCacheScope scope, List list, Map map, long generation, int mask, Object unused) {
            return query.copy((mask & 1) != 0 ? query.scope : scope, (mask & 2) != 0 ? query.settingKeys : list, (mask & 4) != 0 ? query.versionMap : map,
                    (mask & 8) != 0 ? query.generationValue : generation);
        }

        @NotNull
        public final DeviceSettingCacheScope getScope() {
            return scope;
        }

        @Nullable
        public final List<String> getSettingKeys() {
            return settingKeys;
        }

        @NotNull
        public final Map<String, Long> getVersions() {
            return versionMap;
        }

        public final long getGeneration() {
            return generationValue;
        }

        @NotNull
        public final QuerySnapshot copy(@NotNull DeviceSettingCacheScope scope, @Nullable List<String> settingKeys, @NotNull Map<String, Long> versions, long generation) {
            Intrinsics.checkNotNullParameter(scope, "scope");
            Intrinsics.checkNotNullParameter(versions, "versions");
            return new QuerySnapshot(scope, settingKeys, versions, generation);
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof QuerySnapshot)) {
                return false;
            }
            QuerySnapshot other = (QuerySnapshot) o;
            if (!Intrinsics.areEqual(scope, other.scope)) {
                return false;
            }
            if (!Intrinsics.areEqual(settingKeys, other.settingKeys)) {
                return false;
            }
            if (!Intrinsics.areEqual(versionMap, other.versionMap)) {
                return false;
            }
            return generationValue == other.generationValue;
        }

        public final long getGenerationNumber() {
            return generationValue;
        }

        @NotNull
        public final DeviceSettingCacheScope getScopeValue() {
            return scope;
        }

        @Override
        public int hashCode() {
            int hash = scope.hashCode() * 31;
            List<String> keys = settingKeys;
            int keysHash = (hash + (keys == null ? 0 : keys.hashCode())) * 31;
            int mapHash = (versionMap.hashCode() + keysHash) * 31;
            return Long.hashCode(generationValue) + mapHash;
        }

        @Nullable
        public final List<String> getSettingKeysList() {
            return settingKeys;
        }

        @NotNull
        public final Map<String, Long> getVersionMap() {
            return versionMap;
        }

        @NotNull
        public final Map<String, String> selectValues(@NotNull Map<String, String> responseValues) {
            Intrinsics.checkNotNullParameter(responseValues, "responseValues");
            List<String> keys = settingKeys;
            if (keys != null) {
                Iterable<String> iterable = (Iterable<String>) keys;
                int capacity;
                Map map = new LinkedHashMap<>((capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable, 10))) < 16 ? 16 : capacity);
                for (Object item : iterable) {
                    Object key;
                    map.put(key = item, responseValues.get((String) key));
                }
                return map;
            }
            return responseValues;
        }

        @Override
        @NotNull
        public String toString() {
            return StringBuilders.finish(new StringBuilder("QuerySnapshot(scope=").append(scope).append(", settingKeys=").append(settingKeys)
                    .append(", versions=").append(versionMap).append(", generation="), generationValue, ')');
        }
    }

    // 持有锁，按当前版本构造查询快照
    @NotNull
    public final QuerySnapshot snapshot(@NotNull DeviceSettingCacheScope scope, @Nullable List<String> settingKeys) {
        Intrinsics.checkNotNullParameter(scope, "scope");
        QuerySnapshot result;
        synchronized (lock) {
            List keys = settingKeys != null ? CollectionsKt.distinct((Iterable) settingKeys) : null;
            List resolvedKeys;
            if (keys == null) {
                Set<DeviceSettingCacheKey> set = values.keySet();
                Intrinsics.checkNotNullExpressionValue(set, "entries.keys");
                resolvedKeys = SequencesKt.toList(SequencesKt.map(SequencesKt.filter(CollectionsKt.asSequence(set), new ScopeMatchPredicate(scope)), SettingKeyProperty.i));
            } else {
                resolvedKeys = keys;
            }
            Iterable iterable = (Iterable) resolvedKeys;
            int capacity;
            Map map = new LinkedHashMap<>((capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable, 10))) < 16 ? 16 : capacity);
            for (Object item : iterable) {
                Object key;
                Object key2 = key = item;
                String settingKey = (String) key;
                Long version = versions.get(toKey(scope, settingKey));
                if (version == null) {
                    version = 0L;
                }
                map.put(key2, version);
            }
            long currentGeneration = this.generation;
            result = new QuerySnapshot(scope, keys, map, currentGeneration);
        }
        return result;
    }

    public final void clearCache() {
        synchronized (lock) {
            generation += 1L;
            values.clear();
            versions.clear();
        }
    }

    @NotNull
    public final Map<String, String> commitResponses(@NotNull QuerySnapshot query, @NotNull Map<String, String> responseValues) {
        Intrinsics.checkNotNullParameter(query, "query");
        Intrinsics.checkNotNullParameter(responseValues, "responseValues");
        Map map;
        synchronized (lock) {
            if (query.generationValue != generation) {
                map = query.selectValues(responseValues);
            }
            else {
                List<String> settingKeys = query.settingKeys;
                for (String settingKey : settingKeys == null ? CollectionsKt.distinct(SetsKt.plus(query.versionMap.keySet(), responseValues.keySet())) : settingKeys) {
                    DeviceSettingCacheKey key = toKey(query.scope, settingKey);
                    Long version = query.versionMap.get(settingKey);
                    long expectedVersion;
                    if (version != null) {
                        expectedVersion = version;
                    }
                    else {
                        expectedVersion = 0L;
                    }
                    Long currentVersion = versions.get(key);
                    if (currentVersion == null) {
                        currentVersion = 0L;
                    }
                    if (currentVersion.longValue() == expectedVersion) {
                        // 只有在查询后，当前 key 对应的版本没有变化（说明能代表最新值），才会更新缓存。
                        versions.put(key, expectedVersion + 1L);
                        values.put(key, responseValues.get(settingKey));
                    }
                }
                List resolvedKeys = query.settingKeys;
                if (resolvedKeys == null) {
                    Set<DeviceSettingCacheKey> set = values.keySet();
                    Intrinsics.checkNotNullExpressionValue(set, "entries.keys");
                    resolvedKeys = SequencesKt.toList(SequencesKt.map(SequencesKt.filter(CollectionsKt.asSequence(set), new SettingKeyMatchPredicate(query)), SettingKeyPropertyAlt.i));
                }
                Iterable iterable = (Iterable) resolvedKeys;
                int capacity;
                map = new LinkedHashMap<>((capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable, 10))) < 16 ? 16 : capacity);
                for (Object item : iterable) {
                    Object key;
                    Object key2 = key = item;
                    String settingKey = (String) key;
                    map.put(key2, values.get(toKey(query.scope, settingKey)));
                }
            }
        }
        return map;
    }

    // 持有锁的查询
    @Nullable
    public final Map<String, String> getCachedValues(@NotNull QuerySnapshot query) {
        Intrinsics.checkNotNullParameter(query, "query");
        Map map;
        synchronized (lock) {
            long queryGeneration = query.generationValue;
            long currentGeneration = this.generation;
            map = null;
            outer: {
                if (queryGeneration == currentGeneration) {
                    List<String> settingKeys = query.settingKeys;
                    if (settingKeys != null) {
                        Iterable<String> iterable = (Iterable<String>) settingKeys;
                        ArrayList keys = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                        for (String settingKey : iterable) {
                            keys.add(toKey(query.scope, settingKey));
                        }
                        // 如果用户给的 key 有在 Cache 里找不到的 → 直接 return null；只要有一个找不到，整个 Cache 判为失败。
                        inner:
                        if (!keys.isEmpty()) {
                            Iterator iterator = keys.iterator();
                            DeviceSettingCacheKey key;
                            do {
                                if (!iterator.hasNext()) {
                                    break inner;
                                }
                                key = (DeviceSettingCacheKey) iterator.next();
                            } while (values.containsKey(key));
                            break outer;
                        }
                        Iterable<String> iterable1 = (Iterable<String>) settingKeys;
                        int capacity;
                        map = new LinkedHashMap<>((capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable1, 10))) < 16 ? 16 : capacity);
                        for (Object item : iterable1) {
                            Object key;
                            Object key2 = key = item;
                            String settingKey = (String) key;
                            map.put(key2, values.get(toKey(query.scope, settingKey)));
                        }
                    }
                    else {
                        Set<Map.Entry<DeviceSettingCacheKey, String>> set = values.entrySet();
                        Intrinsics.checkNotNullExpressionValue(set, "entries.entries");
                        Sequence elements = SequencesKt.filter(CollectionsKt.asSequence(set), new EntryScopeMatchPredicate(query));
                        Map collected = new LinkedHashMap();
                        Iterator it = elements.iterator();
                        while (it.hasNext()) {
                            Map.Entry entry = (Map.Entry) it.next();
                            String settingKey = ((DeviceSettingCacheKey) entry.getKey()).settingKey;
                            Object value = entry.getValue();
                            Pair pair = new Pair<>(settingKey, value);
                            collected.put(pair.getFirst(), pair.getSecond());
                        }
                        if (!collected.isEmpty()) {
                            map = collected;
                        }
                    }
                }
            }
        }
        return map;
    }

    public final DeviceSettingCacheKey toKey(DeviceSettingCacheScope scope, String settingKey) {
        return new DeviceSettingCacheKey(scope.accountType, scope.accountId, scope.deviceId, settingKey);
    }

    public final void recordValue(@NotNull DeviceSettingCacheKey key, @Nullable String value) {
        Intrinsics.checkNotNullParameter(key, "key");
        synchronized (lock) {
            HashMap<DeviceSettingCacheKey, Long> versionsMap = versions;
            Long version = versionsMap.get(key);
            versionsMap.put(key, (version == null ? 0L : version) + 1L);
            values.put(key, value);
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
