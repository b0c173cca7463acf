/*
 * Builds, once at class load, a fixed table from ez9.e integer keys to value providers taken from
 * a single shared rv6 instance, and exposes it read-only. mapValues runs every provider in the
 * table against one vn3 argument. It returns the results keyed the same way, so callers get one
 * integer per key in a single pass. The table is filled by 42 put calls; if two keys share a
 * value, the later call wins.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class ServiceSpecMapping {

  /**
   * Each provider accessor is called once, during static initialization, and its result is held in
   * the table for the life of the class.
   */
  public static final rv6 DEFAULT_REGISTRY = new rv6();

  /** Mapping from integer keys to their value providers. */
  public static final Map<Integer, rn3> SPEC_MAPPINGS;
  static {
    // A plain HashMap is filled and then wrapped, so iteration order in mapValues follows hashing,
    // not the order of these calls.
    Map<Integer, rn3> mappings = new HashMap<>();
    mappings.put(ez9.e.Db, DEFAULT_REGISTRY.S2());
    mappings.put(ez9.e.sb, DEFAULT_REGISTRY.B2());
    mappings.put(ez9.e.Fb, DEFAULT_REGISTRY.p2());
    mappings.put(ez9.e.Eb, DEFAULT_REGISTRY.T2());
    mappings.put(ez9.e.tb, DEFAULT_REGISTRY.C2());
    mappings.put(ez9.e.Ib, DEFAULT_REGISTRY.Y2());
    mappings.put(ez9.e.ub, DEFAULT_REGISTRY.F2());
    mappings.put(ez9.e.Jb, DEFAULT_REGISTRY.Z2());
    mappings.put(ez9.e.vb, DEFAULT_REGISTRY.G2());
    mappings.put(ez9.e.Wb, DEFAULT_REGISTRY.o3());
    mappings.put(ez9.e.zb, DEFAULT_REGISTRY.L2());
    mappings.put(ez9.e.Xb, DEFAULT_REGISTRY.p3());
    mappings.put(ez9.e.Ab, DEFAULT_REGISTRY.M2());
    mappings.put(ez9.e.jb, DEFAULT_REGISTRY.g2());
    mappings.put(ez9.e.pb, DEFAULT_REGISTRY.y2());
    mappings.put(ez9.e.Mb, DEFAULT_REGISTRY.e3());
    mappings.put(ez9.e.wb, DEFAULT_REGISTRY.J2());
    mappings.put(ez9.e.Vb, DEFAULT_REGISTRY.n3());
    mappings.put(ez9.e.yb, DEFAULT_REGISTRY.K2());
    mappings.put(ez9.e.Ub, DEFAULT_REGISTRY.q2());
    mappings.put(ez9.e.xb, DEFAULT_REGISTRY.o2());
    mappings.put(ez9.e.Nb, DEFAULT_REGISTRY.f3());
    mappings.put(ez9.e.Tb, DEFAULT_REGISTRY.l3());
    mappings.put(ez9.e.Ob, DEFAULT_REGISTRY.g3());
    mappings.put(ez9.e.Rb, DEFAULT_REGISTRY.j3());
    mappings.put(ez9.e.Pb, DEFAULT_REGISTRY.h3());
    mappings.put(ez9.e.Sb, DEFAULT_REGISTRY.k3());
    mappings.put(ez9.e.Qb, DEFAULT_REGISTRY.i3());
    mappings.put(ez9.e.Bb, DEFAULT_REGISTRY.P2());
    mappings.put(ez9.e.Cb, DEFAULT_REGISTRY.Q2());
    mappings.put(ez9.e.nb, DEFAULT_REGISTRY.k2());
    mappings.put(ez9.e.qb, DEFAULT_REGISTRY.z2());
    mappings.put(ez9.e.ob, DEFAULT_REGISTRY.l2());
    mappings.put(ez9.e.rb, DEFAULT_REGISTRY.A2());
    mappings.put(ez9.e.kb, DEFAULT_REGISTRY.h2());
    mappings.put(ez9.e.mb, DEFAULT_REGISTRY.j2());
    mappings.put(ez9.e.lb, DEFAULT_REGISTRY.i2());
    mappings.put(ez9.e.Zb, DEFAULT_REGISTRY.u3());
    mappings.put(ez9.e.bc, DEFAULT_REGISTRY.w3());
    mappings.put(ez9.e.cc, DEFAULT_REGISTRY.x3());
    mappings.put(ez9.e.ac, DEFAULT_REGISTRY.v3());
    mappings.put(ez9.e.Yb, DEFAULT_REGISTRY.t3());
    // The unmodifiable view makes put or remove on SPEC_MAPPINGS throw
    // UnsupportedOperationException; no other reference to the backing map is kept.
    SPEC_MAPPINGS = Collections.unmodifiableMap(mappings);
  }

  /** Maps the values from {@link #SPEC_MAPPINGS}. */
  @NonNull
  public static Map<Integer, Integer> mapValues(@NonNull vn3 bitmapInfo) {
    Map<Integer, Integer> mapped = new HashMap<>();
    for (Map.Entry<Integer, rn3> mapping : SPEC_MAPPINGS.entrySet()) {
      // Keys are copied unchanged; each value is what that key's provider returns from h when
      // given bitmapInfo.
      mapped.put(mapping.getKey(), mapping.getValue().h(bitmapInfo));
    }
    // Each call builds a new read-only map with the same key set as SPEC_MAPPINGS.
    return Collections.unmodifiableMap(mapped);
  }
}
