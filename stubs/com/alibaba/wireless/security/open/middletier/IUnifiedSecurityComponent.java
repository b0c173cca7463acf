// Stand-in for the Alibaba SecurityGuard SDK (not served by any registry): the risk-control factors.
package com.alibaba.wireless.security.open.middletier;

import com.alibaba.wireless.security.open.SecException;

import java.util.Map;

public interface IUnifiedSecurityComponent {
    boolean init(Map<String, Object> params) throws SecException;

    Map<String, String> getSecurityFactors(Map<String, Object> params) throws SecException;
}
